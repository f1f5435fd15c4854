/*
 * Fills the preview activity's toolbar, image pager and image-count text fields from the given
 * source when constructed, and nulls all three on unbind.
 */
package com.welvira.jkhz.comm;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  protected T target;

  public PreviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails inside the constructor
    // rather than leaving a null field.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.vp_image_container = finder.findRequiredViewAsType(source, R.id.vp_image_container, "field 'vp_image_container'", ViewPager.class);
    target.tv_image_count = finder.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tv_image_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing can happen only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.vp_image_container = null;
    target.tv_image_count = null;

    this.target = null;
  }
}
