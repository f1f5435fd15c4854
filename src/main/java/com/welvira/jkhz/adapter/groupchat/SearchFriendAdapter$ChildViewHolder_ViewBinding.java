/*
 * Fills a child row holder's checkbox, avatar image, name text and container fields with the
 * matching views found in source, and unbind clears those same fields. The binding keeps the
 * holder until unbind, so one instance serves exactly one bind and one unbind.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class SearchFriendAdapter$ChildViewHolder_ViewBinding<T extends SearchFriendAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  public SearchFriendAdapter$ChildViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class, so the row layout must contain all four ids.
    target.cb_share = finder.findRequiredViewAsType(source, R.id.cb_share, "field 'cb_share'", CheckBox.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_flock_name = finder.findRequiredViewAsType(source, R.id.tv_flock_name, "field 'tv_flock_name'", TextView.class);
    target.rl_box = finder.findRequiredViewAsType(source, R.id.rl_box, "field 'rl_box'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_share = null;
    target.iv_head = null;
    target.tv_flock_name = null;
    target.rl_box = null;

    this.target = null;
  }
}
