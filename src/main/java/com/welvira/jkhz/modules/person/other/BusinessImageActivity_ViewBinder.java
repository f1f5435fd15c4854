/*
 * Butter Knife binder that creates a BusinessImageActivity_ViewBinding to bind the activity's
 * views from the given finder and source.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessImageActivity_ViewBinder implements ViewBinder<BusinessImageActivity> {
  @Override
  public Unbinder bind(Finder finder, BusinessImageActivity target, Object source) {
    return new BusinessImageActivity_ViewBinding(target, finder, source);
  }
}
