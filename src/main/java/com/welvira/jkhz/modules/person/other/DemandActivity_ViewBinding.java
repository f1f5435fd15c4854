/*
 * Looks up three required views from a source by resource id and stores them in fields of a
 * DemandActivity, then clears those same fields when unbind is called. Binding happens once in the
 * constructor, and unbind works only once because it drops the target reference.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;

public class DemandActivity_ViewBinding<T extends DemandActivity> implements Unbinder {
  protected T target;

  public DemandActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.asrl_demand_list = finder.findRequiredViewAsType(source, R.id.asrl_demand_list, "field 'asrl_demand_list'", AutoSwipeRefreshLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rv_demand_list = finder.findRequiredViewAsType(source, R.id.rv_demand_list, "field 'rv_demand_list'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asrl_demand_list = null;
    target.toolbar = null;
    target.rv_demand_list = null;

    this.target = null;
  }
}
