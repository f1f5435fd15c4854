/*
 * Butter Knife view binder that passes a DiscussActivity and its view source to
 * DiscussActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscussActivity_ViewBinder implements ViewBinder<DiscussActivity> {
  @Override
  public Unbinder bind(Finder finder, DiscussActivity target, Object source) {
    return new DiscussActivity_ViewBinding<>(target, finder, source);
  }
}
