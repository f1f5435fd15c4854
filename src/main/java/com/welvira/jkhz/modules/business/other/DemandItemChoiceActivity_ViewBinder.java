/*
 * Connects DemandItemChoiceActivity to ButterKnife's ViewBinder interface; each bind call returns
 * a fresh DemandItemChoiceActivity_ViewBinding as the Unbinder.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandItemChoiceActivity_ViewBinder implements ViewBinder<DemandItemChoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, DemandItemChoiceActivity target, Object source) {
    // Arguments are passed as target, finder, source, which is not the order bind receives them.
    return new DemandItemChoiceActivity_ViewBinding<>(target, finder, source);
  }
}
