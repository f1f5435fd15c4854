/*
 * Fills each view field of AppraiseActivity by finding the view with the matching id in source
 * through the Finder, and clears them again on unbind. The constructor resolves all twenty-one
 * fields up front. ButterKnife's findRequiredView and findRequiredViewAsType fail on a missing
 * view or a wrong type, and the quoted field name appears in that error. unbind sets every field
 * back to null and drops the target. A second call therefore throws, so each binding can be
 * cleared only once.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.XLHRatingBar;
import com.welvira.jkhz.define.YaoYueGridView;

/***
 * 评价
 */

public class AppraiseActivity_ViewBinding<T extends AppraiseActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; unbind uses null here to tell that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Runs once per bind. source is whatever the Finder searches, and each field is assigned in
   * declaration order before the activity uses it.
   */
  public AppraiseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.iv_header_photo = finder.findRequiredViewAsType(source, R.id.iv_header_photo, "field 'iv_header_photo'", RoundImageView.class);
    // Uses the untyped lookup because this field and view_header_divider are plain View fields, so
    // no cast check is needed.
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
    target.rtb_appraises_star = finder.findRequiredViewAsType(source, R.id.rtb_appraises_star, "field 'rtb_appraises_star'", XLHRatingBar.class);
    target.tv_appraise_hint = finder.findRequiredViewAsType(source, R.id.tv_appraise_hint, "field 'tv_appraise_hint'", TextView.class);
    target.gv_appraise_label = finder.findRequiredViewAsType(source, R.id.gv_appraise_label, "field 'gv_appraise_label'", YaoYueGridView.class);
    target.et_appraise_input = finder.findRequiredViewAsType(source, R.id.et_appraise_input, "field 'et_appraise_input'", EditText.class);
    target.tv_invite_detail_done = finder.findRequiredViewAsType(source, R.id.tv_invite_detail_done, "field 'tv_invite_detail_done'", TextView.class);
    target.fl_appraise_parent = finder.findRequiredViewAsType(source, R.id.fl_appraise_parent, "field 'fl_appraise_parent'", FrameLayout.class);
    target.ll_appraise_content = finder.findRequiredViewAsType(source, R.id.ll_appraise_content, "field 'll_appraise_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views after unbind, so later
    // access to them throws NullPointerException.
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
    target.rtb_appraises_star = null;
    target.tv_appraise_hint = null;
    target.gv_appraise_label = null;
    target.et_appraise_input = null;
    target.tv_invite_detail_done = null;
    target.fl_appraise_parent = null;
    target.ll_appraise_content = null;

    // Marks this binding as cleared so the guard above rejects any further unbind.
    this.target = null;
  }
}
