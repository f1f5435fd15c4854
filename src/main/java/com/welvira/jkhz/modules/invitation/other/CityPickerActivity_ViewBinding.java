/*
 * Wires four views of a CityPickerActivity, the toolbar, the city RecyclerView, an IndexBar and a
 * hint TextView, into the target's fields by resource id, and nulls them again in unbind.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.IndexBar;
import com.welvira.jkhz.define.ToolbarWithOther;

public class CityPickerActivity_ViewBinding<T extends CityPickerActivity> implements Unbinder {
  protected T target;

  public CityPickerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.rv_city_picker = finder.findRequiredViewAsType(source, R.id.rv_city_picker, "field 'rv_city_picker'", RecyclerView.class);
    target.indexBar = finder.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = finder.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field once lets a second unbind call fail fast with IllegalStateException
    // instead of touching a target that was already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_city_picker = null;
    target.indexBar = null;
    target.tvSideBarHint = null;

    // Dropping the target last is what lets the null check above catch any repeat call.
    this.target = null;
  }
}
