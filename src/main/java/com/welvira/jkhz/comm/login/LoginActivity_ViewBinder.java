/*
 * Butter Knife binder for LoginActivity; it returns a LoginActivity_ViewBinding that binds the
 * annotated views for the given target and source.
 */
package com.welvira.jkhz.comm.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
