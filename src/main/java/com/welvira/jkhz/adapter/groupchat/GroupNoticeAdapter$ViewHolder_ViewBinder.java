/*
 * Implements ButterKnife's ViewBinder for GroupNoticeAdapter.ViewHolder: each bind call returns a
 * new ViewBinding that looks up and assigns the holder's views.
 */
package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupNoticeAdapter$ViewHolder_ViewBinder implements ViewBinder<GroupNoticeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupNoticeAdapter.ViewHolder target, Object source) {
    return new GroupNoticeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
