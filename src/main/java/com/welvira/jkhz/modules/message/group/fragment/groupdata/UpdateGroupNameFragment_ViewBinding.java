/*
 * Looks up the name field and the root layout of an UpdateGroupNameFragment by id and stores them
 * in its fields. unbind nulls both and then clears target, so a repeated unbind throws
 * IllegalStateException.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class UpdateGroupNameFragment_ViewBinding<T extends UpdateGroupNameFragment> implements Unbinder {
  protected T target;

  public UpdateGroupNameFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: a missing et_name id, or a view there that is not an EditText, fails here.
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.root = null;

    this.target = null;
  }
}
