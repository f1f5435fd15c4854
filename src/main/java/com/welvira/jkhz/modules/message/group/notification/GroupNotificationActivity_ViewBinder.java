/*
 * Builds the view binding for GroupNotificationActivity by passing the target and source on to
 * GroupNotificationActivity_ViewBinding.
 */
package com.welvira.jkhz.modules.message.group.notification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupNotificationActivity_ViewBinder implements ViewBinder<GroupNotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupNotificationActivity target, Object source) {
    return new GroupNotificationActivity_ViewBinding<>(target, finder, source);
  }
}
