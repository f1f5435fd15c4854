/*
 * ButterKnife view binding for SearchGroupMemberFragment: the constructor looks up three required
 * views by id in the source and stores them on the fragment, and unbind nulls them and drops the
 * target.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.MyLetterView;

/** @noinspection ALL */
public class SearchGroupMemberFragment_ViewBinding<T extends SearchGroupMemberFragment>
    implements Unbinder {
    protected T target;

    public SearchGroupMemberFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not the given type.
        target.list_item = finder.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'",
            ListView.class);
        target.tv_dialog =
            finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tv_dialog'",
                TextView.class);
        target.lv_hint_item =
            finder.findRequiredViewAsType(source, R.id.lv_hint_item, "field 'lv_hint_item'",
                MyLetterView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list_item = null;
        target.tv_dialog = null;
        target.lv_hint_item = null;

        // Dropping the target makes unbind one-shot.
        this.target = null;
    }
}
