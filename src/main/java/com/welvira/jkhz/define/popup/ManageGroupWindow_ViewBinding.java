/*
 * Assigns the three ManageGroupWindow view fields from source by id and clears them again on
 * unbind.
 */
package com.welvira.jkhz.define.popup;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class ManageGroupWindow_ViewBinding<T extends ManageGroupWindow> implements Unbinder {
  protected T target;

  public ManageGroupWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts it to the given class; the quoted
    // text names the field in the error raised when the view is absent.
    target.lv_manage_group = finder.findRequiredViewAsType(source, R.id.lv_manage_group, "field 'lv_manage_group'", ListView.class);
    target.tv_popup_cancel = finder.findRequiredViewAsType(source, R.id.tv_popup_cancel, "field 'tv_popup_cancel'", TextView.class);
    target.tv_popup_send = finder.findRequiredViewAsType(source, R.id.tv_popup_send, "field 'tv_popup_send'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_manage_group = null;
    target.tv_popup_cancel = null;
    target.tv_popup_send = null;

    this.target = null;
  }
}
