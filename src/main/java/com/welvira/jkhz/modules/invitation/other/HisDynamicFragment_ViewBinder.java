/*
 * Butter Knife hook for HisDynamicFragment: bind returns a new HisDynamicFragment_ViewBinding,
 * whose constructor fills the fragment's view fields.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HisDynamicFragment_ViewBinder implements ViewBinder<HisDynamicFragment> {
  @Override
  public Unbinder bind(Finder finder, HisDynamicFragment target, Object source) {
    return new HisDynamicFragment_ViewBinding<>(target, finder, source);
  }
}
