/*
 * Binds a BusinessSearchActivity by constructing a BusinessSearchActivity_ViewBinding from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BusinessSearchActivity_ViewBinder implements ViewBinder<BusinessSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, BusinessSearchActivity target, Object source) {
    return new BusinessSearchActivity_ViewBinding<>(target, finder, source);
  }
}
