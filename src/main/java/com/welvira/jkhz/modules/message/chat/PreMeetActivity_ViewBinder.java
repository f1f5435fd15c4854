/*
 * Binds a PreMeetActivity by returning a new PreMeetActivity_ViewBinding built from the given
 * finder, target activity and source.
 */
package com.welvira.jkhz.modules.message.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreMeetActivity_ViewBinder implements ViewBinder<PreMeetActivity> {
  @Override
  public Unbinder bind(final Finder finder, final PreMeetActivity target, Object source) {
    return new PreMeetActivity_ViewBinding<>(target, finder, source);
  }
}
