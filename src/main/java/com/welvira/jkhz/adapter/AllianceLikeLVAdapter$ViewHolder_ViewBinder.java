/*
 * Gives ButterKnife the binder for AllianceLikeLVAdapter.ViewHolder by returning a new binding
 * over target and source.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllianceLikeLVAdapter$ViewHolder_ViewBinder implements ViewBinder<AllianceLikeLVAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, AllianceLikeLVAdapter.ViewHolder target, Object source) {
        return new AllianceLikeLVAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
