/*
 * Gives ButterKnife a binder that creates an IndustryDetailActivity_ViewBinding for the activity,
 * which fills in its @BindView fields.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndustryDetailActivity_ViewBinder implements ViewBinder<IndustryDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, IndustryDetailActivity target, Object source) {
        return new IndustryDetailActivity_ViewBinding<>(target, finder, source);
    }
}
