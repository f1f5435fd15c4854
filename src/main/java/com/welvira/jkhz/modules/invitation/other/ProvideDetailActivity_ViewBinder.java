/*
 * Gives ButterKnife the binder for ProvideDetailActivity: each bind call builds a new
 * ProvideDetailActivity_ViewBinding that looks up views through the given finder and source.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProvideDetailActivity_ViewBinder implements ViewBinder<ProvideDetailActivity> {
  @Override public Unbinder bind(Finder finder, ProvideDetailActivity target, Object source) {
    return new ProvideDetailActivity_ViewBinding<>(target, finder, source);
  }
}
