/*
 * Creates a FriendActivity_ViewBinding for a FriendActivity so Butter Knife binds its annotated
 * views and can later unbind them.
 */
package com.welvira.jkhz.modules.message.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendActivity_ViewBinder implements ViewBinder<FriendActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendActivity target, Object source) {
    return new FriendActivity_ViewBinding<>(target, finder, source);
  }
}
