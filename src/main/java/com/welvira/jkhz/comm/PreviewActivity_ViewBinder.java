/*
 * Butter Knife binder that creates a PreviewActivity_ViewBinding to bind PreviewActivity's
 * annotated views.
 */
package com.welvira.jkhz.comm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewActivity_ViewBinder implements ViewBinder<PreviewActivity> {
  @Override public Unbinder bind(Finder finder, PreviewActivity target, Object source) {
    return new PreviewActivity_ViewBinding<>(target, finder, source);
  }
}
