package com.welvira.jkhz.modules.message.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point Butter Knife calls for a SearchPoiActivity: bind returns a new
 * SearchPoiActivity_ViewBinding built from the same finder, target and source, as the caller's
 * Unbinder.
 */
public final class SearchPoiActivity_ViewBinder implements ViewBinder<SearchPoiActivity> {
  @Override public Unbinder bind(Finder finder, SearchPoiActivity target, Object source) {
    return new SearchPoiActivity_ViewBinding<>(target, finder, source);
  }
}
