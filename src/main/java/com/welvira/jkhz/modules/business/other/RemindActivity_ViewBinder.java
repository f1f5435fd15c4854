/*
 * Butter Knife binder for RemindActivity: bind creates a RemindActivity_ViewBinding, which fills
 * the views at once and serves as the Unbinder.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RemindActivity_ViewBinder implements ViewBinder<RemindActivity> {
  @Override
  public Unbinder bind(Finder finder, RemindActivity target, Object source) {
    return new RemindActivity_ViewBinding<>(target, finder, source);
  }
}
