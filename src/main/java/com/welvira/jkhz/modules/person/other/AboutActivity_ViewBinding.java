/*
 * Binds the about screen's views onto an AboutActivity's fields and releases them again. The
 * constructor looks up each view by id through the Finder, which fails with an error naming the
 * field if the view is missing or of another type. unbind nulls those fields and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.ToolbarWithImage;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rl_help_about = finder.findRequiredViewAsType(source, R.id.rl_help_about, "field 'rl_help_about'", CommItemStyle.class);
    target.tv_version_debug = finder.findRequiredViewAsType(source, R.id.tv_version_debug, "field 'tv_version_debug'", TextView.class);
    target.tv_version_about = finder.findRequiredViewAsType(source, R.id.tv_version_about, "field 'tv_version_about'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_help_about = null;
    target.tv_version_debug = null;
    target.tv_version_about = null;

    this.target = null;
  }
}
