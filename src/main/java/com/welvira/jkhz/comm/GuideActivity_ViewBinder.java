/*
 * Hands Butter Knife a new GuideActivity_ViewBinding for the given activity, which binds its views
 * and click handlers.
 */
package com.welvira.jkhz.comm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
  @Override
  public Unbinder bind(Finder finder, GuideActivity target, Object source) {
    return new GuideActivity_ViewBinding<>(target, finder, source);
  }
}
