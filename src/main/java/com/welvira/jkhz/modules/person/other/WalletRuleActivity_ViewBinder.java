/*
 * Binds WalletRuleActivity's views with ButterKnife; bind builds a WalletRuleActivity_ViewBinding
 * from target, finder and source, returned as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletRuleActivity_ViewBinder implements ViewBinder<WalletRuleActivity> {
  @Override
  public Unbinder bind(final Finder finder, final WalletRuleActivity target, Object source) {
    return new WalletRuleActivity_ViewBinding<>(target, finder, source);
  }
}
