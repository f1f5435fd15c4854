/*
 * ButterKnife entry point for AffirmActivity: bind creates an AffirmActivity_ViewBinding for
 * target and source through finder, and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 功能描述: ButterKnife_Support
 */
public final class AffirmActivity_ViewBinder implements ViewBinder<AffirmActivity> {
    @Override
    public Unbinder bind(Finder finder, AffirmActivity target, Object source) {
        return new AffirmActivity_ViewBinding<AffirmActivity>(target, finder, source);
    }
}
