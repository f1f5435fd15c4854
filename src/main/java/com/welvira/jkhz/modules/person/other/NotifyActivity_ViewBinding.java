/*
 * Binds a NotifyActivity's toolbar and three switch rows to their views by id, and clears them on
 * unbind.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.ToolbarWithImage;

public class NotifyActivity_ViewBinding<T extends NotifyActivity> implements Unbinder {
  protected T target;

  public NotifyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    // All three rows are the same switch-row type and differ only by id, so swapping ids here
    // would silently wire a row to the wrong field.
    target.rl_nofity_disturb = finder.findRequiredViewAsType(source, R.id.rl_nofity_disturb, "field 'rl_nofity_disturb'", CommItemWithSwitch.class);
    target.rl_nofity_sound = finder.findRequiredViewAsType(source, R.id.rl_nofity_sound, "field 'rl_nofity_sound'", CommItemWithSwitch.class);
    target.rl_nofity_vibrate = finder.findRequiredViewAsType(source, R.id.rl_nofity_vibrate, "field 'rl_nofity_vibrate'", CommItemWithSwitch.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_nofity_disturb = null;
    target.rl_nofity_sound = null;
    target.rl_nofity_vibrate = null;

    this.target = null;
  }
}
