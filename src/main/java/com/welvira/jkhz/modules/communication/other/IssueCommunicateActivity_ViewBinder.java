/*
 * Hands the activity, finder and view source to a new IssueCommunicateActivity_ViewBinding, whose
 * constructor does every lookup, and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.communication.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IssueCommunicateActivity_ViewBinder implements ViewBinder<IssueCommunicateActivity> {
  @Override public Unbinder bind(Finder finder, IssueCommunicateActivity target, Object source) {
    return new IssueCommunicateActivity_ViewBinding<>(target, finder, source);
  }
}
