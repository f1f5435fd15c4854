/*
 * Looks up seven required views of a LinkmanListAdapter.ViewHolder in the source and stores them
 * in the holder's fields, then clears those fields again on unbind. The target reference shows
 * whether the bindings are live, so unbind is meant to run once after construction.
 */
package com.welvira.jkhz.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class LinkmanListAdapter$ViewHolder_ViewBinding<T extends LinkmanListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LinkmanListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the finder fail,
    // and the quoted field name goes into its error.
    target.itemCb = finder.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.itemIcon = finder.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tv_flag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
    target.tv_yaoyue = finder.findRequiredViewAsType(source, R.id.tv_yaoyue, "field 'tv_yaoyue'", TextView.class);
    target.tv_yaoyue_no = finder.findRequiredViewAsType(source, R.id.tv_yaoyue_no, "field 'tv_yaoyue_no'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCb = null;
    target.itemIcon = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tv_flag = null;
    target.tv_yaoyue = null;
    target.tv_yaoyue_no = null;

    // Dropping the holder reference frees it and arms the double-unbind check above.
    this.target = null;
  }
}
