/*
 * Binds three views from a fragment's layout to its fields by id when constructed, then clears
 * those fields on unbind; a second unbind throws because the target is already null.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class SupplyFragment_ViewBinding<T extends SupplyFragment> implements Unbinder {
    protected T target;

    public SupplyFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // A required lookup fails if the id is absent or the view is another type, and the quoted
        // text names the field in that error.
        target.mRlvListView = finder.findRequiredViewAsType(source, R.id.rlv_list_view, "field 'mRlvListView'", RecyclerView.class);
        target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mSearchDataNull = finder.findRequiredViewAsType(source, R.id.search_data_null, "field 'mSearchDataNull'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRlvListView = null;
        target.mRoot = null;
        target.mSearchDataNull = null;

        // Dropping the reference lets the fragment be collected.
        this.target = null;
    }
}
