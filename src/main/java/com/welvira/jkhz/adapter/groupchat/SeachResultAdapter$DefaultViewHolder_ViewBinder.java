/*
 * Butter Knife binder that hands each search-result view holder to a new binding object, which
 * looks up its avatar view in the given source.
 */
package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeachResultAdapter$DefaultViewHolder_ViewBinder implements ViewBinder<SeachResultAdapter.DefaultViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SeachResultAdapter.DefaultViewHolder target, Object source) {
    return new SeachResultAdapter$DefaultViewHolder_ViewBinding<>(target, finder, source);
  }
}
