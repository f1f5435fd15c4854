/*
 * Supplies Butter Knife with a binder for UndoneInvitationFragment, handing each bind request to
 * UndoneInvitationFragment_ViewBinding.
 */
package com.welvira.jkhz.modules.message.other.invitation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UndoneInvitationFragment_ViewBinder implements ViewBinder<UndoneInvitationFragment> {
  @Override
  public Unbinder bind(Finder finder, UndoneInvitationFragment target, Object source) {
    // The caller keeps the returned Unbinder to release these bindings later.
    return new UndoneInvitationFragment_ViewBinding<>(target, finder, source);
  }
}
