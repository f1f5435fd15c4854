/*
 * Binds the head image, group name text and next-arrow views of a group chat list row into the
 * matching fields of a ViewHolder, looking each one up by id in the source. The binding keeps the
 * holder as its target until unbind nulls those fields, and unbind may run only once.
 */
package com.welvira.jkhz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class GroupChatListAdapter$ViewHolder_ViewBinding<T extends GroupChatListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GroupChatListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here, and the quoted
    // field description is used in that error.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvFlockName = finder.findRequiredViewAsType(source, R.id.tv_flock_name, "field 'tvFlockName'", TextView.class);
    target.iv_next = finder.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvFlockName = null;
    target.iv_next = null;

    this.target = null;
  }
}
