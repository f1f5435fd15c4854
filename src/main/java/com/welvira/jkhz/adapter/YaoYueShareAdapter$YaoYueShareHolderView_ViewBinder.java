/*
 * Gives ButterKnife a factory for the holder's bindings: bind passes the target, finder and source
 * to a new binding object, whose unbind clears them later.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YaoYueShareAdapter$YaoYueShareHolderView_ViewBinder implements ViewBinder<YaoYueShareAdapter.YaoYueShareHolderView> {
  @Override
  public Unbinder bind(Finder finder, YaoYueShareAdapter.YaoYueShareHolderView target, Object source) {
    return new YaoYueShareAdapter$YaoYueShareHolderView_ViewBinding<>(target, finder, source);
  }
}
