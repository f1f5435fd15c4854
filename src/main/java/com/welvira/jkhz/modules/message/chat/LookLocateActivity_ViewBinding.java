/*
 * Fills a LookLocateActivity's map and toolbar fields with views found by id in the source, and
 * clears them again on unbind. The constructor uses findRequiredViewAsType, so each id must exist
 * and hold a view of the stated type.
 */
package com.welvira.jkhz.modules.message.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

import com.amap.api.maps2d.MapView;

public class LookLocateActivity_ViewBinding<T extends LookLocateActivity> implements Unbinder {
  protected T target;

  public LookLocateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.map_look_locate = finder.findRequiredViewAsType(source, R.id.map_look_locate, "field 'map_look_locate'", MapView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.map_look_locate = null;
    target.toolbar = null;

    this.target = null;
  }
}
