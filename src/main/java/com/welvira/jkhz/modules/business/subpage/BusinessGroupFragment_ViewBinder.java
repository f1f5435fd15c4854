/*
 * ButterKnife entry point for BusinessGroupFragment: bind builds the matching binding object,
 * which looks up the fragment's views in source, and returns it as the Unbinder the caller later
 * uses to release them.
 */
package com.welvira.jkhz.modules.business.subpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessGroupFragment_ViewBinder implements ViewBinder<BusinessGroupFragment> {
  public Unbinder bind(Finder finder, BusinessGroupFragment target, Object source) {
    Unbinder unbinder = new BusinessGroupFragment_ViewBinding<BusinessGroupFragment>(target, finder, source);
    return unbinder;
  }

}
