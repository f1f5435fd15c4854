/*
 * Binds an AffairListActivity's toolbar, its affair RecyclerView and its swipe-refresh layout by
 * id, then releases the three fields on unbind. All lookups are required and typed, so each id
 * must be present with the matching view class. Nulling target at the end makes any second unbind
 * throw instead of touching the activity again.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;

public class AffairListActivity_ViewBinding<T extends AffairListActivity> implements Unbinder {
  protected T target;

  public AffairListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rv_affair_list = finder.findRequiredViewAsType(source, R.id.rv_affair_list, "field 'rv_affair_list'", RecyclerView.class);
    target.asrl_affair_list = finder.findRequiredViewAsType(source, R.id.asrl_affair_list, "field 'asrl_affair_list'", AutoSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_affair_list = null;
    target.asrl_affair_list = null;

    this.target = null;
  }
}
