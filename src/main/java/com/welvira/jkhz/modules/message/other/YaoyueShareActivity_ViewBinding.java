/*
 * Looks up five views, including two separate RecyclerViews and a search field, in a
 * YaoyueShareActivity source and stores them in the activity's fields. Unbinding nulls the same
 * five fields and then the target itself, so binding and unbinding pair up one to one.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.TitleStyleView;

public class YaoyueShareActivity_ViewBinding<T extends YaoyueShareActivity> implements Unbinder {
    protected T target;

    public YaoyueShareActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
        target.rv_remind_list = finder.findRequiredViewAsType(source, R.id.rv_remind_list, "field 'rv_remind_list'", RecyclerView.class);
        target.et_choice_search = finder.findRequiredViewAsType(source, R.id.et_choice_search, "field 'et_choice_search'", CustomClearAndSearchEditText.class);
        // rl_list is a second RecyclerView, distinct from rv_remind_list; each is found by its own
        // id in the same source.
        target.rl_list = finder.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
        target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.rv_remind_list = null;
        target.et_choice_search = null;
        target.rl_list = null;
        target.root = null;

        // Clearing the target last makes the null check above reject any later unbind call on this
        // binding.
        this.target = null;
    }
}
