/*
 * Turns the left-button callback into a call to the fragment's openFriends, passing along the view
 * it received; the fragment reference is fixed when the listener is built.
 */
package com.welvira.jkhz.modules.message;

import android.view.View;

import com.welvira.jkhz.listener.OnLeftListener;

final class MessageFragmentLambda2 implements OnLeftListener {
  private final MessageFragment fragment;

  private MessageFragmentLambda2(MessageFragment fragment) {
    this.fragment = fragment;
  }

  private static OnLeftListener get$Lambda(MessageFragment fragment) {
    return new MessageFragmentLambda2(fragment);
  }

  public static OnLeftListener lambdaFactory$(MessageFragment fragment) {
    return new MessageFragmentLambda2(fragment);
  }

  @Override
  public void onLeft(View view) {
    fragment.openFriends(view);
  }
}
