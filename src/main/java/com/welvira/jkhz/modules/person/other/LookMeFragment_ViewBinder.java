/*
 * Hands a LookMeFragment and its view source to LookMeFragment_ViewBinding, returning that binding
 * as the Unbinder that later clears the fields.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookMeFragment_ViewBinder implements ViewBinder<LookMeFragment> {
  @Override
  public Unbinder bind(Finder finder, LookMeFragment target, Object source) {
    return new LookMeFragment_ViewBinding<>(target, finder, source);
  }
}
