/*
 * Butter Knife factory that binds a RedPacketWindow by building a RedPacketWindow_ViewBinding,
 * which is returned as the Unbinder that later clears those views.
 */
package com.welvira.jkhz.define.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketWindow_ViewBinder implements ViewBinder<RedPacketWindow> {
  @Override
  public Unbinder bind(Finder finder, RedPacketWindow target, Object source) {
    return new RedPacketWindow_ViewBinding<>(target, finder, source);
  }
}
