/*
 * Binds the four views of SettingPasswordWindow by id onto the target's fields and clears them
 * again on unbind. The constructor looks up every view with findRequiredViewAsType. unbind clears
 * the fields and then target, so a second call throws.
 */
package com.welvira.jkhz.define.popup;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.password_ex.SecurityPasswordEditText;

public class SettingPasswordWindow_ViewBinding<T extends SettingPasswordWindow> implements Unbinder {
  protected T target;

  public SettingPasswordWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error raised when a lookup fails.
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.btn_pay = finder.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    target.security_linear = finder.findRequiredViewAsType(source, R.id.security_linear, "field 'security_linear'", SecurityPasswordEditText.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.btn_pay = null;
    target.security_linear = null;
    target.title = null;

    // Clearing target makes a repeated unbind throw instead of running twice.
    this.target = null;
  }
}
