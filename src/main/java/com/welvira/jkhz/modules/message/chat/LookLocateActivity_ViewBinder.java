/*
 * Implements ButterKnife's ViewBinder for LookLocateActivity: bind builds a
 * LookLocateActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.welvira.jkhz.modules.message.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookLocateActivity_ViewBinder implements ViewBinder<LookLocateActivity> {
    public Unbinder bind(Finder finder, LookLocateActivity target, Object source) {
        return new LookLocateActivity_ViewBinding(target, finder, source);
    }
}
