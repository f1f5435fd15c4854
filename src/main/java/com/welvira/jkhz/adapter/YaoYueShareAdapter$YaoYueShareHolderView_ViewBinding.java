/*
 * Looks up the four child views of a share row by id, checks each against its expected type and
 * stores it in the holder's field. Unbind clears those fields and the target reference.
 */
package com.welvira.jkhz.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class YaoYueShareAdapter$YaoYueShareHolderView_ViewBinding<T extends YaoYueShareAdapter.YaoYueShareHolderView> implements Unbinder {
  protected T target;

  public YaoYueShareAdapter$YaoYueShareHolderView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbShare = finder.findRequiredViewAsType(source, R.id.cb_share, "field 'cbShare'", CheckBox.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once: after the first call target is null, so a second call throws
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.cbShare = null;
    target.root = null;

    this.target = null;
  }
}
