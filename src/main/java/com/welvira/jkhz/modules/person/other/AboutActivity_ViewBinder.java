/*
 * ButterKnife entry point for AboutActivity: bind creates an AboutActivity_ViewBinding, which
 * finds views in source through finder, and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 功能描述: ButterKnife_Support
 */
public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
    @Override
    public Unbinder bind(Finder finder, AboutActivity target, Object source) {
        return new AboutActivity_ViewBinding<AboutActivity>(target, finder, source);
    }
}
