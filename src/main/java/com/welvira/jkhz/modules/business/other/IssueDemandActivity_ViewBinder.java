/*
 * Butter Knife binder that passes each IssueDemandActivity bind request to a new
 * IssueDemandActivity_ViewBinding.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IssueDemandActivity_ViewBinder implements ViewBinder<IssueDemandActivity> {
  @Override
  public Unbinder bind(Finder finder, IssueDemandActivity target, Object source) {
    // The new binding object is also the Unbinder returned for this target.
    return new IssueDemandActivity_ViewBinding<>(target, finder, source);
  }
}
