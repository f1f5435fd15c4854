/*
 * Answers ButterKnife's bind call for FareDetailActivity with a new
 * FareDetailActivity_ViewBinding, built from the target, finder and source, which it returns as
 * the Unbinder.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FareDetailActivity_ViewBinder implements ViewBinder<FareDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FareDetailActivity target, Object source) {
    return new FareDetailActivity_ViewBinding(target, finder, source);
  }
}
