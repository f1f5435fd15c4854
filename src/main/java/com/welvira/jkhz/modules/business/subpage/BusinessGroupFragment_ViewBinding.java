/*
 * Fills the four view fields of BusinessGroupFragment from a layout root and clears them again.
 * The constructor looks up each required view by id and type through the Finder. unbind sets those
 * same fields to null and then drops the target, so it may run only once per binding.
 */
package com.welvira.jkhz.modules.business.subpage;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;

public class BusinessGroupFragment_ViewBinding<T extends BusinessGroupFragment> implements Unbinder {
  protected T target;

  public BusinessGroupFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has another type, and the
    // quoted field name is used in that error.
    target.tv_group_title = finder.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tv_group_title'", TextView.class);
    target.asrl_group_business = finder.findRequiredViewAsType(source, R.id.asrl_group_business, "field 'asrl_group_business'", AutoSwipeRefreshLayout.class);
    target.rv_group_business = finder.findRequiredViewAsType(source, R.id.rv_group_business, "field 'rv_group_business'", RecyclerView.class);
    target.rl_filtrate = finder.findRequiredViewAsType(source, R.id.rl_filtrate, "field 'rl_filtrate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_group_title = null;
    target.asrl_group_business = null;
    target.rv_group_business = null;
    target.rl_filtrate = null;

    this.target = null;
  }
}
