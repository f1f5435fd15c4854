/*
 * Gives ButterKnife the binder for GroupListActivity, returning a GroupListActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupListActivity_ViewBinder implements ViewBinder<GroupListActivity> {
  @Override public Unbinder bind(Finder finder, GroupListActivity target, Object source) {
    return new GroupListActivity_ViewBinding<>(target, finder, source);
  }
}
