/*
 * Supplies Butter Knife with a binder for the adapter row holder; bind returns a binding that
 * fills the holder's view fields and later clears them through unbind.
 */
package com.welvira.jkhz.comm.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndustryChoiceActivity$IndustryChoiceAdapter$ViewHolder_ViewBinder implements ViewBinder<IndustryChoiceActivity.IndustryChoiceAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, IndustryChoiceActivity.IndustryChoiceAdapter.ViewHolder target, Object source) {
    return new IndustryChoiceActivity$IndustryChoiceAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
