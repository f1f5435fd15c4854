/*
 * Adapts the right-side toolbar callback to the message fragment. Each instance holds one
 * MessageFragment and passes the tapped view on to that fragment's showMenus.
 */
package com.welvira.jkhz.modules.message;

import android.view.View;

import com.welvira.jkhz.listener.OnRightListener;

final class MessageFragmentLambda3 implements OnRightListener {
  private final MessageFragment fragment;

  private MessageFragmentLambda3(MessageFragment fragment) {
    this.fragment = fragment;
  }

  private static OnRightListener get$Lambda(MessageFragment fragment) {
    return new MessageFragmentLambda3(fragment);
  }

  /**
   * Builds a new listener bound to the given fragment on every call, so no instance is shared
   * between calls.
   */
  public static OnRightListener lambdaFactory$(MessageFragment fragment) {
    return new MessageFragmentLambda3(fragment);
  }

  @Override
  public void onRight(View view) {
    fragment.showMenus(view);
  }
}
