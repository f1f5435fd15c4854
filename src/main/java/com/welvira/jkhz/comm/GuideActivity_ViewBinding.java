/*
 * Looks up GuideActivity's views for Butter Knife, stores them in the activity's bound fields and
 * routes both the register and login buttons to its register method. The constructor does all
 * binding at once; unbind reverses it by clearing each field and click listener, and it may be
 * called only once.
 */
package com.welvira.jkhz.comm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the register button.
   */
  private View btnGuideRegisterView;

  private View btnGuideLoginView;

  public GuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is missing from the layout, and the description string
    // names the field or method in that error.
    target.vp_guide_wel = finder.findRequiredViewAsType(source, R.id.vp_guide_wel, "field 'vp_guide_wel'", ViewPager.class);
    target.ll_guide_container = finder.findRequiredViewAsType(source, R.id.ll_guide_container, "field 'll_guide_container'", LinearLayout.class);
    target.view_guide_redDot = finder.findRequiredView(source, R.id.view_guide_redDot, "field 'view_guide_redDot'");
    target.btn_guide_wechat = finder.findRequiredViewAsType(source, R.id.btn_guide_wechat, "field 'btn_guide_wechat'", Button.class);
    target.btn_phone_login = finder.findRequiredViewAsType(source, R.id.btn_phone_login, "field 'btn_phone_login'", Button.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_guide_register, "method 'register'");
    btnGuideRegisterView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so the register and login buttons can share register.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_guide_login, "method 'register'");
    btnGuideLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_guide_wel = null;
    target.ll_guide_container = null;
    target.view_guide_redDot = null;
    target.btn_guide_wechat = null;
    target.btn_phone_login = null;

    btnGuideRegisterView.setOnClickListener(null);
    btnGuideRegisterView = null;
    btnGuideLoginView.setOnClickListener(null);
    btnGuideLoginView = null;

    this.target = null;
  }
}
