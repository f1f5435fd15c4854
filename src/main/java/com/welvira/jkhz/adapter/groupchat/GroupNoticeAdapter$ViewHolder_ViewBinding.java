/*
 * Looks up the twelve views of a group notice row in the given source through the Finder and
 * stores each one in the matching ViewHolder field, then clears them all on unbind. The
 * constructor does all the binding at once and keeps the holder. The stored target is also the
 * state that shows whether the bindings are still live.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.MoreTextView;
import com.welvira.jkhz.define.RoundImageView;

public class GroupNoticeAdapter$ViewHolder_ViewBinding<T extends GroupNoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GroupNoticeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field in its message, when the id is absent
    // or the view is not of the given class, so a layout missing any of these ids cannot be bound.
    target.ivGroupHead = finder.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", RoundImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MoreTextView.class);
    target.gr_image = finder.findRequiredViewAsType(source, R.id.gr_image, "field 'gr_image'", GridView.class);
    target.iv_popup = finder.findRequiredViewAsType(source, R.id.iv_popup, "field 'iv_popup'", ImageView.class);
    target.rl_audio = finder.findRequiredViewAsType(source, R.id.rl_audio, "field 'rl_audio'", RelativeLayout.class);
    target.iv_audio = finder.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.tv_audio_time = finder.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGroupHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.root = null;
    target.tvPost = null;
    target.tvTime = null;
    target.etContent = null;
    target.gr_image = null;
    target.iv_popup = null;
    target.rl_audio = null;
    target.iv_audio = null;
    target.tv_audio_time = null;

    // Clearing the reference frees the holder and marks this binding as spent for the check above.
    this.target = null;
  }
}
