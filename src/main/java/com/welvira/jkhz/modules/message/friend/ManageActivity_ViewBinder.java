/*
 * Creates a ManageActivity_ViewBinding for a ManageActivity so Butter Knife binds its annotated
 * views and can later unbind them.
 */
package com.welvira.jkhz.modules.message.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageActivity_ViewBinder implements ViewBinder<ManageActivity> {
  @Override
  public Unbinder bind(Finder finder, ManageActivity target, Object source) {
    return new ManageActivity_ViewBinding<>(target, finder, source);
  }
}
