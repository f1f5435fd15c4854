/*
 * Looks up the views of a PreMeetActivity layout through the Butter Knife Finder and keeps them in
 * the target activity's fields, then drops them again on unbind. The constructor does all 27
 * lookups at once, and each one must succeed or the binding is never created. unbind clears the
 * same 27 fields and then the stored target. After that the object is spent, so unbind works once
 * per binding.
 */
package com.welvira.jkhz.modules.message.chat;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.YaoYueListView;

/**
 * T may be PreMeetActivity or any subclass, so a subclass can reuse this binding for the fields it
 * inherits.
 */
public class PreMeetActivity_ViewBinding<T extends PreMeetActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it back to null is what marks the binding as
   * already released.
   */
  protected T target;

  /**
   * source is the object the Finder searches for each id. A lookup that finds no view, or a view
   * of the wrong class, throws. The fields set before that point stay set, and no binding is
   * returned to unbind them.
   */
  public PreMeetActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string is only the field description that Butter Knife puts into the error
    // message when this id is missing or has the wrong type.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.sv_meet_contain = finder.findRequiredViewAsType(source, R.id.sv_meet_contain, "field 'sv_meet_contain'", ScrollView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.iv_header_photo = finder.findRequiredViewAsType(source, R.id.iv_header_photo, "field 'iv_header_photo'", RoundImageView.class);
    // findRequiredView skips the type check, so this field accepts any View found under the id.
    // Only a missing view fails here.
    target.view_header_certification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
    target.tv_header_name = finder.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.tv_header_company = finder.findRequiredViewAsType(source, R.id.tv_header_company, "field 'tv_header_company'", TextView.class);
    target.view_header_divider = finder.findRequiredView(source, R.id.view_header_divider, "field 'view_header_divider'");
    target.tv_header_position = finder.findRequiredViewAsType(source, R.id.tv_header_position, "field 'tv_header_position'", TextView.class);
    target.tv_header_role = finder.findRequiredViewAsType(source, R.id.tv_header_role, "field 'tv_header_role'", TextView.class);
    target.tv_header_effect = finder.findRequiredViewAsType(source, R.id.tv_header_effect, "field 'tv_header_effect'", TextView.class);
    // The found view must be a ContentLoadingProgressBar or a subclass, otherwise the cast check
    // throws.
    target.pg_header_rank = finder.findRequiredViewAsType(source, R.id.pg_header_rank, "field 'pg_header_rank'", ContentLoadingProgressBar.class);
    target.tv_header_rank = finder.findRequiredViewAsType(source, R.id.tv_header_rank, "field 'tv_header_rank'", TextView.class);
    target.tv_header_mobile_detail = finder.findRequiredViewAsType(source, R.id.tv_header_mobile_detail, "field 'tv_header_mobile_detail'", TextView.class);
    target.tv_header_area_detail = finder.findRequiredViewAsType(source, R.id.tv_header_area_detail, "field 'tv_header_area_detail'", TextView.class);
    target.tv_header_location = finder.findRequiredViewAsType(source, R.id.tv_header_location, "field 'tv_header_location'", TextView.class);
    target.rl_meet_time = finder.findRequiredViewAsType(source, R.id.rl_meet_time, "field 'rl_meet_time'", CommItemStyle.class);
    target.rl_meet_address = finder.findRequiredViewAsType(source, R.id.rl_meet_address, "field 'rl_meet_address'", CommItemStyle.class);
    // YaoYueListView is a project class, so a layout that puts an ordinary ListView under this id
    // fails the type check.
    target.lv_meet_address = finder.findRequiredViewAsType(source, R.id.lv_meet_address, "field 'lv_meet_address'", YaoYueListView.class);
    target.rl_meet_address_save = finder.findRequiredViewAsType(source, R.id.rl_meet_address_save, "field 'rl_meet_address_save'", CommItemStyle.class);
    target.ll_meet_choice = finder.findRequiredViewAsType(source, R.id.ll_meet_choice, "field 'll_meet_choice'", LinearLayout.class);
    target.tv_meet_explain = finder.findRequiredViewAsType(source, R.id.tv_meet_explain, "field 'tv_meet_explain'", TextView.class);
    target.et_meet_explain = finder.findRequiredViewAsType(source, R.id.et_meet_explain, "field 'et_meet_explain'", EditText.class);
    target.tv_meet_count = finder.findRequiredViewAsType(source, R.id.tv_meet_count, "field 'tv_meet_count'", TextView.class);
    // The field is typed as LargeTouchableAreas, so the layout must declare exactly that class or
    // a subclass under this id.
    target.cb_meet_send = finder.findRequiredViewAsType(source, R.id.cb_meet_send, "field 'cb_meet_send'", LargeTouchableAreas.class);
    target.tv_meet_address = finder.findRequiredViewAsType(source, R.id.tv_meet_address, "field 'tv_meet_address'", TextView.class);
    target.btn_meet_send = finder.findRequiredViewAsType(source, R.id.btn_meet_send, "field 'btn_meet_send'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local and checks it once, so a second call fails fast with a clear
    // message instead of a NullPointerException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were bound. Afterwards the activity no longer
    // holds these view instances, and any later use of a field sees null.
    target.root = null;
    target.sv_meet_contain = null;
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
    target.rl_meet_time = null;
    target.rl_meet_address = null;
    target.lv_meet_address = null;
    target.rl_meet_address_save = null;
    target.ll_meet_choice = null;
    target.tv_meet_explain = null;
    target.et_meet_explain = null;
    target.tv_meet_count = null;
    target.cb_meet_send = null;
    target.tv_meet_address = null;
    target.btn_meet_send = null;

    // Cleared only after every field is nulled, so the guard above trips on any later call.
    this.target = null;
  }
}
