/*
 * Hands a MyBusinessActivity and its view source to MyBusinessActivity_ViewBinding, returning that
 * binding as the Unbinder that releases the bound views.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyBusinessActivity_ViewBinder implements ViewBinder<MyBusinessActivity> {
  @Override
  public Unbinder bind(Finder finder, MyBusinessActivity target, Object source) {
    return new MyBusinessActivity_ViewBinding<>(target, finder, source);
  }
}
