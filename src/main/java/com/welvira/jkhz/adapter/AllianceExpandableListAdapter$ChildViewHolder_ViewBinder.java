/*
 * Gives ButterKnife the binder for AllianceExpandableListAdapter.ChildViewHolder; bind wraps
 * target and source in a new binding, returned as its Unbinder.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllianceExpandableListAdapter$ChildViewHolder_ViewBinder implements ViewBinder<AllianceExpandableListAdapter.ChildViewHolder> {
    @Override
    public Unbinder bind(Finder finder, AllianceExpandableListAdapter.ChildViewHolder target, Object source) {
        return new AllianceExpandableListAdapter$ChildViewHolder_ViewBinding<>(target, finder, source);
    }
}
