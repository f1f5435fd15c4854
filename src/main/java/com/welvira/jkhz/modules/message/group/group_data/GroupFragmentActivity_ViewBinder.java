/*
 * Binds a GroupFragmentActivity by creating its GroupFragmentActivity_ViewBinding and returning it
 * as the Unbinder the caller later uses to clear the fields.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupFragmentActivity_ViewBinder implements ViewBinder<GroupFragmentActivity> {
    @Override
    public Unbinder bind(Finder finder, GroupFragmentActivity target, Object source) {
        return new GroupFragmentActivity_ViewBinding<>(target, finder, source);
    }
}
