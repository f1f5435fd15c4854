/*
 * ButterKnife binder for SearchFragment; bind passes target, finder and source to a new
 * SearchFragment_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** @noinspection ALL */
public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
    @Override public Unbinder bind(Finder finder, SearchFragment target, Object source) {
        return new SearchFragment_ViewBinding<>(target, finder, source);
    }
}
