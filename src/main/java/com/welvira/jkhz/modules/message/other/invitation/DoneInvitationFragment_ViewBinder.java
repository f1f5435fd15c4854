/*
 * Links DoneInvitationFragment to its views: bind creates a DoneInvitationFragment_ViewBinding,
 * which looks the views up immediately, and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.message.other.invitation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoneInvitationFragment_ViewBinder implements ViewBinder<DoneInvitationFragment> {
  @Override
  public Unbinder bind(Finder finder, DoneInvitationFragment target, Object source) {
    return new DoneInvitationFragment_ViewBinding<>(target, finder, source);
  }
}
