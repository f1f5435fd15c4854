/*
 * Binds a ManageActivity's toolbar, the add-group row and the SwipeMenuRecyclerView by id. On
 * unbind it nulls those three fields and drops its target reference. Each lookup is required and
 * checks the view type, so the layout must contain all three ids.
 */
package com.welvira.jkhz.modules.message.friend;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.SwipeMenuRecyclerView;
import com.welvira.jkhz.define.ToolbarWithImage;

public class ManageActivity_ViewBinding<T extends ManageActivity> implements Unbinder {
  protected T target;

  public ManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rl_add_group_manage = finder.findRequiredViewAsType(source, R.id.rl_add_group_manage, "field 'rl_add_group_manage'", RelativeLayout.class);
    target.rv_manage_group = finder.findRequiredViewAsType(source, R.id.rv_manage_group, "field 'rv_manage_group'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_add_group_manage = null;
    target.rv_manage_group = null;

    // Dropping target means the binding no longer holds the activity after unbind.
    this.target = null;
  }
}
