/*
 * Returns a new binding object, which fills the activity's view fields.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeMoneyActivity_ViewBinder implements ViewBinder<RechargeMoneyActivity> {
    @Override
    public Unbinder bind(Finder finder, RechargeMoneyActivity target, Object source) {
        return new RechargeMoneyActivity_ViewBinding<>(target, finder, source);
    }
}
