/*
 * Lets ButterKnife bind views for a ChatGetRedPacketWindow by passing each bind call to a new
 * ChatGetRedPacketWindow_ViewBinding.
 */
package com.welvira.jkhz.define.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatGetRedPacketWindow_ViewBinder implements ViewBinder<ChatGetRedPacketWindow> {
  @Override public Unbinder bind(Finder finder, ChatGetRedPacketWindow target, Object source) {
    // Each call builds a fresh binding, returned as the Unbinder that later releases it.
    return new ChatGetRedPacketWindow_ViewBinding<>(target, finder, source);
  }
}
