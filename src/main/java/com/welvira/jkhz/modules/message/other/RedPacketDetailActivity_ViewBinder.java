/*
 * Connects RedPacketDetailActivity to ButterKnife by creating a new
 * RedPacketDetailActivity_ViewBinding on every bind call.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketDetailActivity_ViewBinder implements ViewBinder<RedPacketDetailActivity> {
  /**
   * The finder and source are passed on unchanged, after the target.
   */
  @Override public Unbinder bind(Finder finder, RedPacketDetailActivity target, Object source) {
    return new RedPacketDetailActivity_ViewBinding<>(target, finder, source);
  }
}
