/*
 * Butter Knife binder for PhoneVerifyActivity; it delegates all view lookup and later unbinding to
 * a new PhoneVerifyActivity_ViewBinding.
 */
package com.welvira.jkhz.comm.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneVerifyActivity_ViewBinder implements ViewBinder<PhoneVerifyActivity> {
  @Override public Unbinder bind(Finder finder, PhoneVerifyActivity target, Object source) {
    return new PhoneVerifyActivity_ViewBinding<>(target, finder, source);
  }
}
