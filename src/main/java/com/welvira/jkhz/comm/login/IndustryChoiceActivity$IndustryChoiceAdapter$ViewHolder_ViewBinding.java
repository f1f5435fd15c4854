/*
 * Looks up a row's name text, industry check box and item layout in the given source and stores
 * them on the holder; unbind nulls those fields and drops the holder reference, so each binding
 * can be cleared only once.
 */
package com.welvira.jkhz.comm.login;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class IndustryChoiceActivity$IndustryChoiceAdapter$ViewHolder_ViewBinding<T extends IndustryChoiceActivity.IndustryChoiceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public IndustryChoiceActivity$IndustryChoiceAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field, rather than returning
    // null, when the id is missing or the view has another class.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRbIndustryItem = finder.findRequiredViewAsType(source, R.id.rb_industry_item, "field 'mRbIndustryItem'", CheckBox.class);
    target.item = finder.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because the first call set this.target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvName = null;
    target.mRbIndustryItem = null;
    target.item = null;

    this.target = null;
  }
}
