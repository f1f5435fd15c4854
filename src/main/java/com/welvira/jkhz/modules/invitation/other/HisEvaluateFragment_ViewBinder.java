/*
 * Links HisEvaluateFragment to ButterKnife by creating the binding object that fills and clears
 * its view fields.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HisEvaluateFragment_ViewBinder implements ViewBinder<HisEvaluateFragment> {
  @Override public Unbinder bind(Finder finder, HisEvaluateFragment target, Object source) {
    return new HisEvaluateFragment_ViewBinding<>(target, finder, source);
  }
}
