/*
 * Answers a bind request for InvitationMeetActivity with an InvitationMeetActivity_ViewBinding,
 * whose Unbinder later clears the bound view fields.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitationMeetActivity_ViewBinder implements ViewBinder<InvitationMeetActivity> {
  @Override public Unbinder bind(Finder finder, InvitationMeetActivity target, Object source) {
    return new InvitationMeetActivity_ViewBinding<>(target, finder, source);
  }
}
