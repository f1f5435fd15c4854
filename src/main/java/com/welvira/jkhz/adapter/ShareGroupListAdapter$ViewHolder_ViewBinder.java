/*
 * Creates the row binding for a ShareGroupListAdapter holder, so bind returns an Unbinder once the
 * holder's four views are looked up in source.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareGroupListAdapter$ViewHolder_ViewBinder implements ViewBinder<ShareGroupListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShareGroupListAdapter.ViewHolder target, Object source) {
    return new ShareGroupListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
