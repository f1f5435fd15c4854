/*
 * Butter Knife entry point: bind creates a FriendSetActivity_ViewBinding, whose constructor looks
 * up every view, and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendSetActivity_ViewBinder implements ViewBinder<FriendSetActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendSetActivity target, Object source) {
    return new FriendSetActivity_ViewBinding<>(target, finder, source);
  }
}
