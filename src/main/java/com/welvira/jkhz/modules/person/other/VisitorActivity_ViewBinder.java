/*
 * Builds a VisitorActivity_ViewBinding for the given target, finder and source, and returns it as
 * the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VisitorActivity_ViewBinder implements ViewBinder<VisitorActivity> {
  @Override
  public Unbinder bind(Finder finder, VisitorActivity target, Object source) {
    return new VisitorActivity_ViewBinding<>(target, finder, source);
  }
}
