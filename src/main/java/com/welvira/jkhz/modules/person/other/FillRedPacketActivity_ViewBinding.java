/*
 * Looks up fourteen views by resource id in source, stores each in the matching field of a
 * FillRedPacketActivity, and later clears those same fields. The constructor does every lookup at
 * once, so the activity's fields are usable as soon as binding returns. Unbind may run only once
 * afterwards, and it nulls every field before dropping its own reference to the target.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class FillRedPacketActivity_ViewBinding<T extends FillRedPacketActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks this binding as spent.
   */
  protected T target;

  /**
   * Fills the fields on target by asking finder to search source; a missing id or a view of the
   * wrong class makes that lookup fail and aborts construction.
   */
  public FillRedPacketActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.et_red_packet_count = finder.findRequiredViewAsType(source, R.id.et_red_packet_count, "field 'et_red_packet_count'", EditText.class);
    target.et_red_packet_yuan = finder.findRequiredViewAsType(source, R.id.et_red_packet_yuan, "field 'et_red_packet_yuan'", EditText.class);
    target.tv_red_packet_change = finder.findRequiredViewAsType(source, R.id.tv_red_packet_change, "field 'tv_red_packet_change'", TextView.class);
    target.tv_red_packet_size = finder.findRequiredViewAsType(source, R.id.tv_red_packet_size, "field 'tv_red_packet_size'", TextView.class);
    target.btn_bind_done = finder.findRequiredViewAsType(source, R.id.btn_bind_done, "field 'btn_bind_done'", Button.class);
    target.tv_red_packet_total = finder.findRequiredViewAsType(source, R.id.tv_red_packet_total, "field 'tv_red_packet_total'", TextView.class);
    target.tv_red_packet_hint = finder.findRequiredViewAsType(source, R.id.tv_red_packet_hint, "field 'tv_red_packet_hint'", TextView.class);
    target.ll_red_count = finder.findRequiredViewAsType(source, R.id.ll_red_count, "field 'll_red_count'", LinearLayout.class);
    target.ll_red_money = finder.findRequiredViewAsType(source, R.id.ll_red_money, "field 'll_red_money'", LinearLayout.class);
    target.et_red_hint = finder.findRequiredViewAsType(source, R.id.et_red_hint, "field 'et_red_hint'", EditText.class);
    target.ll_red_hint = finder.findRequiredViewAsType(source, R.id.ll_red_hint, "field 'll_red_hint'", LinearLayout.class);
    target.tv_person_count = finder.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tv_person_count'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released once the activity no longer needs them.
    target.toolbar = null;
    target.et_red_packet_count = null;
    target.et_red_packet_yuan = null;
    target.tv_red_packet_change = null;
    target.tv_red_packet_size = null;
    target.btn_bind_done = null;
    target.tv_red_packet_total = null;
    target.tv_red_packet_hint = null;
    target.ll_red_count = null;
    target.ll_red_money = null;
    target.et_red_hint = null;
    target.ll_red_hint = null;
    target.tv_person_count = null;
    target.root = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
