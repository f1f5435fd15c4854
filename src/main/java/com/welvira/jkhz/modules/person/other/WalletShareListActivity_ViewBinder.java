/*
 * Butter Knife binder for WalletShareListActivity: bind wraps the target, finder and source in a
 * WalletShareListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletShareListActivity_ViewBinder implements ViewBinder<WalletShareListActivity> {
  @Override
  public Unbinder bind(Finder finder, WalletShareListActivity target, Object source) {
    return new WalletShareListActivity_ViewBinding<>(target, finder, source);
  }
}
