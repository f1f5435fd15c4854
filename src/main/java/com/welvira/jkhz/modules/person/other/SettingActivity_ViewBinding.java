package com.welvira.jkhz.modules.person.other;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.ToolbarWithImage;

/**
 * Connects SettingActivity's toolbar, eight menu rows and exit button (ten fields) to views in the
 * layout, and nulls them all on unbind. The activity's click routing relies on these fields being
 * set before initEvent registers listeners.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Any id missing from source, or any view whose class differs from the field's type, makes
   * findRequiredViewAsType throw. The message names the quoted field.
   */
  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rl_setting_account = finder.findRequiredViewAsType(source, R.id.rl_setting_account, "field 'rl_setting_account'", CommItemStyle.class);
    target.rl_setting_password = finder.findRequiredViewAsType(source, R.id.rl_setting_password, "field 'rl_setting_password'", CommItemStyle.class);
    target.rl_setting_pay = finder.findRequiredViewAsType(source, R.id.rl_setting_pay, "field 'rl_setting_pay'", CommItemStyle.class);
    target.rl_setting_privacy = finder.findRequiredViewAsType(source, R.id.rl_setting_privacy, "field 'rl_setting_privacy'", CommItemStyle.class);
    target.rl_setting_notify = finder.findRequiredViewAsType(source, R.id.rl_setting_notify, "field 'rl_setting_notify'", CommItemStyle.class);
    target.rl_setting_cache = finder.findRequiredViewAsType(source, R.id.rl_setting_cache, "field 'rl_setting_cache'", CommItemStyle.class);
    target.rl_setting_feedback = finder.findRequiredViewAsType(source, R.id.rl_setting_feedback, "field 'rl_setting_feedback'", CommItemStyle.class);
    target.rl_setting_about = finder.findRequiredViewAsType(source, R.id.rl_setting_about, "field 'rl_setting_about'", CommItemStyle.class);
    target.btn_setting_exit = finder.findRequiredViewAsType(source, R.id.btn_setting_exit, "field 'btn_setting_exit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_setting_account = null;
    target.rl_setting_password = null;
    target.rl_setting_pay = null;
    target.rl_setting_privacy = null;
    target.rl_setting_notify = null;
    target.rl_setting_cache = null;
    target.rl_setting_feedback = null;
    target.rl_setting_about = null;
    target.btn_setting_exit = null;

    // Dropping the activity reference last leaves this binding holding nothing after release.
    this.target = null;
  }
}
