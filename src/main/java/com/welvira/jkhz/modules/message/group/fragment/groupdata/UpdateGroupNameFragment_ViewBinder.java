/*
 * Returns a new UpdateGroupNameFragment_ViewBinding for the target. That binding fills the views
 * now and clears them when the returned Unbinder's unbind runs.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateGroupNameFragment_ViewBinder implements ViewBinder<UpdateGroupNameFragment> {
  @Override public Unbinder bind(Finder finder, UpdateGroupNameFragment target, Object source) {
    return new UpdateGroupNameFragment_ViewBinding<>(target, finder, source);
  }
}
