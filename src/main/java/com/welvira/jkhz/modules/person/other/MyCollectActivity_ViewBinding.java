/*
 * Binds a MyCollectActivity's toolbar, refresh layout and recycler view to their views by id, and
 * nulls them on unbind.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  public MyCollectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    // Both list views are required: a missing id or a view of another class throws during
    // construction, naming the field.
    target.asrl_collect_list = finder.findRequiredViewAsType(source, R.id.asrl_collect_list, "field 'asrl_collect_list'", AutoSwipeRefreshLayout.class);
    target.rv_collect_list = finder.findRequiredViewAsType(source, R.id.rv_collect_list, "field 'rv_collect_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; after it, target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.asrl_collect_list = null;
    target.rv_collect_list = null;

    this.target = null;
  }
}
