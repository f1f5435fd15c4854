/*
 * Hands ButterKnife's bind call to a new RollOutActivity_ViewBinding for the given target, finder
 * and source, returning it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RollOutActivity_ViewBinder implements ViewBinder<RollOutActivity> {
  @Override public Unbinder bind(Finder finder, RollOutActivity target, Object source) {
    return new RollOutActivity_ViewBinding<>(target, finder, source);
  }
}
