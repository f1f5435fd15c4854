/*
 * Connects the ten view fields of ResetPwdActivity to views in the layout, and disconnects them
 * again. The constructor finds each view by id and casts it to the field's type. unbind sets the
 * same ten fields back to null, then drops its own reference to the activity, so each binding can
 * be released exactly once.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.PasswordEditText;
import com.welvira.jkhz.define.ToolbarWithImage;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view has a
   * different type. The exception message names the quoted field, so the layout must contain all
   * ten ids with matching view classes.
   */
  public ResetPwdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.tv_bind_mobile_hint = finder.findRequiredViewAsType(source, R.id.tv_bind_mobile_hint, "field 'tv_bind_mobile_hint'", TextView.class);
    target.til_register_username_wrapper = finder.findRequiredViewAsType(source, R.id.til_register_username_wrapper, "field 'til_register_username_wrapper'", TextInputLayout.class);
    target.et_userName = finder.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.til_register_verify_wrapper = finder.findRequiredViewAsType(source, R.id.til_register_verify_wrapper, "field 'til_register_verify_wrapper'", TextInputLayout.class);
    target.et_verify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    target.tv_verify = finder.findRequiredViewAsType(source, R.id.tv_verify, "field 'tv_verify'", TextView.class);
    target.til_register_password_wrapper = finder.findRequiredViewAsType(source, R.id.til_register_password_wrapper, "field 'til_register_password_wrapper'", TextInputLayout.class);
    target.et_passWord = finder.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", PasswordEditText.class);
    target.btn_bind_mobile_done = finder.findRequiredViewAsType(source, R.id.btn_bind_mobile_done, "field 'btn_bind_mobile_done'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_bind_mobile_hint = null;
    target.til_register_username_wrapper = null;
    target.et_userName = null;
    target.til_register_verify_wrapper = null;
    target.et_verify = null;
    target.tv_verify = null;
    target.til_register_password_wrapper = null;
    target.et_passWord = null;
    target.btn_bind_mobile_done = null;

    // Cleared last, after the activity's fields, so this binding no longer holds the activity once
    // released.
    this.target = null;
  }
}
