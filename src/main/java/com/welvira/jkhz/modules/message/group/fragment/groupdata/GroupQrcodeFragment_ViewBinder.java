/*
 * Gives ButterKnife its entry point for GroupQrcodeFragment: bind passes the fragment, view finder
 * and source to a new GroupQrcodeFragment_ViewBinding, which fills the view fields and is returned
 * as the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupQrcodeFragment_ViewBinder implements ViewBinder<com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupQrcodeFragment> {
  @Override
  public Unbinder bind(Finder finder, com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupQrcodeFragment target, Object source) {
    return new com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupQrcodeFragment_ViewBinding<>(target, finder, source);
  }
}
