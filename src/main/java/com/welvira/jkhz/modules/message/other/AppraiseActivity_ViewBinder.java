/*
 * Creates an AppraiseActivity_ViewBinding for the target and source, which fills the view fields
 * and returns the Unbinder that clears them.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/***
 * 评价
 */

public final class AppraiseActivity_ViewBinder implements ViewBinder<AppraiseActivity> {
    @Override
    public Unbinder bind(Finder finder, AppraiseActivity target, Object source) {
        return new AppraiseActivity_ViewBinding<>(target, finder, source);
    }
}
