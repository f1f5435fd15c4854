/*
 * Builds a YaoyueShareActivity_ViewBinding for the target and returns it as the Unbinder that
 * later releases those views.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YaoyueShareActivity_ViewBinder implements ViewBinder<YaoyueShareActivity> {
    @Override public Unbinder bind(Finder finder, YaoyueShareActivity target, Object source) {
        return new YaoyueShareActivity_ViewBinding<>(target, finder, source);
    }
}
