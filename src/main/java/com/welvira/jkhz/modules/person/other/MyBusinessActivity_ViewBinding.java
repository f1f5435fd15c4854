/*
 * Connects four views of the business screen to fields on the target activity and later clears
 * them. The constructor looks up each view by id through the ButterKnife Finder, which requires
 * each view to exist with the stated type, and keeps the target. Unbind then nulls those fields
 * and drops the target, so it can run only once.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class MyBusinessActivity_ViewBinding<T extends MyBusinessActivity> implements Unbinder {
  protected T target;

  public MyBusinessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_goBack_myProvide = finder.findRequiredViewAsType(source, R.id.iv_goBack_myProvide, "field 'iv_goBack_myProvide'", ImageButton.class);
    target.btn_need_myProvide = finder.findRequiredViewAsType(source, R.id.btn_need_myProvide, "field 'btn_need_myProvide'", Button.class);
    target.btn_provide_myProvide = finder.findRequiredViewAsType(source, R.id.btn_provide_myProvide, "field 'btn_provide_myProvide'", Button.class);
    target.vp_provide_contain = finder.findRequiredViewAsType(source, R.id.vp_provide_contain, "field 'vp_provide_contain'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_goBack_myProvide = null;
    target.btn_need_myProvide = null;
    target.btn_provide_myProvide = null;
    target.vp_provide_contain = null;

    this.target = null;
  }
}
