/*
 * Gives ButterKnife the binder for GroupFriendCircleActivity: bind returns a new
 * GroupFriendCircleActivity_ViewBinding built from the target, finder and source, and that object
 * is the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupFriendCircleActivity_ViewBinder implements ViewBinder<GroupFriendCircleActivity> {
  @Override public Unbinder bind(Finder finder, GroupFriendCircleActivity target, Object source) {
    return new GroupFriendCircleActivity_ViewBinding<>(target, finder, source);
  }
}
