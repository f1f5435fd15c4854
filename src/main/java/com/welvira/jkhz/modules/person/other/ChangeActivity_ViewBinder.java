/*
 * Supplies ButterKnife's binder for ChangeActivity, handing each bind request to a new
 * ChangeActivity_ViewBinding that does the view lookups.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeActivity_ViewBinder implements ViewBinder<ChangeActivity> {
  @Override public Unbinder bind(Finder finder, final ChangeActivity target, Object source) {
    return new ChangeActivity_ViewBinding<>(target, finder, source);
  }
}
