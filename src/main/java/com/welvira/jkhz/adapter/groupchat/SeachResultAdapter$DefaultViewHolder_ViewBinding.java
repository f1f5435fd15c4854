/*
 * Binds and releases the avatar image view of a search-result row: construction fills the holder
 * field, and unbind clears it a single time.
 */
package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class SeachResultAdapter$DefaultViewHolder_ViewBinding<T extends SeachResultAdapter.DefaultViewHolder> implements Unbinder {
  protected T target;

  public SeachResultAdapter$DefaultViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;

    this.target = null;
  }
}
