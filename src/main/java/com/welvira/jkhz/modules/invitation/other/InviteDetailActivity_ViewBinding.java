/*
 * Assigns InviteDetailActivity's toolbar, detail list, button bar and three text views from a view
 * source by resource id, and sets them to null on unbind.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class InviteDetailActivity_ViewBinding<T extends InviteDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the view to exist with the stated class, and the quoted field name
   * appears in the error when it fails.
   */
  public InviteDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.lv_invite_detail = finder.findRequiredViewAsType(source, R.id.lv_invite_detail, "field 'lv_invite_detail'", ListView.class);
    target.rl_invite_button = finder.findRequiredViewAsType(source, R.id.rl_invite_button, "field 'rl_invite_button'", RelativeLayout.class);
    target.tv_invite_valuate_chat = finder.findRequiredViewAsType(source, R.id.tv_invite_valuate_chat, "field 'tv_invite_valuate_chat'", TextView.class);
    target.tv_invite_valuate_focus = finder.findRequiredViewAsType(source, R.id.tv_invite_valuate_focus, "field 'tv_invite_valuate_focus'", TextView.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  /**
   * Works only once: after the first call the target is null, so a repeat call throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.lv_invite_detail = null;
    target.rl_invite_button = null;
    target.tv_invite_valuate_chat = null;
    target.tv_invite_valuate_focus = null;
    target.tv_hint = null;

    this.target = null;
  }
}
