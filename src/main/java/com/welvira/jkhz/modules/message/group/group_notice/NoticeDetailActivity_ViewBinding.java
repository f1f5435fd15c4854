/*
 * Fills NoticeDetailActivity's view fields from its layout and clears them again. The constructor
 * looks up each id in source through finder and assigns the result straight into the target's
 * fields, so those fields must be reachable from this package. unbind nulls the same fields and
 * drops the target reference. It works once: a second call finds target null and throws. The
 * layout must contain every id listed here.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.RoundImageView;

/**
 * Generic in T so a subclass of NoticeDetailActivity can be bound by the same code; the type bound
 * gives access to its fields.
 */
public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterward marks the bindings as cleared.
   */
  protected T target;

  /**
   * source is the object finder searches for each id; the bind call passes it through unchanged.
   */
  public NoticeDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, putting the quoted description
    // in the message. The AsType form also fails if the view is not of the given class. A layout
    // edit that removes or retypes one of these views therefore fails at bind time, not later with
    // a null field.
    target.iv_get = finder.findRequiredViewAsType(source, R.id.iv_get, "field 'iv_get'", ImageView.class);
    target.iv_delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_issue = finder.findRequiredViewAsType(source, R.id.iv_issue, "field 'iv_issue'", ImageView.class);
    target.iv_header_photo = finder.findRequiredViewAsType(source, R.id.iv_header_photo, "field 'iv_header_photo'", RoundImageView.class);
    // Untyped lookup: the field receives the view as found, with no class check.
    target.view_header_certification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
    target.iv_header_qrcode = finder.findRequiredViewAsType(source, R.id.iv_header_qrcode, "field 'iv_header_qrcode'", ImageView.class);
    // Project-defined widget classes are checked like framework ones, so the layout must declare
    // this exact type or a subclass.
    target.cb_header_money = finder.findRequiredViewAsType(source, R.id.cb_header_money, "field 'cb_header_money'", CheckBoxWithLeftIcon.class);
    target.tv_header_name = finder.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.tv_header_company = finder.findRequiredViewAsType(source, R.id.tv_header_company, "field 'tv_header_company'", TextView.class);
    target.view_header_divider = finder.findRequiredView(source, R.id.view_header_divider, "field 'view_header_divider'");
    target.tv_header_position = finder.findRequiredViewAsType(source, R.id.tv_header_position, "field 'tv_header_position'", TextView.class);
    target.tv_header_role = finder.findRequiredViewAsType(source, R.id.tv_header_role, "field 'tv_header_role'", TextView.class);
    target.tv_header_effect = finder.findRequiredViewAsType(source, R.id.tv_header_effect, "field 'tv_header_effect'", TextView.class);
    target.view_header_divider2 = finder.findRequiredView(source, R.id.view_header_divider2, "field 'view_header_divider2'");
    target.tv_header_hint = finder.findRequiredViewAsType(source, R.id.tv_header_hint, "field 'tv_header_hint'", TextView.class);
    // Support-library progress bar: the layout must use the android.support.v4.widget class, not
    // the framework ProgressBar, or the cast check fails.
    target.pg_header_rank = finder.findRequiredViewAsType(source, R.id.pg_header_rank, "field 'pg_header_rank'", ContentLoadingProgressBar.class);
    target.tv_header_rank = finder.findRequiredViewAsType(source, R.id.tv_header_rank, "field 'tv_header_rank'", TextView.class);
    target.tv_header_mobile = finder.findRequiredViewAsType(source, R.id.tv_header_mobile, "field 'tv_header_mobile'", TextView.class);
    target.tv_header_mobile_detail = finder.findRequiredViewAsType(source, R.id.tv_header_mobile_detail, "field 'tv_header_mobile_detail'", TextView.class);
    target.tv_bus_area = finder.findRequiredViewAsType(source, R.id.tv_bus_area, "field 'tv_bus_area'", TextView.class);
    target.tv_header_area_detail = finder.findRequiredViewAsType(source, R.id.tv_header_area_detail, "field 'tv_header_area_detail'", TextView.class);
    target.view_header_divider3 = finder.findRequiredView(source, R.id.view_header_divider3, "field 'view_header_divider3'");
    target.iv_header_address = finder.findRequiredViewAsType(source, R.id.iv_header_address, "field 'iv_header_address'", ImageView.class);
    target.tv_header_location = finder.findRequiredViewAsType(source, R.id.tv_header_location, "field 'tv_header_location'", TextView.class);
    target.tv_head_address = finder.findRequiredViewAsType(source, R.id.tv_head_address, "field 'tv_head_address'", TextView.class);
    target.tv_head_call = finder.findRequiredViewAsType(source, R.id.tv_head_call, "field 'tv_head_call'", TextView.class);
    target.ll_invit_agree = finder.findRequiredViewAsType(source, R.id.ll_invit_agree, "field 'll_invit_agree'", LinearLayout.class);
    target.rl_header_container = finder.findRequiredViewAsType(source, R.id.rl_header_container, "field 'rl_header_container'", RelativeLayout.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The only adapter-backed view bound here.
    target.gr_image = finder.findRequiredViewAsType(source, R.id.gr_image, "field 'gr_image'", GridView.class);
    target.hint = finder.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.iv_group_qrcode = finder.findRequiredViewAsType(source, R.id.iv_group_qrcode, "field 'iv_group_qrcode'", ImageView.class);
    target.btn_yaoyue = finder.findRequiredViewAsType(source, R.id.btn_yaoyue, "field 'btn_yaoyue'", TextView.class);
    target.btn_invite = finder.findRequiredViewAsType(source, R.id.btn_invite, "field 'btn_invite'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ll_address_contain = finder.findRequiredViewAsType(source, R.id.ll_address_contain, "field 'll_address_contain'", LinearLayout.class);
    target.rl_audio = finder.findRequiredViewAsType(source, R.id.rl_audio, "field 'rl_audio'", RelativeLayout.class);
    target.tv_audio_time = finder.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
    target.iv_audio = finder.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    // Last lookup. Adding a view field needs a matching line here and a matching null in unbind,
    // because the two lists must stay in step.
    target.iv_long_checked = finder.findRequiredViewAsType(source, R.id.iv_long_checked, "field 'iv_long_checked'", ImageView.class);
  }

  /**
   * Releases the view references so the activity no longer holds the views after unbinding.
   */
  @Override
  public void unbind() {
    // A local copy lets the check and the clearing share one read of the field.
    T target = this.target;
    // Guards against a second unbind: the first call sets target to null at the end, so any later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here in the same order; activity code that
    // reads these fields afterward gets null.
    target.iv_get = null;
    target.iv_delete = null;
    target.iv_issue = null;
    target.iv_header_photo = null;
    target.view_header_certification = null;
    target.iv_header_qrcode = null;
    target.cb_header_money = null;
    target.tv_header_name = null;
    target.tv_header_company = null;
    target.view_header_divider = null;
    target.tv_header_position = null;
    target.tv_header_role = null;
    target.tv_header_effect = null;
    target.view_header_divider2 = null;
    target.tv_header_hint = null;
    target.pg_header_rank = null;
    target.tv_header_rank = null;
    target.tv_header_mobile = null;
    target.tv_header_mobile_detail = null;
    target.tv_bus_area = null;
    target.tv_header_area_detail = null;
    target.view_header_divider3 = null;
    target.iv_header_address = null;
    target.tv_header_location = null;
    target.tv_head_address = null;
    target.tv_head_call = null;
    target.ll_invit_agree = null;
    target.rl_header_container = null;
    target.tv_content = null;
    target.gr_image = null;
    target.hint = null;
    target.iv_group_qrcode = null;
    target.btn_yaoyue = null;
    target.btn_invite = null;
    target.root = null;
    target.ll_address_contain = null;
    target.rl_audio = null;
    target.tv_audio_time = null;
    target.iv_audio = null;
    target.iv_long_checked = null;

    // Set last, after every field is cleared, so this object no longer refers to the activity.
    this.target = null;
  }
}
