/*
 * Gives ButterKnife a binder for the adapter's row holder: bind hands the target, finder and
 * source to the row binding class, whose constructor looks the views up.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessTypeActivity$BusinessTypeAdapter$ViewHolder_ViewBinder
    implements ViewBinder<BusinessTypeActivity.BusinessTypeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BusinessTypeActivity.BusinessTypeAdapter.ViewHolder target,
      Object source) {
    return new BusinessTypeActivity$BusinessTypeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
