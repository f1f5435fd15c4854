/*
 * Supplies Butter Knife with the activity's binder; bind wraps the activity, finder and source in
 * a new binding that also acts as the Unbinder.
 */
package com.welvira.jkhz.comm.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndustryChoiceActivity_ViewBinder implements ViewBinder<IndustryChoiceActivity> {
  @Override public Unbinder bind(Finder finder, IndustryChoiceActivity target, Object source) {
    return new IndustryChoiceActivity_ViewBinding<>(target, finder, source);
  }
}
