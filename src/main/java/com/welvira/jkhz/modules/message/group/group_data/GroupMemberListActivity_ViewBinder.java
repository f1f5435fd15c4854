/*
 * Creates GroupMemberListActivity's ButterKnife binding, which looks up its @BindView views in the
 * source through the finder and returns an Unbinder.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupMemberListActivity_ViewBinder implements ViewBinder<GroupMemberListActivity> {
  @Override public Unbinder bind(Finder finder, GroupMemberListActivity target, Object source) {
    return new GroupMemberListActivity_ViewBinding<>(target, finder, source);
  }
}
