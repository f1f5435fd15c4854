/*
 * Butter Knife entry point for this activity: bind creates a
 * SettingPayPasswordActivity_ViewBinding that fills the target's view fields from the source.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPayPasswordActivity_ViewBinder implements ViewBinder<SettingPayPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPayPasswordActivity target, Object source) {
    return new SettingPayPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
