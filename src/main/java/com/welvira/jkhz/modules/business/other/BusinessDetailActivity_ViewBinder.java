/*
 * Hands Butter Knife a binder whose bind call creates a fresh binding for each target and returns
 * it as the Unbinder.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessDetailActivity_ViewBinder implements ViewBinder<BusinessDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BusinessDetailActivity target,
      Object source) {
    return new BusinessDetailActivity_ViewBinding<>(target, finder, source);
  }
}
