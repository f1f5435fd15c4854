/*
 * Creates the PersonageSettingFragment_ViewBinding that fills the fragment's views; the returned
 * Unbinder is what later clears them.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonageSettingFragment_ViewBinder implements ViewBinder<PersonageSettingFragment> {
  @Override public Unbinder bind(Finder finder, PersonageSettingFragment target, Object source) {
    return new PersonageSettingFragment_ViewBinding<>(target, finder, source);
  }
}
