/*
 * Hooks the photo list's view holder into ButterKnife: each bind call returns a fresh binding that
 * sets the holder's image views and can later clear them.
 */
package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoBitmapAdapter$ViewHolder_ViewBinder implements ViewBinder<PhotoBitmapAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoBitmapAdapter.ViewHolder target, Object source) {
    return new PhotoBitmapAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
