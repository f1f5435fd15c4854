/*
 * Binding entry point for MyCertificateActivity: bind wraps the target, Finder and source in a
 * MyCertificateActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCertificateActivity_ViewBinder implements ViewBinder<MyCertificateActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCertificateActivity target, Object source) {
    return new MyCertificateActivity_ViewBinding<>(target, finder, source);
  }
}
