/*
 * Fills AllianceLikeLVAdapter.ViewHolder with eleven required views from a like row and clears
 * them again on unbind. The approve badge and both dividers are looked up as plain Views. The
 * remaining fields are cast to TextView, RoundImageView or LinearLayout.
 */
package com.welvira.jkhz.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class AllianceLikeLVAdapter$ViewHolder_ViewBinding<T extends AllianceLikeLVAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public AllianceLikeLVAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.circle_bus_img = finder.findRequiredViewAsType(source, R.id.circle_bus_img, "field 'circle_bus_img'", RoundImageView.class);
        // findRequiredView applies no type check, matching the holder's plain View fields, so any
        // view class works at this id; only its absence fails.
        target.tv_bus_approve = finder.findRequiredView(source, R.id.tv_bus_approve, "field 'tv_bus_approve'");
        target.tv_bus_name = finder.findRequiredViewAsType(source, R.id.tv_bus_name, "field 'tv_bus_name'", TextView.class);
        target.view_divider1 = finder.findRequiredView(source, R.id.view_divider1, "field 'view_divider1'");
        target.tv_bus_company = finder.findRequiredViewAsType(source, R.id.tv_bus_company, "field 'tv_bus_company'", TextView.class);
        target.view_divider2 = finder.findRequiredView(source, R.id.view_divider2, "field 'view_divider2'");
        target.tv_bus_position = finder.findRequiredViewAsType(source, R.id.tv_bus_position, "field 'tv_bus_position'", TextView.class);
        target.tv_bus_rank = finder.findRequiredViewAsType(source, R.id.tv_bus_rank, "field 'tv_bus_rank'", TextView.class);
        target.tv_bus_effect = finder.findRequiredViewAsType(source, R.id.tv_bus_effect, "field 'tv_bus_effect'", TextView.class);
        target.tv_bus_role = finder.findRequiredViewAsType(source, R.id.tv_bus_role, "field 'tv_bus_role'", TextView.class);
        // root is the row's LinearLayout; the adapter attaches the row click listener to it.
        target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if unbind runs twice, because the first call nulls target below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.circle_bus_img = null;
        target.tv_bus_approve = null;
        target.tv_bus_name = null;
        target.view_divider1 = null;
        target.tv_bus_company = null;
        target.view_divider2 = null;
        target.tv_bus_position = null;
        target.tv_bus_rank = null;
        target.tv_bus_effect = null;
        target.tv_bus_role = null;
        target.root = null;
        this.target = null;
    }
}
