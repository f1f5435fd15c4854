/*
 * Creates GroupPhoneSettingActivity's ButterKnife binding, which looks up its bound views in the
 * given source through the finder and returns an Unbinder that releases them.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupPhoneSettingActivity_ViewBinder implements ViewBinder<GroupPhoneSettingActivity> {
  @Override public Unbinder bind(Finder finder, GroupPhoneSettingActivity target, Object source) {
    return new GroupPhoneSettingActivity_ViewBinding<>(target, finder, source);
  }
}
