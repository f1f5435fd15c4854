/*
 * ButterKnife's ViewBinder for IssueGroupDynamicActivity: bind passes target, finder and source
 * into a new IssueGroupDynamicActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IssueGroupDynamicActivity_ViewBinder implements ViewBinder<IssueGroupDynamicActivity> {
  @Override
  public Unbinder bind(Finder finder, IssueGroupDynamicActivity target, Object source) {
    return new IssueGroupDynamicActivity_ViewBinding<>(target, finder, source);
  }
}
