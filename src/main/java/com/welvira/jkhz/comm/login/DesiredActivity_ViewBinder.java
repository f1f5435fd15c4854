/*
 * Supplies the ButterKnife binder for DesiredActivity: each bind call returns a fresh
 * DesiredActivity_ViewBinding wiring that target's views.
 */
package com.welvira.jkhz.comm.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DesiredActivity_ViewBinder implements ViewBinder<DesiredActivity> {
  @Override public Unbinder bind(Finder finder, DesiredActivity target, Object source) {
    return new DesiredActivity_ViewBinding<>(target, finder, source);
  }
}
