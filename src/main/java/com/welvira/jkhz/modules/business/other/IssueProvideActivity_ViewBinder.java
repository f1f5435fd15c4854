/*
 * Implements ButterKnife's ViewBinder for IssueProvideActivity by passing each bind call to a new
 * IssueProvideActivity_ViewBinding.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IssueProvideActivity_ViewBinder implements ViewBinder<IssueProvideActivity> {
  @Override
  public Unbinder bind(Finder finder, IssueProvideActivity target, Object source) {
    // A fresh binding is created per call, so each bind returns its own Unbinder.
    return new IssueProvideActivity_ViewBinding<>(target, finder, source);
  }
}
