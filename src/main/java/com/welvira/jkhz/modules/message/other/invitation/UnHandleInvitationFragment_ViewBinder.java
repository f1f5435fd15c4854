/*
 * Butter Knife binder that answers a bind request for UnHandleInvitationFragment by creating its
 * ViewBinding, which assigns the views.
 */
package com.welvira.jkhz.modules.message.other.invitation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnHandleInvitationFragment_ViewBinder implements ViewBinder<UnHandleInvitationFragment> {
  @Override
  public Unbinder bind(Finder finder, UnHandleInvitationFragment target, Object source) {
    return new UnHandleInvitationFragment_ViewBinding<>(target, finder, source);
  }
}
