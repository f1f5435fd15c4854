/*
 * Binds BindMobileActivity's @BindView fields by returning a new BindMobileActivity_ViewBinding on
 * each bind call.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindMobileActivity_ViewBinder implements ViewBinder<BindMobileActivity> {
  @Override public Unbinder bind(Finder finder, BindMobileActivity target, Object source) {
    return new BindMobileActivity_ViewBinding<>(target, finder, source);
  }
}
