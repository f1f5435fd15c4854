/*
 * Butter Knife entry point for GroupChatActivity: bind creates a GroupChatActivity_ViewBinding,
 * which looks up the views in source and assigns them to the target's fields.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupChatActivity_ViewBinder implements ViewBinder<GroupChatActivity> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, GroupChatActivity target, Object source) {
        return new GroupChatActivity_ViewBinding<>(target, finder, source);
    }
}
