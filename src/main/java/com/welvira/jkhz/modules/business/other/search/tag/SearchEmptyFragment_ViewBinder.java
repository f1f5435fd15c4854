/*
 * Supplies the binding step for SearchEmptyFragment by wrapping target, finder and source in a new
 * binding that is returned as its Unbinder.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchEmptyFragment_ViewBinder implements ViewBinder<SearchEmptyFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchEmptyFragment target, Object source) {
    return new SearchEmptyFragment_ViewBinding<>(target, finder, source);
  }
}
