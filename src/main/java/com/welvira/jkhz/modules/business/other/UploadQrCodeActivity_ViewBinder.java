/*
 * Butter Knife binder for UploadQrCodeActivity: bind returns a new
 * UploadQrCodeActivity_ViewBinding for the target and source, which serves as the Unbinder.
 */
package com.welvira.jkhz.modules.business.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadQrCodeActivity_ViewBinder implements ViewBinder<UploadQrCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadQrCodeActivity target, Object source) {
    return new UploadQrCodeActivity_ViewBinding<>(target, finder, source);
  }
}
