/*
 * ButterKnife entry point for DynaFragment: bind creates a DynaFragment_ViewBinding, which fills
 * the fragment's view fields from source, and returns it so the caller can unbind later.
 */
package com.welvira.jkhz.modules.business.subpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynaFragment_ViewBinder implements ViewBinder<DynaFragment> {
  public Unbinder bind(Finder finder, DynaFragment target, Object source) {
    Unbinder unbinder = new DynaFragment_ViewBinding<DynaFragment>(target, finder, source);
    return unbinder;
  }

}
