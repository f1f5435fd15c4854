/*
 * ButterKnife entry point for BasicActivity: bind creates a BasicActivity_ViewBinding that fills
 * the activity's view fields, and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 功能描述: ButterKnife_Support
 */
public final class BasicActivity_ViewBinder implements ViewBinder<BasicActivity> {
    @Override
    public Unbinder bind(Finder finder, BasicActivity target, Object source) {
        return new BasicActivity_ViewBinding<BasicActivity>(target, finder, source);
    }
}
