/*
 * Lets ButterKnife bind a ManageGroupWindow: bind returns a ManageGroupWindow_ViewBinding that
 * fills the window's three view fields from source.
 */
package com.welvira.jkhz.define.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageGroupWindow_ViewBinder implements ViewBinder<ManageGroupWindow> {
  @Override
  public Unbinder bind(Finder finder, ManageGroupWindow target, Object source) {
    return new ManageGroupWindow_ViewBinding<>(target, finder, source);
  }
}
