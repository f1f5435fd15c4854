/*
 * Supplies ButterKnife's ViewBinder hook for the group-notification view holder: each bind call
 * builds a new binding object that fills the holder's view fields now and clears them on unbind.
 */
package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupNotifiactionAdapter$ViewHolder_ViewBinder implements ViewBinder<GroupNotifiactionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupNotifiactionAdapter.ViewHolder target, Object source) {
    return new GroupNotifiactionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
