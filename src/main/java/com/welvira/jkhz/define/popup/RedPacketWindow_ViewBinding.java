/*
 * Fills twelve view fields of a RedPacketWindow from its layout and later clears them. The
 * constructor looks up each view by resource id in source and assigns it to the target's
 * package-visible field. unbind nulls the same fields and drops the target, so it can run only
 * once per binding.
 */
package com.welvira.jkhz.define.popup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.password_ex.SecurityPasswordEditText;

public class RedPacketWindow_ViewBinding<T extends RedPacketWindow> implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings are already cleared.
   */
  protected T target;

  public RedPacketWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is absent from source or the view is
    // not of the given class, and names the field with the quoted description. Field names need
    // not match ids; for example, tvCancel takes R.id.tv_cancel.
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_fll_money = finder.findRequiredViewAsType(source, R.id.tv_fll_money, "field 'tv_fll_money'", TextView.class);
    target.tv_balance_hint = finder.findRequiredViewAsType(source, R.id.tv_balance_hint, "field 'tv_balance_hint'", TextView.class);
    target.ll_balance = finder.findRequiredViewAsType(source, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    target.btn_pay = finder.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.ll_red_packet = finder.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'll_red_packet'", LinearLayout.class);
    target.security_linear = finder.findRequiredViewAsType(source, R.id.security_linear, "field 'security_linear'", SecurityPasswordEditText.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.llPasswordErrorHint = finder.findRequiredViewAsType(source, R.id.ll_password_error_hint, "field 'llPasswordErrorHint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.tv_fll_money = null;
    target.tv_balance_hint = null;
    target.ll_balance = null;
    target.btn_pay = null;
    target.tv_hint = null;
    target.root = null;
    target.ll_red_packet = null;
    target.security_linear = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.llPasswordErrorHint = null;

    this.target = null;
  }
}
