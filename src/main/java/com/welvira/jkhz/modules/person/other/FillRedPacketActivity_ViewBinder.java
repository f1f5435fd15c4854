/*
 * Gives ButterKnife a factory for FillRedPacketActivity: each bind call builds a
 * FillRedPacketActivity_ViewBinding that fills the activity's view fields.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FillRedPacketActivity_ViewBinder implements ViewBinder<FillRedPacketActivity> {
  @Override
  public Unbinder bind(Finder finder, FillRedPacketActivity target, Object source) {
    return new FillRedPacketActivity_ViewBinding<>(target, finder, source);
  }
}
