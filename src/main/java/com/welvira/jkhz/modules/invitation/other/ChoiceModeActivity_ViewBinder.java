/*
 * Butter Knife binder hook that binds a ChoiceModeActivity by returning a new
 * ChoiceModeActivity_ViewBinding as its Unbinder.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoiceModeActivity_ViewBinder implements ViewBinder<ChoiceModeActivity> {
  @Override
  public Unbinder bind(Finder finder, ChoiceModeActivity target, Object source) {
    return new ChoiceModeActivity_ViewBinding<>(target, finder, source);
  }
}
