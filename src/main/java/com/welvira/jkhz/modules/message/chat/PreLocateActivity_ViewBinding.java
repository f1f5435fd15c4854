/*
 * Looks up five required views by resource id in the source and assigns them to the target
 * activity's fields during construction; unbind later nulls those fields and drops the held
 * target.
 */
package com.welvira.jkhz.modules.message.chat;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.amap.api.maps2d.MapView;

public class PreLocateActivity_ViewBinding<T extends PreLocateActivity> implements Unbinder {
  protected T target;

  public PreLocateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the quoted
    // field name labels that failure.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.map_choice_locate = finder.findRequiredViewAsType(source, R.id.map_choice_locate, "field 'map_choice_locate'", MapView.class);
    target.tv_locate_locate = finder.findRequiredViewAsType(source, R.id.tv_locate_locate, "field 'tv_locate_locate'", TextView.class);
    target.lv_locate_list = finder.findRequiredViewAsType(source, R.id.lv_locate_list, "field 'lv_locate_list'", ListView.class);
    target.rl_search = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.map_choice_locate = null;
    target.tv_locate_locate = null;
    target.lv_locate_list = null;
    target.rl_search = null;

    this.target = null;
  }
}
