/*
 * Hands each bind request to a new binding object, which fills the fragment's view fields at once.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupShareListFragment_ViewBinder implements ViewBinder<GroupShareListFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupShareListFragment target, Object source) {
    // The returned object is what later clears those fields.
    return new GroupShareListFragment_ViewBinding<>(target, finder, source);
  }
}
