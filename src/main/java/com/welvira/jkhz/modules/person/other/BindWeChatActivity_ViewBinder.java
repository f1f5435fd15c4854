/*
 * Butter Knife factory that wraps the activity and view source in a new
 * BindWeChatActivity_ViewBinding and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindWeChatActivity_ViewBinder implements ViewBinder<BindWeChatActivity> {
  @Override
  public Unbinder bind(Finder finder, BindWeChatActivity target, Object source) {
    return new BindWeChatActivity_ViewBinding<>(target, finder, source);
  }
}
