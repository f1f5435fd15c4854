/*
 * Supplies ButterKnife's binder for SettingPasswordWindow: bind creates a
 * SettingPasswordWindow_ViewBinding from the target, the finder and the source view.
 */
package com.welvira.jkhz.define.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPasswordWindow_ViewBinder implements ViewBinder<SettingPasswordWindow> {
  @Override public Unbinder bind(Finder finder, SettingPasswordWindow target, Object source) {
    return new SettingPasswordWindow_ViewBinding<>(target, finder, source);
  }
}
