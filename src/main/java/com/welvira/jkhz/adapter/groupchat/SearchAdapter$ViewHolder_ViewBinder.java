/*
 * Gives Butter Knife a factory for SearchAdapter.ViewHolder, where bind creates a view binding
 * that looks up the holder's views in the given source.
 */
package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchAdapter.ViewHolder target, Object source) {
    return new SearchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
