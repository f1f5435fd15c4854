/*
 * Lets ButterKnife bind an AllInvitationFragment's views by building an
 * AllInvitationFragment_ViewBinding, whose returned Unbinder releases them.
 */
package com.welvira.jkhz.modules.message.other.invitation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllInvitationFragment_ViewBinder implements ViewBinder<AllInvitationFragment> {
  @Override
  public Unbinder bind(Finder finder, AllInvitationFragment target, Object source) {
    // The diamond operator infers the binding's type argument from target's type.
    return new AllInvitationFragment_ViewBinding<>(target, finder, source);
  }
}
