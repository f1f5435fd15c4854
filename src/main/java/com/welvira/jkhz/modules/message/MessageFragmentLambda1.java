/*
 * Adapts the IM library's tribe push callback to MessageFragment. It keeps the fragment, the group
 * chat manager and the login manager, and hands each pushed tribe and its list to the fragment's
 * onTribePush.
 */
package com.welvira.jkhz.modules.message;

import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.welvira.jkhz.manager.GroupChatMessageManager;
import com.welvira.jkhz.manager.LoginImManager;

import java.util.List;

final class MessageFragmentLambda1 implements IYWTribePushListener {
  private final MessageFragment fragment;
  private final GroupChatMessageManager groupChatMessageManager;
  private final LoginImManager loginImManager;

  private MessageFragmentLambda1(MessageFragment fragment, GroupChatMessageManager groupChatMessageManager, LoginImManager loginImManager) {
    this.fragment = fragment;
    this.groupChatMessageManager = groupChatMessageManager;
    this.loginImManager = loginImManager;
  }

  private static IYWTribePushListener get$Lambda(MessageFragment fragment, GroupChatMessageManager groupChatMessageManager, LoginImManager loginImManager) {
    return new MessageFragmentLambda1(fragment, groupChatMessageManager, loginImManager);
  }

  /**
   * Public way to get the listener; each call builds a new instance, so two calls never return the
   * same object.
   */
  public static IYWTribePushListener lambdaFactory$(MessageFragment fragment, GroupChatMessageManager groupChatMessageManager, LoginImManager loginImManager) {
    return new MessageFragmentLambda1(fragment, groupChatMessageManager, loginImManager);
  }

  @Override
  public void onPushMessage(YWTribe tribe, List list) {
    // The list is passed through untouched, and the managers used are the ones fixed at
    // construction.
    fragment.onTribePush(groupChatMessageManager, loginImManager, tribe, list);
  }
}
