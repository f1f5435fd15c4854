/*
 * Butter Knife binding that fills each of RecordFragment's annotated view fields from a source
 * through a Finder, and clears them again on unbind. The constructor looks up every id as a
 * required view of its declared type, so a missing id or a wrong view type in the layout fails at
 * bind time. The quoted field name is used in that failure message. unbind nulls the same fields
 * so the fragment stops holding views, then drops its own target reference.
 */
package com.welvira.jkhz.modules.business.subpage;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

import voice.voice.AudioRecorderButtons;

public class RecordFragment_ViewBinding<T extends RecordFragment> implements Unbinder {
  /**
   * Null once unbind has run; that null marks the bindings as released.
   */
  protected T target;

  public RecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rl_record_parent = finder.findRequiredViewAsType(source, R.id.rl_record_parent, "field 'rl_record_parent'", RelativeLayout.class);
    target.tv_record_cancel = finder.findRequiredViewAsType(source, R.id.tv_record_cancel, "field 'tv_record_cancel'", TextView.class);
    target.tv_record_ok = finder.findRequiredViewAsType(source, R.id.tv_record_ok, "field 'tv_record_ok'", TextView.class);
    target.tv_record_content = finder.findRequiredViewAsType(source, R.id.tv_record_content, "field 'tv_record_content'", TextView.class);
    target.tv_record_delete = finder.findRequiredViewAsType(source, R.id.tv_record_delete, "field 'tv_record_delete'", TextView.class);
    target.btn_record_start = finder.findRequiredViewAsType(source, R.id.btn_record_start, "field 'btn_record_start'", Button.class);
    target.btn_record_record = finder.findRequiredViewAsType(source, R.id.btn_record_record, "field 'btn_record_record'", AudioRecorderButtons.class);
    target.tv_record_reset = finder.findRequiredViewAsType(source, R.id.tv_record_reset, "field 'tv_record_reset'", TextView.class);
    target.tv_record_time = finder.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
    target.rl_popup_business = finder.findRequiredViewAsType(source, R.id.rl_popup_business, "field 'rl_popup_business'", RelativeLayout.class);
    target.tv_popup_hint = finder.findRequiredViewAsType(source, R.id.tv_popup_hint, "field 'tv_popup_hint'", TextView.class);
    target.tv_popup_operate = finder.findRequiredViewAsType(source, R.id.tv_popup_operate, "field 'tv_popup_operate'", TextView.class);
    target.tv_popup_cancel = finder.findRequiredViewAsType(source, R.id.tv_popup_cancel, "field 'tv_popup_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_record_parent = null;
    target.tv_record_cancel = null;
    target.tv_record_ok = null;
    target.tv_record_content = null;
    target.tv_record_delete = null;
    target.btn_record_start = null;
    target.btn_record_record = null;
    target.tv_record_reset = null;
    target.tv_record_time = null;
    target.rl_popup_business = null;
    target.tv_popup_hint = null;
    target.tv_popup_operate = null;
    target.tv_popup_cancel = null;

    this.target = null;
  }
}
