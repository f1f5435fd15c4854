/*
 * Links CancelInvitationFragment to its view binding: bind builds a
 * CancelInvitationFragment_ViewBinding, which looks up the views at once, and returns it as the
 * Unbinder.
 */
package com.welvira.jkhz.modules.message.other.invitation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelInvitationFragment_ViewBinder implements ViewBinder<CancelInvitationFragment> {
  @Override
  public Unbinder bind(Finder finder, CancelInvitationFragment target, Object source) {
    return new CancelInvitationFragment_ViewBinding<>(target, finder, source);
  }
}
