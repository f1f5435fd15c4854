/*
 * Fills the label and count TextView fields of a TabItem from the given source through the Finder,
 * which fails if either view is missing. unbind later sets both fields back to null and drops the
 * target.
 */
package com.welvira.jkhz.define;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class TabItem_ViewBinding<T extends TabItem> implements Unbinder {
  protected T target;

  public TabItem_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabItemLabel = finder.findRequiredViewAsType(source, R.id.tab_item_label, "field 'tabItemLabel'", TextView.class);
    target.tabItemMsgCount = finder.findRequiredViewAsType(source, R.id.tab_item_count, "field 'tabItemMsgCount'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabItemLabel = null;
    target.tabItemMsgCount = null;

    this.target = null;
  }
}
