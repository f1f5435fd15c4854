/*
 * Binds a PrivacyActivity's toolbar and three row layouts to their views by id. unbind nulls all
 * four fields and the target.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class PrivacyActivity_ViewBinding<T extends PrivacyActivity> implements Unbinder {
  protected T target;

  public PrivacyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    // Each row is a plain RelativeLayout; a missing id or a view of another class makes the lookup
    // throw with the field name.
    target.rl_privacy_blacklist = finder.findRequiredViewAsType(source, R.id.rl_privacy_blacklist, "field 'rl_privacy_blacklist'", RelativeLayout.class);
    target.rl_privacy_not = finder.findRequiredViewAsType(source, R.id.rl_privacy_not, "field 'rl_privacy_not'", RelativeLayout.class);
    target.rl_privacy_no = finder.findRequiredViewAsType(source, R.id.rl_privacy_no, "field 'rl_privacy_no'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise act on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_privacy_blacklist = null;
    target.rl_privacy_not = null;
    target.rl_privacy_no = null;

    this.target = null;
  }
}
