/*
 * ButterKnife binder: bind builds a NoticeDetailActivity_ViewBinding that fills the activity's
 * view fields through finder and source, and returns it as the Unbinder for later release.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeDetailActivity_ViewBinder implements ViewBinder<NoticeDetailActivity> {
  @Override
  public Unbinder bind(Finder finder,
      NoticeDetailActivity noticeDetailActivity, Object obj) {
    return new NoticeDetailActivity_ViewBinding<>(noticeDetailActivity, finder, obj);
  }
}
