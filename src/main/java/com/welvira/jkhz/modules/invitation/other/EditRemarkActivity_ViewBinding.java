/*
 * Looks up the toolbar and the remark EditText of an EditRemarkActivity in the given source and
 * stores them on the activity; unbind reverses this once.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithOther;

public class EditRemarkActivity_ViewBinding<T extends EditRemarkActivity> implements Unbinder {
  protected T target;

  public EditRemarkActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.et_input_remark = finder.findRequiredViewAsType(source, R.id.et_input_remark, "field 'et_input_remark'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the view references held by the activity, so any later read of
    // et_input_remark sees null.
    target.toolbar = null;
    target.et_input_remark = null;

    this.target = null;
  }
}
