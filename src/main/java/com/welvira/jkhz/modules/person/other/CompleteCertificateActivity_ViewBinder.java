/*
 * Gives ButterKnife a binder for CompleteCertificateActivity; each bind call passes the finder,
 * target and source to a new CompleteCertificateActivity_ViewBinding and returns it as the
 * Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteCertificateActivity_ViewBinder implements ViewBinder<CompleteCertificateActivity> {
  @Override
  public Unbinder bind(Finder finder, CompleteCertificateActivity target, Object source) {
    return new CompleteCertificateActivity_ViewBinding<>(target, finder, source);
  }
}
