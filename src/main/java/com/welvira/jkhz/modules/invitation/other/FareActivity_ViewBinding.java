/*
 * Assigns the toolbar, fare RecyclerView and pay Button of a FareActivity from the source; each
 * lookup is required, so a layout missing one of these ids fails at construction rather than
 * later.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class FareActivity_ViewBinding<T extends FareActivity> implements Unbinder {
  protected T target;

  public FareActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rv_fare_list = finder.findRequiredViewAsType(source, R.id.rv_fare_list, "field 'rv_fare_list'", RecyclerView.class);
    // Typed as Button; a view with this id but another type fails the type check inside
    // findRequiredViewAsType.
    target.btn_fare_pay = finder.findRequiredViewAsType(source, R.id.btn_fare_pay, "field 'btn_fare_pay'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_fare_list = null;
    target.btn_fare_pay = null;

    this.target = null;
  }
}
