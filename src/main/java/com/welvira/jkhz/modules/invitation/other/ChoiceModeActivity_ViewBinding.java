/*
 * Binds two views of a ChoiceModeActivity, a ToolbarWithImage and a ListView, into its fields, and
 * clears them again in unbind.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class ChoiceModeActivity_ViewBinding<T extends ChoiceModeActivity> implements Unbinder {
  protected T target;

  public ChoiceModeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.lv_choice_category = finder.findRequiredViewAsType(source, R.id.lv_choice_category, "field 'lv_choice_category'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.lv_choice_category = null;

    this.target = null;
  }
}
