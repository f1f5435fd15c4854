/*
 * Butter Knife entry point that creates a RecordFragment_ViewBinding for a fragment and view
 * source, returned as its Unbinder.
 */
package com.welvira.jkhz.modules.business.subpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordFragment_ViewBinder implements ViewBinder<RecordFragment> {
  @Override
  public Unbinder bind(Finder finder, RecordFragment target, Object source) {
    return new RecordFragment_ViewBinding<>(target, finder, source);
  }
}
