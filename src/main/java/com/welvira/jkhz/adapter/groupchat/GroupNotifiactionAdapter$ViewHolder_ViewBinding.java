/*
 * Looks up seven child views of a list row by resource id, casts each to its expected widget type
 * and stores it on the view holder. Unbind later nulls the same fields and drops the holder
 * reference, so it may run only once per binding.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

import voice.swipe.SwipeMenuLayout;

public class GroupNotifiactionAdapter$ViewHolder_ViewBinding<T extends GroupNotifiactionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GroupNotifiactionAdapter$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when a required view is
    // absent or of another type.
    target.ivGroupHead = finder.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", RoundImageView.class);
    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tv_who_is_invite = finder.findRequiredViewAsType(source, R.id.tv_who_is_invite, "field 'tv_who_is_invite'", TextView.class);
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGroupHead = null;
    target.tvGroupName = null;
    target.rlContent = null;
    target.tvDelete = null;
    target.tv_who_is_invite = null;
    target.tv_status = null;
    target.root = null;

    // Clearing the target last is what lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
