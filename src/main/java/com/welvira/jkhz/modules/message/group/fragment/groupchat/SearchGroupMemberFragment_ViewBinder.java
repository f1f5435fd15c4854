/*
 * ButterKnife binder for SearchGroupMemberFragment; bind passes target, finder and source to a new
 * SearchGroupMemberFragment_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** @noinspection ALL */
public final class SearchGroupMemberFragment_ViewBinder
    implements ViewBinder<SearchGroupMemberFragment> {
    @Override public Unbinder bind(Finder finder, SearchGroupMemberFragment target, Object source) {
        return new SearchGroupMemberFragment_ViewBinding<>(target, finder, source);
    }
}
