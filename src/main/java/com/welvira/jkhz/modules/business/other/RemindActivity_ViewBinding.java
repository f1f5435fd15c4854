/*
 * Fills RemindActivity's five view fields by id from the source through Butter Knife's Finder, and
 * sets them back to null on unbind. The binding keeps its target only until unbind.
 */
package com.welvira.jkhz.modules.business.other;

import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.ToolbarWithOther;

public class RemindActivity_ViewBinding<T extends RemindActivity> implements Unbinder {
  protected T target;

  public RemindActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type throws, and
    // construction fails.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.rv_remind_list = finder.findRequiredViewAsType(source, R.id.rv_remind_list, "field 'rv_remind_list'", RecyclerView.class);
    target.et_choice_search = finder.findRequiredViewAsType(source, R.id.et_choice_search, "field 'et_choice_search'", CustomClearAndSearchEditText.class);
    target.exlv_remind_list = finder.findRequiredViewAsType(source, R.id.exlv_remind_list, "field 'exlv_remind_list'", ExpandableListView.class);
    target.lv_search_list = finder.findRequiredViewAsType(source, R.id.lv_search_list, "field 'lv_search_list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_remind_list = null;
    target.et_choice_search = null;
    target.exlv_remind_list = null;
    target.lv_search_list = null;

    // Dropping the reference lets the activity be collected and marks this binding as cleared.
    this.target = null;
  }
}
