/*
 * Looks up ten views of ChangeActivity's layout by resource id and stores them in the activity's
 * fields, then clears those fields on unbind. The constructor does every lookup at once from the
 * given source. Unbind nulls the same fields and drops the target, so one instance supports a
 * single bind followed by a single unbind.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.google.android.flexbox.FlexboxLayout;

public class ChangeActivity_ViewBinding<T extends ChangeActivity> implements Unbinder {
  protected T target;

  public ChangeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing from the source or the
    // view is not of the given class; the quoted field name is used in that message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.fl_change_adv = finder.findRequiredViewAsType(source, R.id.fl_change_adv, "field 'fl_change_adv'", FlexboxLayout.class);
    target.ll_change_adv = finder.findRequiredViewAsType(source, R.id.ll_change_adv, "field 'll_change_adv'", LinearLayout.class);
    target.fl_change_need = finder.findRequiredViewAsType(source, R.id.fl_change_need, "field 'fl_change_need'", FlexboxLayout.class);
    target.ll_change_need = finder.findRequiredViewAsType(source, R.id.ll_change_need, "field 'll_change_need'", LinearLayout.class);
    target.ll_change_inputContainer = finder.findRequiredViewAsType(source, R.id.ll_change_inputContainer, "field 'll_change_inputContainer'", LinearLayout.class);
    target.ll_title_container = finder.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_change_inputContent = finder.findRequiredViewAsType(source, R.id.et_change_inputContent, "field 'et_change_inputContent'", EditText.class);
    target.btn_change_send = finder.findRequiredViewAsType(source, R.id.btn_change_send, "field 'btn_change_send'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.fl_change_adv = null;
    target.ll_change_adv = null;
    target.fl_change_need = null;
    target.ll_change_need = null;
    target.ll_change_inputContainer = null;
    target.ll_title_container = null;
    target.tv_title = null;
    target.et_change_inputContent = null;
    target.btn_change_send = null;

    // Clearing the target last is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
