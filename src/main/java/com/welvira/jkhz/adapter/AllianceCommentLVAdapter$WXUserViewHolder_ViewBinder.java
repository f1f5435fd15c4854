/*
 * Creates the binding for a WXUserViewHolder by passing the finder, holder and source straight to
 * the binding constructor. It returns that binding as the Unbinder the caller later uses to clear
 * it.
 */
package com.welvira.jkhz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllianceCommentLVAdapter$WXUserViewHolder_ViewBinder implements ViewBinder<AllianceCommentLVAdapter.WXUserViewHolder> {
    @Override
    public Unbinder bind(Finder finder, AllianceCommentLVAdapter.WXUserViewHolder target, Object source) {
        return new AllianceCommentLVAdapter$WXUserViewHolder_ViewBinding<>(target, finder, source);
    }
}
