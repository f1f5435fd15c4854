/*
 * Implements ButterKnife's ViewBinder for DemandFragment by passing the target, finder and source
 * to a new DemandFragment_ViewBinding, returned as the Unbinder.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandFragment_ViewBinder implements ViewBinder<DemandFragment> {
  @Override
  public Unbinder bind(Finder finder, final DemandFragment target, Object source) {
    // The constructor takes target first, then finder, then source, which differs from bind's own
    // parameter order.
    return new DemandFragment_ViewBinding<>(target, finder, source);
  }
}
