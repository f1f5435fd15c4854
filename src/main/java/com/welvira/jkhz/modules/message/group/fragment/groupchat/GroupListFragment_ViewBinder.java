/*
 * ButterKnife binder for GroupListFragment; bind passes target, finder and source to a new
 * GroupListFragment_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** @noinspection ALL */
public final class GroupListFragment_ViewBinder implements ViewBinder<GroupListFragment> {
    @Override public Unbinder bind(Finder finder, GroupListFragment target, Object source) {
        return new GroupListFragment_ViewBinding<>(target, finder, source);
    }
}
