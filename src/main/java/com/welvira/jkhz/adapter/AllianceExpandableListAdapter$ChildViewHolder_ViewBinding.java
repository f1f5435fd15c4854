/*
 * Fills a child-row holder with six required views found in source (three TextViews and three
 * InvitationListView lists). unbind later sets those fields back to null so the holder drops its
 * view references.
 */
package com.welvira.jkhz.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.InvitationListView;

public class AllianceExpandableListAdapter$ChildViewHolder_ViewBinding<T extends AllianceExpandableListAdapter.ChildViewHolder> implements Unbinder {
    protected T target;

    public AllianceExpandableListAdapter$ChildViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing from source or the view has another
        // type, and the quoted field name labels that failure.
        target.tv_comment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.tv_zan = finder.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
        target.tv_share = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.list_comment = finder.findRequiredViewAsType(source, R.id.list_comment, "field 'list_comment'", InvitationListView.class);
        target.list_zan = finder.findRequiredViewAsType(source, R.id.list_zan, "field 'list_zan'", InvitationListView.class);
        target.list_share = finder.findRequiredViewAsType(source, R.id.list_share, "field 'list_share'", InvitationListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // once only.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tv_comment = null;
        target.tv_zan = null;
        target.tv_share = null;
        target.list_comment = null;
        target.list_zan = null;
        target.list_share = null;
        this.target = null;
    }
}
