/*
 * Connects a CommunicationFragment to its views by creating a CommunicationFragment_ViewBinding;
 * that object's constructor does the view lookups and its unbind clears them.
 */
package com.welvira.jkhz.modules.communication;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunicationFragment_ViewBinder
    implements ViewBinder<CommunicationFragment> {
  @Override
  public Unbinder bind(Finder finder, CommunicationFragment target, Object source) {
    return new CommunicationFragment_ViewBinding<>(target, finder, source);
  }
}
