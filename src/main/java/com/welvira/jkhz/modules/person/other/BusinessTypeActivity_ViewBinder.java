/*
 * Gives ButterKnife a binder for the activity: bind passes the target, finder and source to the
 * activity's binding class, which looks up the views.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessTypeActivity_ViewBinder implements ViewBinder<BusinessTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, BusinessTypeActivity target, Object source) {
    return new BusinessTypeActivity_ViewBinding<>(target, finder, source);
  }
}
