/*
 * Fills the fragment's etAddGroupVerify and root fields from views found by id in the source, and
 * clears them again on unbind.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class AddGroupVerifyFragment_ViewBinding<T extends com.welvira.jkhz.modules.message.group.fragment.groupdata.AddGroupVerifyFragment> implements Unbinder {
  protected T target;

  public AddGroupVerifyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name goes into that error message.
    target.etAddGroupVerify = finder.findRequiredViewAsType(source, R.id.et_add_group_verify, "field 'etAddGroupVerify'", EditText.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAddGroupVerify = null;
    target.root = null;

    this.target = null;
  }
}
