/*
 * Gives ButterKnife the binder for AllianceExpandableListAdapter.GroupViewHolder; bind returns a
 * new binding over target and source as its Unbinder.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllianceExpandableListAdapter$GroupViewHolder_ViewBinder implements ViewBinder<AllianceExpandableListAdapter.GroupViewHolder> {
    @Override
    public Unbinder bind(Finder finder, AllianceExpandableListAdapter.GroupViewHolder target, Object source) {
        return new AllianceExpandableListAdapter$GroupViewHolder_ViewBinding<>(target, finder, source);
    }
}
