/*
 * Looks up the activity's swipe-refresh layout, toolbar and list view by resource id when
 * constructed, and stores them in the activity's fields; unbind later nulls those fields and works
 * only once.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;

public class BlackListActivity_ViewBinding<T extends BlackListActivity> implements Unbinder {
  protected T target;

  public BlackListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type makes the finder throw
    // and construction fails.
    target.asrl_black_list = finder.findRequiredViewAsType(source, R.id.asrl_black_list, "field 'asrl_black_list'", AutoSwipeRefreshLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rv_black_list = finder.findRequiredViewAsType(source, R.id.rv_black_list, "field 'rv_black_list'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asrl_black_list = null;
    target.toolbar = null;
    target.rv_black_list = null;

    this.target = null;
  }
}
