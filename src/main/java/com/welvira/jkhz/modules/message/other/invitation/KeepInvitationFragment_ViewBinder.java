/*
 * Hands each Butter Knife bind request for KeepInvitationFragment to a new
 * KeepInvitationFragment_ViewBinding, which is returned as the Unbinder for releasing those
 * bindings.
 */
package com.welvira.jkhz.modules.message.other.invitation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KeepInvitationFragment_ViewBinder implements ViewBinder<KeepInvitationFragment> {
  @Override public Unbinder bind(Finder finder, KeepInvitationFragment target, Object source) {
    // A new binding object is created on every call, so each bind gets its own Unbinder.
    return new KeepInvitationFragment_ViewBinding<>(target, finder, source);
  }
}
