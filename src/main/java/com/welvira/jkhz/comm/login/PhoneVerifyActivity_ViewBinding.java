/*
 * Finds seven views by resource ID in the given source and stores them in PhoneVerifyActivity
 * fields, then clears those fields on unbind. The constructor does every lookup at once, and
 * unbind can succeed only once per binding because it drops the stored target.
 */
package com.welvira.jkhz.comm.login;

import android.support.v7.widget.AppCompatTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class PhoneVerifyActivity_ViewBinding<T extends PhoneVerifyActivity> implements Unbinder {
  protected T target;

  public PhoneVerifyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view makes binding fail; the quoted
    // string names the field in that error.
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleStyleView.class);
    target.mEtUserName = finder.findRequiredViewAsType(source, R.id.et_userName, "field 'mEtUserName'", EditText.class);
    target.mEtVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.mTvVerify = finder.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", AppCompatTextView.class);
    target.mTvProtocol = finder.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mBtnBindMobileDone = finder.findRequiredViewAsType(source, R.id.btn_bind_mobile_done, "field 'mBtnBindMobileDone'", Button.class);
    target.mTvRelationService = finder.findRequiredViewAsType(source, R.id.tv_relation_service, "field 'mTvRelationService'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mEtUserName = null;
    target.mEtVerify = null;
    target.mTvVerify = null;
    target.mTvProtocol = null;
    target.mBtnBindMobileDone = null;
    target.mTvRelationService = null;

    // Dropping the reference releases the activity and marks this binding as cleared.
    this.target = null;
  }
}
