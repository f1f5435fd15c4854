/*
 * Gives ButterKnife the bind entry point for ResetPwdActivity. Each call wraps the activity and
 * its view source in a new ResetPwdActivity_ViewBinding, and that binding's constructor does all
 * the view lookups.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdActivity_ViewBinder implements ViewBinder<ResetPwdActivity> {
  @Override public Unbinder bind(Finder finder, ResetPwdActivity target, Object source) {
    // The returned binding is the Unbinder the activity releases later. Each bind call creates a
    // separate one.
    return new ResetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
