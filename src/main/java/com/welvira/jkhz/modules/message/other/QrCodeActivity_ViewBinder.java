/*
 * Connects QrCodeActivity to ButterKnife by creating a new QrCodeActivity_ViewBinding on every
 * bind call.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QrCodeActivity_ViewBinder implements ViewBinder<QrCodeActivity> {
  /**
   * The caller keeps the returned Unbinder so the bindings can be released later.
   */
  @Override public Unbinder bind(Finder finder, QrCodeActivity target, Object source) {
    return new QrCodeActivity_ViewBinding<>(target, finder, source);
  }
}
