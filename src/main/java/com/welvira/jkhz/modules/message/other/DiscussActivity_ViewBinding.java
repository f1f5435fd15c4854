/*
 * Binds a DiscussActivity's toolbar, which here is a ToolbarWithOther, its swipe-refresh layout
 * and its discussion RecyclerView by id, and nulls them on unbind. Each required lookup fails at
 * construction when an id is absent or the view has another type. Once target is cleared, calling
 * unbind again throws IllegalStateException.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithOther;

public class DiscussActivity_ViewBinding<T extends DiscussActivity> implements Unbinder {
  protected T target;

  public DiscussActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.asrl_discuss_list = finder.findRequiredViewAsType(source, R.id.asrl_discuss_list, "field 'asrl_discuss_list'", AutoSwipeRefreshLayout.class);
    target.rv_discuss_list = finder.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'rv_discuss_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.asrl_discuss_list = null;
    target.rv_discuss_list = null;

    this.target = null;
  }
}
