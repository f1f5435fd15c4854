/*
 * Looks up four required views in the source as soon as it is constructed and stores them in the
 * activity's fields. Calling unbind nulls those fields again, and unbind can succeed only once per
 * binding.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupFriendDynamicActivity_ViewBinding<T extends GroupFriendDynamicActivity> implements Unbinder {
    protected T target;


    public GroupFriendDynamicActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws if the id has no view in the source or the view has a
        // different type; the quoted name identifies the field in that error.
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
        target.rlList = finder.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
        target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'",LinearLayout.class);
        target.srl_refresh = finder.findRequiredViewAsType(source,R.id.srl_refresh,"field 'srl_refresh'",AutoSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding a second time fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.rlList = null;
        target.root = null;
        target.srl_refresh = null;
        // Clearing target is what makes any later unbind call fail.
        this.target = null;
    }
}
