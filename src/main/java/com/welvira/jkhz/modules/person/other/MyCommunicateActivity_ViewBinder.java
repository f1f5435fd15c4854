/*
 * Lets Butter Knife bind a MyCommunicateActivity: bind passes target, finder and source to a new
 * MyCommunicateActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCommunicateActivity_ViewBinder implements ViewBinder<MyCommunicateActivity> {
  @Override public Unbinder bind(Finder finder, MyCommunicateActivity target, Object source) {
    return new MyCommunicateActivity_ViewBinding<>(target, finder, source);
  }
}
