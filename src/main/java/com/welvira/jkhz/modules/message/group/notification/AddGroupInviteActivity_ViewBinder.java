/*
 * Builds the view binding for AddGroupInviteActivity by passing the target and source on to
 * AddGroupInviteActivity_ViewBinding.
 */
package com.welvira.jkhz.modules.message.group.notification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGroupInviteActivity_ViewBinder implements ViewBinder<AddGroupInviteActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGroupInviteActivity target, Object source) {
    return new AddGroupInviteActivity_ViewBinding<>(target, finder, source);
  }
}
