/*
 * Looks up the title bar and the content frame of GroupFragmentActivity by id when constructed,
 * and sets both fields back to null in unbind.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupFragmentActivity_ViewBinding<T extends GroupFragmentActivity> implements Unbinder {
    protected T target;

    public GroupFragmentActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Throws if either id is missing from the source or its view has another type.
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
        target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once; after it, target is null and a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.flContent = null;

        this.target = null;
    }
}
