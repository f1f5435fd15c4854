/*
 * Implements Butter Knife's ViewBinder for DefaultViewHolder by wrapping the target, finder and
 * source in a new ViewBinding, returned as the Unbinder.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllianceCommentLVAdapter$DefaultViewHolder_ViewBinder implements ViewBinder<AllianceCommentLVAdapter.DefaultViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AllianceCommentLVAdapter.DefaultViewHolder target, Object source) {
    // Each call creates a separate binding, so the caller keeps this Unbinder to unbind that
    // holder later.
    return new AllianceCommentLVAdapter$DefaultViewHolder_ViewBinding<>(target, finder, source);
  }
}
