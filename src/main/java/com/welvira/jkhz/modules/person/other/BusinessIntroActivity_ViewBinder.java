/*
 * Butter Knife calls bind to attach views to a BusinessIntroActivity; it passes the target, finder
 * and source to a new BusinessIntroActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessIntroActivity_ViewBinder implements ViewBinder<BusinessIntroActivity> {
  @Override
  public Unbinder bind(Finder finder, BusinessIntroActivity target,
      Object source) {
    return new BusinessIntroActivity_ViewBinding<>(target, finder, source);
  }
}
