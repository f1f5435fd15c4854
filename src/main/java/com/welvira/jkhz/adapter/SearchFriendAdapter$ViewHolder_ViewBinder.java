/*
 * Lets ButterKnife bind a SearchFriendAdapter row holder by creating the view binding, which
 * performs the lookups and serves as the returned Unbinder.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchFriendAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchFriendAdapter.ViewHolder target, Object source) {
    return new SearchFriendAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
