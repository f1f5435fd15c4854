/*
 * Attaches the views of a MyCertificateActivity layout to the activity's fields through Butter
 * Knife. The constructor looks up each view by resource ID in the given source and stores it, and
 * unbind later clears the same fields. The object keeps the target only until unbind runs, so
 * unbind may be called once; a second call throws.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;

public class MyCertificateActivity_ViewBinding<T extends MyCertificateActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Every lookup is required, so a layout missing one of these IDs, or holding a view of another
   * type, fails here instead of leaving a field null; the quoted field name is the text shown in
   * that failure.
   */
  public MyCertificateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.circle_certification_photo = finder.findRequiredViewAsType(source, R.id.circle_certification_photo, "field 'circle_certification_photo'", RoundImageView.class);
    target.tv_certification_name = finder.findRequiredViewAsType(source, R.id.tv_certification_name, "field 'tv_certification_name'", TextView.class);
    target.tv_certification_company = finder.findRequiredViewAsType(source, R.id.tv_certification_company, "field 'tv_certification_company'", TextView.class);
    target.tv_certification_position = finder.findRequiredViewAsType(source, R.id.tv_certification_position, "field 'tv_certification_position'", TextView.class);
    target.tv_certification_role = finder.findRequiredViewAsType(source, R.id.tv_certification_role, "field 'tv_certification_role'", TextView.class);
    target.tv_certification_noCertification = finder.findRequiredViewAsType(source, R.id.tv_certification_noCertification, "field 'tv_certification_noCertification'", TextView.class);
    target.tv_certification_icon = finder.findRequiredViewAsType(source, R.id.tv_certification_icon, "field 'tv_certification_icon'", TextView.class);
    target.tv_certification_approve = finder.findRequiredViewAsType(source, R.id.tv_certification_approve, "field 'tv_certification_approve'", TextView.class);
    target.iv_certification_hint = finder.findRequiredViewAsType(source, R.id.iv_certification_hint, "field 'iv_certification_hint'", ImageView.class);
    target.iv_item_lv_assist = finder.findRequiredViewAsType(source, R.id.iv_item_lv_assist, "field 'iv_item_lv_assist'", ImageView.class);
    target.btn_certification_done = finder.findRequiredViewAsType(source, R.id.btn_certification_done, "field 'btn_certification_done'", Button.class);
    // The two dividers are fetched without a type and stored as plain views.
    target.view_divider1 = finder.findRequiredView(source, R.id.view_divider1, "field 'view_divider1'");
    target.view_divider2 = finder.findRequiredView(source, R.id.view_divider2, "field 'view_divider2'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second pass fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field bound in the constructor drops the activity's references to the views; a
    // field added there needs a matching line here.
    target.toolbar = null;
    target.circle_certification_photo = null;
    target.tv_certification_name = null;
    target.tv_certification_company = null;
    target.tv_certification_position = null;
    target.tv_certification_role = null;
    target.tv_certification_noCertification = null;
    target.tv_certification_icon = null;
    target.tv_certification_approve = null;
    target.iv_certification_hint = null;
    target.iv_item_lv_assist = null;
    target.btn_certification_done = null;
    target.view_divider1 = null;
    target.view_divider2 = null;

    this.target = null;
  }
}
