/*
 * Supplies ButterKnife's binder for AllianceShareLVAdapter.ViewHolder: bind creates an
 * AllianceShareLVAdapter$ViewHolder_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllianceShareLVAdapter$ViewHolder_ViewBinder implements ViewBinder<AllianceShareLVAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AllianceShareLVAdapter.ViewHolder target, Object source) {
    return new AllianceShareLVAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
