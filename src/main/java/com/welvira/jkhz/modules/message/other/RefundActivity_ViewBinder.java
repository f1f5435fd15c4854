/*
 * Connects RefundActivity to ButterKnife by creating a new RefundActivity_ViewBinding on every
 * bind call.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundActivity_ViewBinder implements ViewBinder<RefundActivity> {
  /**
   * The caller keeps the returned Unbinder so the bindings can be released later.
   */
  @Override public Unbinder bind(Finder finder, RefundActivity target, Object source) {
    return new RefundActivity_ViewBinding<>(target, finder, source);
  }
}
