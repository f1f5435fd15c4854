/*
 * Wires an AffirmActivity's toolbar, password wrapper, password field and next button to the views
 * with matching ids, and clears them on unbind.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.PasswordEditText;
import com.welvira.jkhz.define.ToolbarWithImage;

public class AffirmActivity_ViewBinding<T extends AffirmActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing id or a view of a different class makes
   * findRequiredViewAsType throw, with the quoted field name in the message.
   */
  public AffirmActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.til_affirm_password_wrapper = finder.findRequiredViewAsType(source, R.id.til_affirm_password_wrapper, "field 'til_affirm_password_wrapper'", TextInputLayout.class);
    target.et_passWord = finder.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", PasswordEditText.class);
    target.btn_affirm_next = finder.findRequiredViewAsType(source, R.id.btn_affirm_next, "field 'btn_affirm_next'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already released, so calling unbind twice fails
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.til_affirm_password_wrapper = null;
    target.et_passWord = null;
    target.btn_affirm_next = null;

    this.target = null;
  }
}
