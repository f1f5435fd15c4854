/*
 * Butter Knife entry point for LinkmanAdapter.ViewHolder: bind delegates all view lookups to a new
 * ViewHolder_ViewBinding, which is also returned as the Unbinder.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LinkmanAdapter$ViewHolder_ViewBinder
    implements ViewBinder<LinkmanAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LinkmanAdapter.ViewHolder target, Object source) {
    return new LinkmanAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
