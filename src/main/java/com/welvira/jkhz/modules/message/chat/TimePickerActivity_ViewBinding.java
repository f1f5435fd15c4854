/*
 * Binds the single MaterialCalendarView found under mcv_time_calender into the target activity
 * when constructed, and throws if the view is absent or of another class. unbind nulls that field
 * and then target, so a second unbind throws.
 */
package com.welvira.jkhz.modules.message.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

import voice.calendar.MaterialCalendarView;

public class TimePickerActivity_ViewBinding<T extends TimePickerActivity> implements Unbinder {
  protected T target;

  public TimePickerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mcv_time_calender = finder.findRequiredViewAsType(source, R.id.mcv_time_calender, "field 'mcv_time_calender'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mcv_time_calender = null;

    this.target = null;
  }
}
