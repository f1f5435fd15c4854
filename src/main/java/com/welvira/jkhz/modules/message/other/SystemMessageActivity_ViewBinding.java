/*
 * Copies four views from a SystemMessageActivity layout into the activity's fields and clears them
 * again on unbind. The constructor looks up each id in the given source through the Finder. Unbind
 * nulls those fields and drops the target reference, so the view references live only between
 * construction and the first unbind.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
    protected T target;

    public SystemMessageActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleStyleView.class);
        target.mRlvListView = finder.findRequiredViewAsType(source, R.id.rlv_list_view, "field 'mRlvListView'", RecyclerView.class);
        target.mDataNull = finder.findRequiredViewAsType(source, R.id.data_null, "field 'mDataNull'", LinearLayout.class);
        target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails at once instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mRlvListView = null;
        target.mDataNull = null;
        target.mRoot = null;

        this.target = null;
    }
}
