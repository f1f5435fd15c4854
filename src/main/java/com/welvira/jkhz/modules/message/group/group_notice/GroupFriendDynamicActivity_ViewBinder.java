/*
 * Butter Knife binder for GroupFriendDynamicActivity: each bind call creates a new
 * GroupFriendDynamicActivity_ViewBinding, which assigns the activity's views and is later used to
 * unbind them.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupFriendDynamicActivity_ViewBinder implements ViewBinder<GroupFriendDynamicActivity>{

    @Override
    public Unbinder bind(Finder finder, GroupFriendDynamicActivity target, Object source) {
        return new GroupFriendDynamicActivity_ViewBinding<>(target, finder, source);
    }
}
