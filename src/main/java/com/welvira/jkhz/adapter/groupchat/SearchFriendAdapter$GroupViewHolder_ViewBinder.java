package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendAdapter$GroupViewHolder_ViewBinder implements ViewBinder<SearchFriendAdapter.GroupViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchFriendAdapter.GroupViewHolder target, Object source) {
    // Binding happens inside this constructor call, so the holder's fields are filled before bind
    // returns.
    return new SearchFriendAdapter$GroupViewHolder_ViewBinding<>(target, finder, source);
  }
}
