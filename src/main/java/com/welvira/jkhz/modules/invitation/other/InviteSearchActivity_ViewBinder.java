/*
 * Gives ButterKnife the binder for InviteSearchActivity: each bind call builds a new
 * InviteSearchActivity_ViewBinding over the given finder and source.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteSearchActivity_ViewBinder implements ViewBinder<InviteSearchActivity> {
  @Override public Unbinder bind(Finder finder, InviteSearchActivity target, Object source) {
    return new InviteSearchActivity_ViewBinding<>(target, finder, source);
  }
}
