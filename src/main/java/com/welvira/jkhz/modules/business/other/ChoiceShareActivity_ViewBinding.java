/*
 * Wires the views of a ChoiceShareActivity layout to that activity's fields and clears them again.
 * The constructor finds each required view in the source by resource id and stores it on the
 * target. Unbind nulls those same fields and drops the target, so it may be called only once per
 * binding.
 */
package com.welvira.jkhz.modules.business.other;

import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.ToolbarWithOther;

public class ChoiceShareActivity_ViewBinding<T extends ChoiceShareActivity> implements Unbinder {
  protected T target;

  public ChoiceShareActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class, and the quoted
    // field name goes into that error message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.ll_choice_contain = finder.findRequiredViewAsType(source, R.id.ll_choice_contain, "field 'll_choice_contain'", LinearLayout.class);
    target.rv_choice_list = finder.findRequiredViewAsType(source, R.id.rv_choice_list, "field 'rv_choice_list'", RecyclerView.class);
    target.et_choice_search = finder.findRequiredViewAsType(source, R.id.et_choice_search, "field 'et_choice_search'", CustomClearAndSearchEditText.class);
    target.exLv_group_list = finder.findRequiredViewAsType(source, R.id.exLv_group_list, "field 'exLv_group_list'", ExpandableListView.class);
    target.lv_search_list = finder.findRequiredViewAsType(source, R.id.lv_search_list, "field 'lv_search_list'", ListView.class);
    target.tv_choice_null = finder.findRequiredViewAsType(source, R.id.tv_choice_null, "field 'tv_choice_null'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ll_choice_contain = null;
    target.rv_choice_list = null;
    target.et_choice_search = null;
    target.exLv_group_list = null;
    target.lv_search_list = null;
    target.tv_choice_null = null;

    // Dropping the target reference stops this binding from keeping the activity reachable and
    // marks the binding as spent.
    this.target = null;
  }
}
