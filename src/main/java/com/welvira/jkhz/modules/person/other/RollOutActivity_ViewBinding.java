/*
 * Connects RollOutActivity's title, balance label, amount input and submit button to views in the
 * layout, and clears them again on unbind. A missing id or a mismatched view type makes the
 * constructor throw. Unbinding a second time throws because target is already null.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class RollOutActivity_ViewBinding<T extends RollOutActivity> implements Unbinder {
  protected T target;

  public RollOutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.tv_wallet_leave = finder.findRequiredViewAsType(source, R.id.tv_wallet_leave, "field 'tv_wallet_leave'", TextView.class);
    target.et_money = finder.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.btn_money = finder.findRequiredViewAsType(source, R.id.btn_money, "field 'btn_money'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tv_wallet_leave = null;
    target.et_money = null;
    target.btn_money = null;

    // Releasing the activity here is what makes any later unbind call fail.
    this.target = null;
  }
}
