/*
 * Butter Knife binder for DemandItemChoiceActivity: the constructor finds the toolbar and the
 * ListView by id in source and assigns them to the activity, and unbind nulls both fields and then
 * its own target.
 */
package com.welvira.jkhz.modules.business.other;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithOther;

public class DemandItemChoiceActivity_ViewBinding<T extends DemandItemChoiceActivity> implements Unbinder {
  protected T target;

  public DemandItemChoiceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class, so layout changes surface here at construction.
    target.lv_choice_demand = finder.findRequiredViewAsType(source, R.id.lv_choice_demand, "field 'lv_choice_demand'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.lv_choice_demand = null;

    this.target = null;
  }
}
