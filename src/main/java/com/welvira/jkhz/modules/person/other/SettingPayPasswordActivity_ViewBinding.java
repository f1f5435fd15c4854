/*
 * Fills and clears the activity's view fields for Butter Knife. The constructor looks up each view
 * by id in the source and casts it. unbind nulls the same seven fields and then drops the target,
 * so the fields are valid only between the two calls.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class SettingPayPasswordActivity_ViewBinding<T extends SettingPayPasswordActivity> implements Unbinder {
  protected T target;

  public SettingPayPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.tv_userName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", EditText.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.til_login_username_wrapper = finder.findRequiredViewAsType(source, R.id.til_login_username_wrapper, "field 'til_login_username_wrapper'", TextInputLayout.class);
    target.et_verify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    target.til_register_verify_wrapper = finder.findRequiredViewAsType(source, R.id.til_register_verify_wrapper, "field 'til_register_verify_wrapper'", TextInputLayout.class);
    target.tv_verify = finder.findRequiredViewAsType(source, R.id.tv_verify, "field 'tv_verify'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_userName = null;
    target.title = null;
    target.til_login_username_wrapper = null;
    target.et_verify = null;
    target.til_register_verify_wrapper = null;
    target.tv_verify = null;
    target.root = null;

    this.target = null;
  }
}
