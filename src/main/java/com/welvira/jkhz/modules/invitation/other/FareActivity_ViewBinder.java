/*
 * Hands ButterKnife a binder for FareActivity: each bind call builds a FareActivity_ViewBinding
 * from the target, finder and source.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FareActivity_ViewBinder implements ViewBinder<FareActivity> {
  @Override
  public Unbinder bind(Finder finder, FareActivity target, Object source) {
    return new FareActivity_ViewBinding(target, finder, source);
  }
}
