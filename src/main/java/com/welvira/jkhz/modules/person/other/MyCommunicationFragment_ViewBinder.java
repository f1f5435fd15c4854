/*
 * Lets Butter Knife bind a MyCommunicationFragment: bind passes target, finder and source to a new
 * MyCommunicationFragment_ViewBinding and returns that object as the Unbinder.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCommunicationFragment_ViewBinder implements ViewBinder<MyCommunicationFragment> {
  @Override public Unbinder bind(Finder finder, MyCommunicationFragment target, Object source) {
    return new MyCommunicationFragment_ViewBinding<>(target, finder, source);
  }
}
