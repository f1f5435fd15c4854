/*
 * Connects MyInvitationActivity to ButterKnife by creating a new MyInvitationActivity_ViewBinding
 * on every bind call.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInvitationActivity_ViewBinder implements ViewBinder<MyInvitationActivity> {
  /**
   * Arguments are passed on in the order target, finder, source, and the caller holds the returned
   * Unbinder.
   */
  @Override public Unbinder bind(Finder finder, MyInvitationActivity target, Object source) {
    return new MyInvitationActivity_ViewBinding<>(target, finder, source);
  }
}
