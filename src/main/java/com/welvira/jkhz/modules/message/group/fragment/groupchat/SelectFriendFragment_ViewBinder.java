/*
 * Gives ButterKnife a factory that binds a SelectFriendFragment by creating a
 * SelectFriendFragment_ViewBinding over the given source.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFriendFragment_ViewBinder implements ViewBinder<SelectFriendFragment> {
  @Override public Unbinder bind(Finder finder, SelectFriendFragment target, Object source) {
    return new SelectFriendFragment_ViewBinding<>(target, finder, source);
  }
}
