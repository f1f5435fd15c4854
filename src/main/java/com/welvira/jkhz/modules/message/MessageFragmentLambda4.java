/*
 * Routes a pull-to-refresh gesture from SwipeRefreshLayout to MessageFragment.refreshMessages,
 * carrying only the fragment reference and passing no arguments.
 */
package com.welvira.jkhz.modules.message;

import android.support.v4.widget.SwipeRefreshLayout;

final class MessageFragmentLambda4 implements SwipeRefreshLayout.OnRefreshListener {
  private final MessageFragment fragment;

  private MessageFragmentLambda4(MessageFragment fragment) {
    this.fragment = fragment;
  }

  private static SwipeRefreshLayout.OnRefreshListener get$Lambda(MessageFragment fragment) {
    return new MessageFragmentLambda4(fragment);
  }

  /**
   * Returns a new listener on every call.
   */
  public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(MessageFragment fragment) {
    return new MessageFragmentLambda4(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.refreshMessages();
  }
}
