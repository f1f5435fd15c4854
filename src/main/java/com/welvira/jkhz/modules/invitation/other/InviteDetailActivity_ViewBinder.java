/*
 * Links InviteDetailActivity to ButterKnife by creating the binding object that fills and clears
 * its view fields.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteDetailActivity_ViewBinder implements ViewBinder<InviteDetailActivity> {
  @Override public Unbinder bind(Finder finder, InviteDetailActivity target, Object source) {
    return new InviteDetailActivity_ViewBinding<>(target, finder, source);
  }
}
