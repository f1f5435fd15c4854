/*
 * Butter Knife binder that hands a DemandActivity to DemandActivity_ViewBinding, which binds its
 * annotated views.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandActivity_ViewBinder implements ViewBinder<DemandActivity> {
  @Override public Unbinder bind(Finder finder, DemandActivity target, Object source) {
    return new DemandActivity_ViewBinding<>(target, finder, source);
  }
}
