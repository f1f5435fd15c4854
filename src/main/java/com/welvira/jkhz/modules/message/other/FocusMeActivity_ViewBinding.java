/*
 * Binds a FocusMeActivity's toolbar, swipe-refresh layout and RecyclerView for the focus list by
 * id, storing each one directly in the activity's fields. The lookups are required and typed, so
 * the layout must hold all three ids with these classes. unbind clears the fields in the same
 * order and then target, so it can run only once.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;

public class FocusMeActivity_ViewBinding<T extends FocusMeActivity> implements Unbinder {
  protected T target;

  public FocusMeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.asrl_focus_list = finder.findRequiredViewAsType(source, R.id.asrl_focus_list, "field 'asrl_focus_list'", AutoSwipeRefreshLayout.class);
    target.rv_focus_list = finder.findRequiredViewAsType(source, R.id.rv_focus_list, "field 'rv_focus_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.asrl_focus_list = null;
    target.rv_focus_list = null;

    this.target = null;
  }
}
