/*
 * Fills and clears the three view fields of one adapter row holder: the constructor looks each
 * view up by id in the source and casts it, and unbind sets them back to null.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class BusinessTypeActivity$BusinessTypeAdapter$ViewHolder_ViewBinding<T extends BusinessTypeActivity.BusinessTypeAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public BusinessTypeActivity$BusinessTypeAdapter$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRbIndustryItem = finder.findRequiredViewAsType(source, R.id.rb_industry_item, "field 'mRbIndustryItem'", CheckBox.class);
    target.mItem = finder.findRequiredViewAsType(source, R.id.item, "field 'mItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mRbIndustryItem = null;
    target.mItem = null;

    this.target = null;
  }
}
