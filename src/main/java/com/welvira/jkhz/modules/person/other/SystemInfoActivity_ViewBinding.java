/*
 * Connects SystemInfoActivity's toolbar, list and refresh layout to their views, and clears them
 * again. The constructor throws if any of the three ids is missing or holds another view type.
 * unbind throws if called after the binding has already been released.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;

public class SystemInfoActivity_ViewBinding<T extends SystemInfoActivity> implements Unbinder {
  protected T target;

  public SystemInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rv_system_info = finder.findRequiredViewAsType(source, R.id.rv_system_info, "field 'rv_system_info'", RecyclerView.class);
    target.asrl_system_info = finder.findRequiredViewAsType(source, R.id.asrl_system_info, "field 'asrl_system_info'", AutoSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_system_info = null;
    target.asrl_system_info = null;

    // Clearing target is the marker that makes a second unbind fail.
    this.target = null;
  }
}
