/*
 * Fills the six view fields of a LinkmanAdapter.ViewHolder by id from the source view, then nulls
 * them on unbind. Each lookup is required, so a layout without one of these ids fails at
 * construction, and the quoted field name shows up in the error. mTvBusApprove is kept as a plain
 * View; the other fields are cast to their declared types.
 */
package com.welvira.jkhz.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class LinkmanAdapter$ViewHolder_ViewBinding<T extends LinkmanAdapter.ViewHolder> implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  public LinkmanAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mItemIcon = finder.findRequiredViewAsType(source, R.id.item_icon, "field 'mItemIcon'", RoundImageView.class);
    target.mTvBusApprove = finder.findRequiredView(source, R.id.tv_bus_approve, "field 'mTvBusApprove'");
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mTvItemAddNo = finder.findRequiredViewAsType(source, R.id.tv_item_add_no, "field 'mTvItemAddNo'", TextView.class);
    target.mTvItemAddYes = finder.findRequiredViewAsType(source, R.id.tv_item_add_yes, "field 'mTvItemAddYes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemIcon = null;
    target.mTvBusApprove = null;
    target.mTvName = null;
    target.mTvPhoneNumber = null;
    target.mTvItemAddNo = null;
    target.mTvItemAddYes = null;

    this.target = null;
  }
}
