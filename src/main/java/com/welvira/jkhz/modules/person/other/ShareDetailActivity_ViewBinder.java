/*
 * Gives Butter Knife a factory that binds ShareDetailActivity's views through
 * ShareDetailActivity_ViewBinding.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDetailActivity_ViewBinder implements ViewBinder<ShareDetailActivity> {
  @Override public Unbinder bind(Finder finder, ShareDetailActivity target, Object source) {
    // The returned Unbinder is what later sets those view fields back to null.
    return new ShareDetailActivity_ViewBinding<>(target, finder, source);
  }
}
