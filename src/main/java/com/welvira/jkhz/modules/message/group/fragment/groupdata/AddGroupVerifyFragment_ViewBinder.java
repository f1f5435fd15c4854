/*
 * Gives ButterKnife its entry point for AddGroupVerifyFragment: bind passes the fragment, view
 * finder and source to a new AddGroupVerifyFragment_ViewBinding, which fills the view fields and
 * is returned as the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGroupVerifyFragment_ViewBinder implements ViewBinder<com.welvira.jkhz.modules.message.group.fragment.groupdata.AddGroupVerifyFragment> {
  @Override
  public Unbinder bind(Finder finder, com.welvira.jkhz.modules.message.group.fragment.groupdata.AddGroupVerifyFragment target, Object source) {
    return new com.welvira.jkhz.modules.message.group.fragment.groupdata.AddGroupVerifyFragment_ViewBinding<>(target, finder, source);
  }
}
