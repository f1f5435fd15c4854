/*
 * Binding entry point for MyBusinessFragment: bind creates a MyBusinessFragment_ViewBinding for
 * the target and source and returns it as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyBusinessFragment_ViewBinder implements ViewBinder<MyBusinessFragment> {
  @Override
  public Unbinder bind(Finder finder, MyBusinessFragment target, Object source) {
    return new MyBusinessFragment_ViewBinding<>(target, finder, source);
  }
}
