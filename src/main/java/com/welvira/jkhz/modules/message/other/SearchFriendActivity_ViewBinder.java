package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendActivity_ViewBinder implements ViewBinder<SearchFriendActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchFriendActivity target, Object source) {
        return new SearchFriendActivity_ViewBinding<>(target, finder, source);
    }
}
