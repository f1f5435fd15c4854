/*
 * Creates a binding for a group member row's ViewHolder and returns it as the Unbinder that later
 * releases the bound views.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupMemberAdapter$ViewHolder_ViewBinder implements ViewBinder<GroupMemberAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupMemberAdapter.ViewHolder target, Object source) {
    return new GroupMemberAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
