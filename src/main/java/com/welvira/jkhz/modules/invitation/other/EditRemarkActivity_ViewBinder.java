/*
 * Hands ButterKnife a binder for EditRemarkActivity: each bind call builds an
 * EditRemarkActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.welvira.jkhz.modules.invitation.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditRemarkActivity_ViewBinder implements ViewBinder<EditRemarkActivity> {
  @Override
  public Unbinder bind(Finder finder, EditRemarkActivity target, Object source) {
    return new EditRemarkActivity_ViewBinding(target, finder, source);
  }
}
