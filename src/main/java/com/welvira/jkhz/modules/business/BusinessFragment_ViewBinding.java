/*
 * Fills a BusinessFragment's eight view fields by looking each one up by id in the source, and
 * clears them all again on unbind.
 */
package com.welvira.jkhz.modules.business;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CenterTextView;
import com.welvira.jkhz.define.NoAnimViewpager;

public class BusinessFragment_ViewBinding<T extends BusinessFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public BusinessFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the id is not found or the view is not of the named class, the
    // finder throws and uses the quoted field description in its error.
    target.ll_search_business = finder.findRequiredViewAsType(source, R.id.ll_search_business, "field 'll_search_business'", LinearLayout.class);
    target.ll_issue_business = finder.findRequiredViewAsType(source, R.id.ll_issue_business, "field 'll_issue_business'", LinearLayout.class);
    target.btn_need_business = finder.findRequiredViewAsType(source, R.id.btn_need_business, "field 'btn_need_business'", Button.class);
    target.btn_provide_business = finder.findRequiredViewAsType(source, R.id.btn_provide_business, "field 'btn_provide_business'", Button.class);
    target.ll_filter_contain = finder.findRequiredViewAsType(source, R.id.ll_filter_contain, "field 'll_filter_contain'", LinearLayout.class);
    target.tv_category_business = finder.findRequiredViewAsType(source, R.id.tv_category_business, "field 'tv_category_business'", CenterTextView.class);
    target.tv_count_business = finder.findRequiredViewAsType(source, R.id.tv_count_business, "field 'tv_count_business'", CenterTextView.class);
    target.vp_contain = finder.findRequiredViewAsType(source, R.id.vp_contain, "field 'vp_contain'", NoAnimViewpager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's references to these views.
    target.ll_search_business = null;
    target.ll_issue_business = null;
    target.btn_need_business = null;
    target.btn_provide_business = null;
    target.ll_filter_contain = null;
    target.tv_category_business = null;
    target.tv_count_business = null;
    target.vp_contain = null;

    this.target = null;
  }
}
