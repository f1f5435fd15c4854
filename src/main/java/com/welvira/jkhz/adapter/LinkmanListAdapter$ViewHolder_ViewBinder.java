/*
 * Butter Knife entry point for this list's view holder: bind passes the finder, holder and source
 * into a new binding and returns it as the Unbinder.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LinkmanListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<LinkmanListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LinkmanListAdapter.ViewHolder target, Object source) {
    return new LinkmanListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
