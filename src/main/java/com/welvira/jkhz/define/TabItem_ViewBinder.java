/*
 * Butter Knife entry point for TabItem: bind builds a TabItem_ViewBinding, which finds the views
 * now and clears them through unbind.
 */
package com.welvira.jkhz.define;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabItem_ViewBinder implements ViewBinder<TabItem> {
  @Override public Unbinder bind(Finder finder, TabItem target, Object source) {
    return new TabItem_ViewBinding<>(target, finder, source);
  }
}
