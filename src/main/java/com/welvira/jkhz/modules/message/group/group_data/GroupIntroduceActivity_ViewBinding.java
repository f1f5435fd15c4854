/*
 * Fills the four view fields of GroupIntroduceActivity (title bar, edit field, hint text and its
 * scroll view) from the source by id, and sets them back to null in unbind.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupIntroduceActivity_ViewBinding<T extends GroupIntroduceActivity> implements Unbinder {
    protected T target;

    public GroupIntroduceActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
        target.et_group_introduce = finder.findRequiredViewAsType(source, R.id.et_group_introduce, "field 'et_group_introduce'", EditText.class);
        // Field and id names differ here: mTvHint comes from R.id.tv_hint, and mScHint comes from
        // R.id.sc_hint.
        target.mTvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mScHint = finder.findRequiredViewAsType(source, R.id.sc_hint, "field 'mScHint'", ScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because this.target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.et_group_introduce = null;
        target.mTvHint = null;
        target.mScHint = null;

        this.target = null;
    }
}
