/*
 * Binds a SearchMainActivity's views for Butter Knife by returning a new
 * SearchMainActivity_ViewBinding over the given target, finder and source as its Unbinder.
 */
package com.welvira.jkhz.modules.business.other.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class SearchMainActivity_ViewBinder implements ViewBinder<SearchMainActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchMainActivity target, Object source) {
    return new SearchMainActivity_ViewBinding<>(target, finder, source);
  }
}
