/*
 * Butter Knife binder that creates a WebActivity_ViewBinding to bind WebActivity's annotated
 * views.
 */
package com.welvira.jkhz.comm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
