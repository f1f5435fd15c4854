/*
 * Gives ButterKnife a factory that binds views into a PhoneLinkmanPersonActivity by constructing
 * its PhoneLinkmanPersonActivity_ViewBinding from the finder and view source.
 */
package com.welvira.jkhz.modules.message.friend;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneLinkmanPersonActivity_ViewBinder implements ViewBinder<PhoneLinkmanPersonActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneLinkmanPersonActivity target, Object source) {
    return new PhoneLinkmanPersonActivity_ViewBinding<>(target, finder, source);
  }
}
