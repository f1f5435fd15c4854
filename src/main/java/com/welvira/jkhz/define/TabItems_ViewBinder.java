/*
 * Butter Knife entry point for TabItems: bind returns a new TabItems_ViewBinding for the target
 * and source, and the caller later calls unbind on it.
 */
package com.welvira.jkhz.define;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabItems_ViewBinder implements ViewBinder<TabItems> {
  @Override public Unbinder bind(Finder finder, TabItems target, Object source) {
    return new TabItems_ViewBinding<>(target, finder, source);
  }
}
