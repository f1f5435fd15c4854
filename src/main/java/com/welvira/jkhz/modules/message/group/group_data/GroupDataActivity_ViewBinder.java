/*
 * Butter Knife calls bind to attach GroupDataActivity's views; it passes the target, finder and
 * source to the GroupDataActivity_ViewBinding constructor and returns that object as the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupDataActivity_ViewBinder implements ViewBinder<GroupDataActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupDataActivity target, Object source) {
    return new GroupDataActivity_ViewBinding<>(target, finder, source);
  }
}
