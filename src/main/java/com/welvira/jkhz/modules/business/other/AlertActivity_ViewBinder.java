/*
 * Butter Knife binder for AlertActivity: bind builds an AlertActivity_ViewBinding from the target,
 * finder and source, and returns it as the Unbinder that releases those views.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlertActivity_ViewBinder implements ViewBinder<AlertActivity> {

    @Override
    public Unbinder bind(Finder finder, AlertActivity target, Object source) {
        return new AlertActivity_ViewBinding<>(target, finder, source);
    }
}
