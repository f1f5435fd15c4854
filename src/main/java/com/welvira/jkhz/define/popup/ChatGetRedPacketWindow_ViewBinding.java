/*
 * Fills the seven view fields of ChatGetRedPacketWindow from its inflated layout and clears them
 * again. The popup triggers the fill through ButterKnife.bind; unbind sets them back to null.
 */
package com.welvira.jkhz.define.popup;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class ChatGetRedPacketWindow_ViewBinding<T extends ChatGetRedPacketWindow> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout without one of these ids makes the finder throw; the
   * quoted field name is used in that error.
   */
  public ChatGetRedPacketWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.iv_open_red_packet = finder.findRequiredView(source, R.id.iv_open_red_packet, "field 'iv_open_red_packet'");
    target.view_01 = finder.findRequiredView(source, R.id.view_01, "field 'view_01'");
  }

  /**
   * Can only run once per binding. It nulls the fields and then the target, so a second call finds
   * no target and throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.iv_close = null;
    target.tv_name = null;
    target.tv_hint = null;
    target.tv_detail = null;
    target.iv_open_red_packet = null;
    target.view_01 = null;

    this.target = null;
  }
}
