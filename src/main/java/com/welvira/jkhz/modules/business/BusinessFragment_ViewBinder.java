/*
 * Supplies the binder that creates a BusinessFragment_ViewBinding, which fills the fragment's view
 * fields from the given source.
 */
package com.welvira.jkhz.modules.business;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessFragment_ViewBinder implements ViewBinder<BusinessFragment> {
  @Override
  public Unbinder bind(Finder finder, BusinessFragment target, Object source) {
    return new BusinessFragment_ViewBinding<>(target, finder, source);
  }
}
