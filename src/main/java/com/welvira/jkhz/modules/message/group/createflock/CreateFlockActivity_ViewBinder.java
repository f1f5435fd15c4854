/*
 * Plugs CreateFlockActivity into Butter Knife's ViewBinder contract, handing all view lookup to
 * its CreateFlockActivity_ViewBinding class.
 */
package com.welvira.jkhz.modules.message.group.createflock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateFlockActivity_ViewBinder implements ViewBinder<CreateFlockActivity> {
  @Override public Unbinder bind(Finder finder, final CreateFlockActivity target, Object source) {
    // Keep the returned Unbinder to release these bindings later.
    return new CreateFlockActivity_ViewBinding<>(target, finder, source);
  }
}
