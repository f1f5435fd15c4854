/*
 * Connects the fourteen annotated view fields of AddGroupInviteActivity to their views and clears
 * them again. The constructor looks up each id in the source and assigns the view to the matching
 * field. unbind nulls the same fields and the stored target, so one binding can be cleared only
 * once.
 */
package com.welvira.jkhz.modules.message.group.notification;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TitleStyleView;

public class AddGroupInviteActivity_ViewBinding<T extends AddGroupInviteActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the fields later; null once unbind has run.
   */
  protected T target;

  /**
   * Runs during binding; any field read before this point is still null.
   */
  public AddGroupInviteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the id to be present and of the given class; otherwise it fails and
    // names the field in the message. That happens for every field here, so the layout must
    // contain all fourteen ids.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.iv_group_head = finder.findRequiredViewAsType(source, R.id.iv_group_head, "field 'iv_group_head'", RoundImageView.class);
    target.tv_group_name = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tv_add_mode = finder.findRequiredViewAsType(source, R.id.tv_add_mode, "field 'tv_add_mode'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.add_group_verify = finder.findRequiredViewAsType(source, R.id.add_group_verify, "field 'add_group_verify'", TextView.class);
    target.tv_hwo_invite = finder.findRequiredViewAsType(source, R.id.tv_hwo_invite, "field 'tv_hwo_invite'", TextView.class);
    target.tv_consent = finder.findRequiredViewAsType(source, R.id.tv_consent, "field 'tv_consent'", TextView.class);
    target.tv_decline = finder.findRequiredViewAsType(source, R.id.tv_decline, "field 'tv_decline'", TextView.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ll_button = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iv_group_head = null;
    target.tv_group_name = null;
    target.tv_desc = null;
    target.rl_content = null;
    target.tv_add_mode = null;
    target.tv_time = null;
    target.add_group_verify = null;
    target.tv_hwo_invite = null;
    target.tv_consent = null;
    target.tv_decline = null;
    target.tv_hint = null;
    target.root = null;
    target.ll_button = null;

    // Dropping the target reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
