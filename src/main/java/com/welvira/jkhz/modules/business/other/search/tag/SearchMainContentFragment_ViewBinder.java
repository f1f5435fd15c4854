/*
 * Builds a new binding for the given SearchMainContentFragment, finder and source, and returns it
 * as the Unbinder that later releases those views.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchMainContentFragment_ViewBinder implements ViewBinder<SearchMainContentFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchMainContentFragment target, Object source) {
    return new SearchMainContentFragment_ViewBinding<>(target, finder, source);
  }
}
