/*
 * Fills every view field of InvitationMeetActivity by resource id when constructed, and sets them
 * back to null in unbind. Each lookup passes a text naming the field, which ButterKnife uses in
 * the error it raises when a required view is missing from the layout. The target reference is the
 * only state: it is present between construction and unbind, and null afterwards.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;

/**
 * Kept so unbind can reach the fields. Null means the bindings were already cleared.
 */
public class InvitationMeetActivity_ViewBinding<T extends InvitationMeetActivity> implements Unbinder {
  protected T target;

  public InvitationMeetActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.iv_header_photo = finder.findRequiredViewAsType(source, R.id.iv_header_photo, "field 'iv_header_photo'", RoundImageView.class);
    // The field is a plain View, so no type check is needed.
    target.view_header_certification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
    target.tv_header_name = finder.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.tv_header_company = finder.findRequiredViewAsType(source, R.id.tv_header_company, "field 'tv_header_company'", TextView.class);
    target.view_header_divider = finder.findRequiredView(source, R.id.view_header_divider, "field 'view_header_divider'");
    target.tv_header_position = finder.findRequiredViewAsType(source, R.id.tv_header_position, "field 'tv_header_position'", TextView.class);
    target.tv_header_role = finder.findRequiredViewAsType(source, R.id.tv_header_role, "field 'tv_header_role'", TextView.class);
    target.tv_header_effect = finder.findRequiredViewAsType(source, R.id.tv_header_effect, "field 'tv_header_effect'", TextView.class);
    target.pg_header_rank = finder.findRequiredViewAsType(source, R.id.pg_header_rank, "field 'pg_header_rank'", ContentLoadingProgressBar.class);
    target.tv_header_rank = finder.findRequiredViewAsType(source, R.id.tv_header_rank, "field 'tv_header_rank'", TextView.class);
    target.tv_header_mobile_detail = finder.findRequiredViewAsType(source, R.id.tv_header_mobile_detail, "field 'tv_header_mobile_detail'", TextView.class);
    target.tv_header_area_detail = finder.findRequiredViewAsType(source, R.id.tv_header_area_detail, "field 'tv_header_area_detail'", TextView.class);
    target.tv_header_location = finder.findRequiredViewAsType(source, R.id.tv_header_location, "field 'tv_header_location'", TextView.class);
    target.tv_info_address = finder.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tv_info_address'", TextView.class);
    target.cb_infos_address = finder.findRequiredViewAsType(source, R.id.cb_infos_address, "field 'cb_infos_address'", LargeTouchableAreas.class);
    target.tv_info_time = finder.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tv_info_time'", TextView.class);
    target.tv_info_explain = finder.findRequiredViewAsType(source, R.id.tv_info_explain, "field 'tv_info_explain'", TextView.class);
    target.tv_info_ok = finder.findRequiredViewAsType(source, R.id.tv_info_ok, "field 'tv_info_ok'", TextView.class);
    target.tv_info_cancel = finder.findRequiredViewAsType(source, R.id.tv_info_cancel, "field 'tv_info_cancel'", TextView.class);
    target.tv_info_appraise = finder.findRequiredViewAsType(source, R.id.tv_info_appraise, "field 'tv_info_appraise'", TextView.class);
  }

  /**
   * Nulls each view field so the activity holds no views after unbinding. A second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.iv_header_photo = null;
    target.view_header_certification = null;
    target.tv_header_name = null;
    target.tv_header_company = null;
    target.view_header_divider = null;
    target.tv_header_position = null;
    target.tv_header_role = null;
    target.tv_header_effect = null;
    target.pg_header_rank = null;
    target.tv_header_rank = null;
    target.tv_header_mobile_detail = null;
    target.tv_header_area_detail = null;
    target.tv_header_location = null;
    target.tv_info_address = null;
    target.cb_infos_address = null;
    target.tv_info_time = null;
    target.tv_info_explain = null;
    target.tv_info_ok = null;
    target.tv_info_cancel = null;
    target.tv_info_appraise = null;
  }
}
