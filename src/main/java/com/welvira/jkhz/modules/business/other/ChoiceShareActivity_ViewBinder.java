/*
 * Gives the ButterKnife runtime a factory: bind builds a ChoiceShareActivity_ViewBinding, which
 * looks up and assigns the activity's views at once.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoiceShareActivity_ViewBinder implements ViewBinder<ChoiceShareActivity> {
    @Override
    public Unbinder bind(Finder finder, ChoiceShareActivity target, Object source) {
        return new ChoiceShareActivity_ViewBinding<>(target, finder, source);
    }
}
