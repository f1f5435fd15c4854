/*
 * Butter Knife binder for AlertActivity: the constructor finds the toolbar and the RecyclerView by
 * id in source and writes them into the activity's fields, and unbind nulls both before dropping
 * its own reference.
 */
package com.welvira.jkhz.modules.business.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithOther;

public class AlertActivity_ViewBinding<T extends AlertActivity> implements Unbinder {
  protected T target;

  public AlertActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.rv_alert_list = finder.findRequiredViewAsType(source, R.id.rv_alert_list, "field 'rv_alert_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_alert_list = null;

    this.target = null;
  }
}
