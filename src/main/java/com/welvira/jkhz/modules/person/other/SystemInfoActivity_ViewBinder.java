/*
 * Builds a SystemInfoActivity_ViewBinding for the given target, finder and source, and returns it
 * as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemInfoActivity_ViewBinder implements ViewBinder<SystemInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemInfoActivity target, Object source) {
    return new SystemInfoActivity_ViewBinding<>(target, finder, source);
  }
}
