/*
 * Lets ButterKnife bind SupplyFragment by returning a SupplyFragment_ViewBinding built from the
 * same target, finder and source.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupplyFragment_ViewBinder implements ViewBinder<SupplyFragment> {
    @Override
    public Unbinder bind(Finder finder, SupplyFragment target, Object source) {
        return new SupplyFragment_ViewBinding<>(target, finder, source);
    }
}
