/*
 * Wires the search screen's view fields to views from its layout and later clears them. The
 * constructor looks up each id in the given source through the finder and stores the result on the
 * target. Unbind then nulls the same six fields and drops the target, so it must follow
 * construction and run only once.
 */
package com.welvira.jkhz.modules.business.other.search;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;

public class SearchMainActivity_ViewBinding<T extends SearchMainActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it is null once unbinding is done.
   */
  protected T target;

  public SearchMainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is absent, and the description string names the field in
    // that error.
    target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", CustomClearAndSearchEditText.class);
    target.mBtnSearchFCancel = finder.findRequiredViewAsType(source, R.id.btn_searchF_cancel, "field 'mBtnSearchFCancel'", TextView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", LinearLayout.class);
    target.mFlContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mIvGoBack = finder.findRequiredViewAsType(source, R.id.iv_goBack, "field 'mIvGoBack'", ImageButton.class);
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mBtnSearchFCancel = null;
    target.mTitle = null;
    target.mFlContent = null;
    target.mIvGoBack = null;
    target.mView = null;

    this.target = null;
  }
}
