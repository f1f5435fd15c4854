package com.welvira.jkhz.modules.message.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for TimePickerActivity: bind creates a TimePickerActivity_ViewBinding, which looks
 * up the calendar view immediately and is returned as the Unbinder that later clears it.
 */
public final class TimePickerActivity_ViewBinder implements ViewBinder<TimePickerActivity> {
  @Override public Unbinder bind(Finder finder, TimePickerActivity target, Object source) {
    return new TimePickerActivity_ViewBinding<>(target, finder, source);
  }
}
