/*
 * Supplies ButterKnife's binder for WritePopup, which builds a WritePopup_ViewBinding from the
 * target, finder and source.
 */
package com.welvira.jkhz.define.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WritePopup_ViewBinder implements ViewBinder<WritePopup> {
  @Override public Unbinder bind(Finder finder, WritePopup target, Object source) {
    return new WritePopup_ViewBinding<>(target, finder, source);
  }
}
