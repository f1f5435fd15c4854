/*
 * Looks up the swipe-refresh layout and the recycler view by id in the source and stores them in
 * LookMeFragment's fields; unbind nulls both fields and the target reference.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;

public class LookMeFragment_ViewBinding<T extends LookMeFragment> implements Unbinder {
  protected T target;

  public LookMeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.asrl_look_list = finder.findRequiredViewAsType(source, R.id.asrl_look_list, "field 'asrl_look_list'", AutoSwipeRefreshLayout.class);
    target.rv_look_list = finder.findRequiredViewAsType(source, R.id.rv_look_list, "field 'rv_look_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asrl_look_list = null;
    target.rv_look_list = null;

    this.target = null;
  }
}
