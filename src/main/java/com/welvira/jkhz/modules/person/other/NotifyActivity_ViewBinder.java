/*
 * Lets Butter Knife bind NotifyActivity by handing each bind request to a new
 * NotifyActivity_ViewBinding.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifyActivity_ViewBinder implements ViewBinder<NotifyActivity> {
  @Override
  public Unbinder bind(Finder finder, NotifyActivity target, Object source) {
    // Each call builds a separate binding, returned as the Unbinder for that target.
    return new NotifyActivity_ViewBinding<>(target, finder, source);
  }
}
