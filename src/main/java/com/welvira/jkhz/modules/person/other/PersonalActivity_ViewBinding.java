/*
 * Wires a PersonalActivity's view fields to the views found in a source through a Butter Knife
 * Finder, and clears them again on unbind. The constructor looks up each view by its resource id
 * and assigns it straight into the target's field, so those fields must be reachable from this
 * package. Unbind then nulls every field the constructor set and drops its own reference to the
 * target. The object holds the target between the two calls, which makes unbind usable only once
 * per binding.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.YaoYueGridView;
import com.google.android.flexbox.FlexboxLayout;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: if an id is absent from the source, or the found view is not of the
   * requested class, the Finder throws and the constructor stops part way, leaving the earlier
   * fields assigned. The quoted string names the field in that error message.
   */
  public PersonalActivity_ViewBinding(T target, Finder finder, Object source) {
    // Kept so unbind can reach the same activity later; it also serves as the flag unbind checks
    // against repeat calls.
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.iv_header_photo = finder.findRequiredViewAsType(source, R.id.iv_header_photo, "field 'iv_header_photo'", RoundImageView.class);
    // Bound with findRequiredView rather than the typed form, so the field gets a plain View with
    // no class check; the two divider fields below are bound the same way.
    target.view_header_certification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
    target.iv_header_qrcode = finder.findRequiredViewAsType(source, R.id.iv_header_qrcode, "field 'iv_header_qrcode'", ImageView.class);
    target.cb_header_money = finder.findRequiredViewAsType(source, R.id.cb_header_money, "field 'cb_header_money'", CheckBoxWithLeftIcon.class);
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
    target.view_header_divider3 = finder.findRequiredView(source, R.id.view_header_divider3, "field 'view_header_divider3'");
    target.iv_header_edit = finder.findRequiredViewAsType(source, R.id.iv_header_edit, "field 'iv_header_edit'", ImageView.class);
    target.iv_invite_all = finder.findRequiredViewAsType(source, R.id.iv_invite_all, "field 'iv_invite_all'", ImageView.class);
    // The two FlexboxLayout containers come from the Google flexbox library, so that dependency
    // must be present for these lookups to resolve.
    target.fl_change_advantage = finder.findRequiredViewAsType(source, R.id.fl_change_advantage, "field 'fl_change_advantage'", FlexboxLayout.class);
    target.fl_change_demand = finder.findRequiredViewAsType(source, R.id.fl_change_demand, "field 'fl_change_demand'", FlexboxLayout.class);
    target.iv_self_personal_edit = finder.findRequiredViewAsType(source, R.id.iv_self_personal_edit, "field 'iv_self_personal_edit'", ImageView.class);
    target.tv_self_personal_content = finder.findRequiredViewAsType(source, R.id.tv_self_personal_content, "field 'tv_self_personal_content'", TextView.class);
    target.iv_self_company_edit = finder.findRequiredViewAsType(source, R.id.iv_self_company_edit, "field 'iv_self_company_edit'", ImageView.class);
    target.tv_self_company_content = finder.findRequiredViewAsType(source, R.id.tv_self_company_content, "field 'tv_self_company_content'", TextView.class);
    target.gv_business_image = finder.findRequiredViewAsType(source, R.id.gv_business_image, "field 'gv_business_image'", YaoYueGridView.class);
    target.rl_image_edit_person = finder.findRequiredViewAsType(source, R.id.rl_image_edit_person, "field 'rl_image_edit_person'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind fails fast here instead of nulling fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is reset so the activity no longer holds its views once
    // bindings are released; a field added to the constructor needs a matching line here.
    target.toolbar = null;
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
    target.pg_header_rank = null;
    target.tv_header_rank = null;
    target.tv_header_mobile_detail = null;
    target.tv_header_area_detail = null;
    target.tv_header_location = null;
    target.view_header_divider3 = null;
    target.iv_header_edit = null;
    target.iv_invite_all = null;
    target.fl_change_advantage = null;
    target.fl_change_demand = null;
    target.iv_self_personal_edit = null;
    target.tv_self_personal_content = null;
    target.iv_self_company_edit = null;
    target.tv_self_company_content = null;
    target.gv_business_image = null;
    target.rl_image_edit_person = null;

    // Dropping the reference releases the activity from this object and arms the check above for
    // any later call.
    this.target = null;
  }
}
