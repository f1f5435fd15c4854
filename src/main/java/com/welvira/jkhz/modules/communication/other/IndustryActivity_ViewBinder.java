/*
 * Binds an IndustryActivity to its views by creating an IndustryActivity_ViewBinding, which looks
 * them up at once and clears them when unbind is called.
 */
package com.welvira.jkhz.modules.communication.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndustryActivity_ViewBinder
    implements ViewBinder<IndustryActivity> {
  @Override
  public Unbinder bind(Finder finder, IndustryActivity target, Object source) {
    return new IndustryActivity_ViewBinding<>(target, finder, source);
  }
}
