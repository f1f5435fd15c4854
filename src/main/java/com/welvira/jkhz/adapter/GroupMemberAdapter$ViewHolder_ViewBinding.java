/*
 * Finds the hint text, head image, name, role text and group phone icon of a group member row by
 * id and stores them in the holder's fields. Unbind later nulls all five fields and then drops the
 * holder.
 */
package com.welvira.jkhz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class GroupMemberAdapter$ViewHolder_ViewBinding<T extends GroupMemberAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GroupMemberAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A row layout that lacks any of these ids, or holds a view of another class, fails during
    // construction instead of leaving a field null.
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_role = finder.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.iv_group_phone = finder.findRequiredViewAsType(source, R.id.iv_group_phone, "field 'iv_group_phone'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throwing here stops a second unbind from passing silently over an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_hint = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_role = null;
    target.iv_group_phone = null;

    // Clearing the target last makes it the flag that the check at the top of unbind relies on.
    this.target = null;
  }
}
