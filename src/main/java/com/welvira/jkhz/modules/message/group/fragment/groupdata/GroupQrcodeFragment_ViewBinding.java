/*
 * Fills GroupQrcodeFragment's group-name text, save and share labels, root layout and QR image
 * fields from views found by id in the source, and clears all five again on unbind.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class GroupQrcodeFragment_ViewBinding<T extends com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupQrcodeFragment> implements Unbinder {
  protected T target;

  public GroupQrcodeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so the layout must hold
    // all five views.
    target.tv_group_name = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_save_phone = finder.findRequiredViewAsType(source, R.id.tv_save_phone, "field 'tv_save_phone'", TextView.class);
    target.tv_share_wx = finder.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.iv_group_qrcode = finder.findRequiredViewAsType(source, R.id.iv_group_qrcode, "field 'iv_group_qrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_group_name = null;
    target.tv_save_phone = null;
    target.tv_share_wx = null;
    target.root = null;
    target.iv_group_qrcode = null;

    this.target = null;
  }
}
