/*
 * Wires the bind-mobile screen's views into fields of a BindMobileActivity and clears them again.
 * The constructor looks up nine views by resource id in the given source and stores each in the
 * target. unbind nulls those same fields and drops the target, so it must follow construction and
 * may run only once per binding.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class BindMobileActivity_ViewBinding<T extends BindMobileActivity> implements Unbinder {
  /**
   * Held so unbind can reach the fields; null after unbinding marks the binding as cleared.
   */
  protected T target;

  public BindMobileActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type, so every field is set before the screen uses it.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.tv_bind_mobile_hint = finder.findRequiredViewAsType(source, R.id.tv_bind_mobile_hint, "field 'tv_bind_mobile_hint'", TextView.class);
    target.til_bind_mobile__wrapper = finder.findRequiredViewAsType(source, R.id.til_bind_mobile__wrapper, "field 'til_bind_mobile__wrapper'", TextInputLayout.class);
    target.et_userName = finder.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.til_bind_verify_wrapper = finder.findRequiredViewAsType(source, R.id.til_bind_verify_wrapper, "field 'til_bind_verify_wrapper'", TextInputLayout.class);
    target.et_verify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    target.tv_bind_mobile_verify = finder.findRequiredViewAsType(source, R.id.tv_bind_mobile_verify, "field 'tv_bind_mobile_verify'", AppCompatTextView.class);
    target.btn_bind_mobile_done = finder.findRequiredViewAsType(source, R.id.btn_bind_mobile_done, "field 'btn_bind_mobile_done'", Button.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_bind_mobile_hint = null;
    target.til_bind_mobile__wrapper = null;
    target.et_userName = null;
    target.til_bind_verify_wrapper = null;
    target.et_verify = null;
    target.tv_bind_mobile_verify = null;
    target.btn_bind_mobile_done = null;
    target.root = null;

    // Dropping the reference lets the activity be collected and makes any later unbind call fail.
    this.target = null;
  }
}
