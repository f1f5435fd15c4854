/*
 * Fills the annotated view fields of a HisDynamicFragment from its layout and clears them again on
 * unbind. Each lookup is required and typed, so a missing id or a view of the wrong class makes
 * binding fail. unbind nulls the same six fields and the target, so only one unbind call per
 * binding succeeds.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.YaoYueListView;

public class HisDynamicFragment_ViewBinding<T extends HisDynamicFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup passes the field name so a failure names which field could not be bound; this
     * binding does not set the list adapter or any listeners.
     */
    public HisDynamicFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.rl_hisdynamic_contain = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.rl_hisdynamic_contain, "field 'rl_hisdynamic_contain'", RelativeLayout.class);
        t.lv_hisdynamic_list = (YaoYueListView) finder.findRequiredViewAsType(obj, R.id.lv_hisdynamic_list, "field 'lv_hisdynamic_list'", YaoYueListView.class);
        t.ll_hisdynamic_null = (LinearLayout) finder.findRequiredViewAsType(obj, R.id.ll_hisdynamic_null, "field 'll_hisdynamic_null'", LinearLayout.class);
        t.ll_selfdynamic_null = (LinearLayout) finder.findRequiredViewAsType(obj, R.id.ll_selfdynamic_null, "field 'll_selfdynamic_null'", LinearLayout.class);
        t.tv_issue = (TextView) finder.findRequiredViewAsType(obj, R.id.tv_issue, "field 'tv_issue'", TextView.class);
        t.ll_loading_more = (LinearLayout) finder.findRequiredViewAsType(obj, R.id.ll_loading_more, "field 'll_loading_more'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // The target is null only after a previous unbind, so a repeated call throws instead of
        // doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.rl_hisdynamic_contain = null;
        t.lv_hisdynamic_list = null;
        t.ll_hisdynamic_null = null;
        t.ll_selfdynamic_null = null;
        t.tv_issue = null;
        t.ll_loading_more = null;
        this.target = null;
    }
}
