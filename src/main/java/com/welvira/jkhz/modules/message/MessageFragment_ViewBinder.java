/*
 * Butter Knife entry point for MessageFragment: bind creates a MessageFragment_ViewBinding, which
 * finds the fragment's views in source and is returned as the Unbinder that later clears them.
 */
package com.welvira.jkhz.modules.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageFragment_ViewBinder implements ViewBinder<MessageFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageFragment target, Object source) {
    return new MessageFragment_ViewBinding<>(target, finder, source);
  }
}
