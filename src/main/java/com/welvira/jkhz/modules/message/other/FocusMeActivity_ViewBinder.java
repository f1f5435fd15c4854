/*
 * Butter Knife view binder that passes a FocusMeActivity and its view source to
 * FocusMeActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FocusMeActivity_ViewBinder implements ViewBinder<FocusMeActivity> {
  @Override
  public Unbinder bind(Finder finder, FocusMeActivity target, Object source) {
    return new FocusMeActivity_ViewBinding<>(target, finder, source);
  }
}
