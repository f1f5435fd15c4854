/*
 * Butter Knife calls bind to attach AddGroupVerifyActivity's views; it returns an
 * AddGroupVerifyActivity_ViewBinding, which later serves as the Unbinder.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGroupVerifyActivity_ViewBinder implements ViewBinder<AddGroupVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGroupVerifyActivity target, Object source) {
    return new AddGroupVerifyActivity_ViewBinding<>(target, finder, source);
  }
}
