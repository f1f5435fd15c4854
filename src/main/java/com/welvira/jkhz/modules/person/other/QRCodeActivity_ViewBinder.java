/*
 * Hands ButterKnife's binding call for QRCodeActivity to the matching view binding class.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QRCodeActivity_ViewBinder implements ViewBinder<QRCodeActivity> {
  @Override public Unbinder bind(Finder finder, QRCodeActivity target, Object source) {
    // Target, finder and source are passed straight through, and the binding serves as the
    // Unbinder.
    return new QRCodeActivity_ViewBinding(target, finder, source);
  }
}
