/*
 * Lets Butter Knife bind a UserDataActivity's views by passing each bind call to a new
 * UserDataActivity_ViewBinding.
 */
package com.welvira.jkhz.comm.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDataActivity_ViewBinder implements ViewBinder<UserDataActivity> {
  @Override
  public Unbinder bind(Finder finder, UserDataActivity target, Object source) {
    // Each call builds a fresh binding and returns it as the Unbinder.
    return new UserDataActivity_ViewBinding<>(target, finder, source);
  }
}
