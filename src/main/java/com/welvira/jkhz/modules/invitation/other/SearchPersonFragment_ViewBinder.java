/*
 * Butter Knife binder for SearchPersonFragment. Each bind call builds a new
 * SearchPersonFragment_ViewBinding, which serves as the Unbinder.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchPersonFragment_ViewBinder implements ViewBinder<SearchPersonFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchPersonFragment target, Object source) {
    // The caller owns the returned Unbinder and releases the bindings through it.
    return new SearchPersonFragment_ViewBinding<>(target, finder, source);
  }
}
