/*
 * Butter Knife binder for BGroupDetailActivity: bind builds a BGroupDetailActivity_ViewBinding
 * from the target, finder and source, and returns it as the Unbinder that releases those views.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BGroupDetailActivity_ViewBinder implements ViewBinder<BGroupDetailActivity> {

    @Override
    public Unbinder bind(Finder finder, BGroupDetailActivity target, Object source) {
        return new BGroupDetailActivity_ViewBinding<>(target, finder, source);
    }
}
