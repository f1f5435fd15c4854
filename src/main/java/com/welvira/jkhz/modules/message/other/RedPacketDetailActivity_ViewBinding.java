/*
 * ButterKnife binding for RedPacketDetailActivity. The constructor looks up each view by id
 * through the Finder and stores it in the matching field of the activity. unbind sets those fields
 * back to null. unbind may be called only once, since a second call throws.
 */
package com.welvira.jkhz.modules.message.other;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.YaoYueListView;

public class RedPacketDetailActivity_ViewBinding<T extends RedPacketDetailActivity> implements Unbinder{
    /**
     * Holds the activity until unbind; null means the bindings were already cleared.
     */
    protected T target;

    public RedPacketDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name is used in that error.
        target.title_head = finder.findRequiredViewAsType(source, R.id.title_head , "field 'title_head'", TitleStyleView.class);
        target.iv = finder.findRequiredViewAsType(source, R.id.iv , "field 'iv'", ImageView.class);
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head , "field 'iv_head'", RoundImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name , "field 'tv_name'", TextView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc , "field 'tv_desc'", TextView.class);
        target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money , "field 'tv_money'", TextView.class);
        target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint , "field 'tv_hint'", TextView.class);
        target.tv_residue_number_hint = finder.findRequiredViewAsType(source, R.id.tv_residue_number_hint , "field 'tv_residue_number_hint'", TextView.class);
        target.list_item = finder.findRequiredViewAsType(source, R.id.list_item , "field 'list_item'", YaoYueListView.class);
        target.sv = finder.findRequiredViewAsType(source, R.id.sv , "field 'sv'", ScrollView.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every view field so the activity no longer refers to its views.
        target.title_head = null;
        target.iv = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_desc = null;
        target.tv_money = null;
        target.tv_hint = null;
        target.tv_residue_number_hint = null;
        target.list_item = null;
        target.sv = null;

        // Marks the binding as cleared for the check above.
        this.target = null;
    }
}
