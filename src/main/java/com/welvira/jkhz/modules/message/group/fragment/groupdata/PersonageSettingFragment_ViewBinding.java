/*
 * Finds the quit button and the root layout of a PersonageSettingFragment by id, assigns them to
 * its fields, and nulls both on unbind. Both ids are required with fixed types. A second unbind
 * throws, because target is already null.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class PersonageSettingFragment_ViewBinding<T extends PersonageSettingFragment> implements Unbinder {
  protected T target;

  public PersonageSettingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btn_quit_group = finder.findRequiredViewAsType(source, R.id.btn_quit_group, "field 'btn_quit_group'", Button.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_quit_group = null;
    target.root = null;

    this.target = null;
  }
}
