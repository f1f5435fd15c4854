/*
 * Hands an ILookFragment and its view source to ILookFragment_ViewBinding, returning that binding
 * as the Unbinder that later releases them.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ILookFragment_ViewBinder implements ViewBinder<ILookFragment> {
  @Override
  public Unbinder bind(Finder finder, ILookFragment target, Object source) {
    return new ILookFragment_ViewBinding<>(target, finder, source);
  }
}
