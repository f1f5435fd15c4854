/*
 * Butter Knife binder hook that binds a CityPickerActivity by returning a new
 * CityPickerActivity_ViewBinding as its Unbinder.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityPickerActivity_ViewBinder implements ViewBinder<CityPickerActivity> {
  @Override
  public Unbinder bind(Finder finder, CityPickerActivity target, Object source) {
    return new CityPickerActivity_ViewBinding<>(target, finder, source);
  }
}
