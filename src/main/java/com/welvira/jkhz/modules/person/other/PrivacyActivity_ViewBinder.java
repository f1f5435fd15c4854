/*
 * Hands ButterKnife's binding call for PrivacyActivity to the matching view binding class.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyActivity_ViewBinder implements ViewBinder<PrivacyActivity> {
  @Override public Unbinder bind(Finder finder, PrivacyActivity target, Object source) {
    // The new binding object is returned as this activity's Unbinder.
    return new PrivacyActivity_ViewBinding(target, finder, source);
  }
}
