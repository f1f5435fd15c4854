/*
 * Binds a PreLocateActivity by constructing a PreLocateActivity_ViewBinding, which assigns the
 * activity's view fields immediately and serves as the returned Unbinder.
 */
package com.welvira.jkhz.modules.message.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreLocateActivity_ViewBinder implements ViewBinder<PreLocateActivity> {
  @Override
  public Unbinder bind(final Finder finder, final PreLocateActivity target, Object source) {
    return new PreLocateActivity_ViewBinding<>(target, finder, source);
  }
}
