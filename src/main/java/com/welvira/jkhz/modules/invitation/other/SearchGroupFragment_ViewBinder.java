/*
 * Butter Knife binder for SearchGroupFragment. Each bind call builds a new
 * SearchGroupFragment_ViewBinding for the target and source, and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchGroupFragment_ViewBinder implements ViewBinder<SearchGroupFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchGroupFragment target, Object source) {
    // Keep the result to unbind the fragment's views later.
    return new SearchGroupFragment_ViewBinding<>(target, finder, source);
  }
}
