/*
 * Butter Knife binder that creates the InvitationFragments_ViewBinding, which binds the fragment's
 * annotated view fields from the given source.
 */
package com.welvira.jkhz.modules.invitation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitationFragments_ViewBinder implements ViewBinder<InvitationFragments> {
  @Override
  public Unbinder bind(Finder finder, InvitationFragments target, Object source) {
    return new InvitationFragments_ViewBinding<>(target, finder, source);
  }
}
