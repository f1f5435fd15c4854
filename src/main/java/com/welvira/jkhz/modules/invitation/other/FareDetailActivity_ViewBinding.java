/*
 * Binds the same two ids as FareActivity's toolbar and rv_fare_list, but onto a
 * FareDetailActivity, and clears both fields in unbind.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class FareDetailActivity_ViewBinding<T extends FareDetailActivity> implements Unbinder {
  protected T target;

  public FareDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rv_fare_list = finder.findRequiredViewAsType(source, R.id.rv_fare_list, "field 'rv_fare_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_fare_list = null;

    // Setting target to null is what makes the earlier check throw if unbind runs again.
    this.target = null;
  }
}
