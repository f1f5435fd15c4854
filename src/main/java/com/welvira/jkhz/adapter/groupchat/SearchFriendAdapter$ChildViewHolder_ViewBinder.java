/*
 * Butter Knife entry point for a SearchFriendAdapter.ChildViewHolder: it binds the holder's views
 * and returns the Unbinder that later clears them.
 */
package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendAdapter$ChildViewHolder_ViewBinder implements ViewBinder<SearchFriendAdapter.ChildViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchFriendAdapter.ChildViewHolder target, Object source) {
    // Binding happens inside this constructor call, so the holder's fields are filled before bind
    // returns.
    return new SearchFriendAdapter$ChildViewHolder_ViewBinding<>(target, finder, source);
  }
}
