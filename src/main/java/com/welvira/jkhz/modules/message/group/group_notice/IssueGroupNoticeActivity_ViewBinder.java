/*
 * Lets ButterKnife bind an IssueGroupNoticeActivity by passing all work to
 * IssueGroupNoticeActivity_ViewBinding.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IssueGroupNoticeActivity_ViewBinder implements ViewBinder<IssueGroupNoticeActivity> {
  @Override public Unbinder bind(Finder finder, IssueGroupNoticeActivity target, Object source) {
    // The returned binding is also the Unbinder that later clears the same fields.
    return new IssueGroupNoticeActivity_ViewBinding<>(target, finder, source);
  }
}
