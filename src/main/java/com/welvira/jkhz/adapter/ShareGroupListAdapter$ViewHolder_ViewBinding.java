/*
 * Looks up the four row views of a ShareGroupListAdapter holder by id in the source view and
 * stores them in the holder's fields. It keeps the holder so unbind can clear those fields later.
 * unbind can succeed once per binding.
 */
package com.welvira.jkhz.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class ShareGroupListAdapter$ViewHolder_ViewBinding<T extends ShareGroupListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShareGroupListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // name only labels that error.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvFlockName = finder.findRequiredViewAsType(source, R.id.tv_flock_name, "field 'tvFlockName'", TextView.class);
    target.cb_share = finder.findRequiredViewAsType(source, R.id.cb_share, "field 'cb_share'", CheckBox.class);
    target.rl_box = finder.findRequiredViewAsType(source, R.id.rl_box, "field 'rl_box'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvFlockName = null;
    target.cb_share = null;
    target.rl_box = null;

    this.target = null;
  }
}
