/*
 * Connects twenty-nine view fields of an EditActivity to the views of a source, and later detaches
 * them. The constructor resolves each field by resource id through the Finder, casting to the
 * declared widget type where one is given. unbind reverses this by nulling every field and then
 * dropping its own target, so the pair forms a one-shot bind/unbind cycle. The Finder and source
 * are used only inside the constructor and are not kept.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CustomItemStyleWithEdit;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.YaoYueGridView;

/**
 * The type parameter lets subclasses of EditActivity reuse this binding; fields are assigned
 * directly from this class, so none of them can be private in the target.
 */
public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  /**
   * Set from construction until unbind, then null, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Every lookup is required, so a source lacking any of these ids makes the Finder fail and stops
   * binding partway, leaving the fields assigned before it already set; the string argument names
   * the field in that error.
   */
  public EditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // R.id.toolbar is also bound by DemandActivity, but here it must resolve to a ToolbarWithOther
    // or the typed lookup fails.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.mRlPersonPhoto = finder.findRequiredViewAsType(source, R.id.rl_person_photo, "field 'rl_person_photo'", RelativeLayout.class);
    target.mCirclePersonPhoto = finder.findRequiredViewAsType(source, R.id.circle_person_photo, "field 'circle_person_photo'", RoundImageView.class);
    // This header view and the divider below are bound as plain View with no cast, so any widget
    // type is accepted for those two ids.
    target.mViewHeaderCertification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
    target.mTvNameEditPerson = finder.findRequiredViewAsType(source, R.id.tv_name_edit_person, "field 'tv_name_edit_person'", TextView.class);
    target.mTvCompanyEditPerson = finder.findRequiredViewAsType(source, R.id.tv_company_edit_person, "field 'tv_company_edit_person'", TextView.class);
    target.mViewDividerEditPerson = finder.findRequiredView(source, R.id.view_divider_edit_person, "field 'view_divider_edit_person'");
    target.mTvPositionEditPerson = finder.findRequiredViewAsType(source, R.id.tv_position_edit_person, "field 'tv_position_edit_person'", TextView.class);
    target.mRlEditName = finder.findRequiredViewAsType(source, R.id.rl_edit_name, "field 'rl_edit_name'", CustomItemStyleWithEdit.class);
    target.mRgEditContainer = finder.findRequiredViewAsType(source, R.id.rg_edit_container, "field 'rg_edit_container'", RadioGroup.class);
    target.mRlBindEidtPerson = finder.findRequiredViewAsType(source, R.id.rl_bind_eidt_person, "field 'rl_bind_eidt_person'", CommItemStyle.class);
    target.mRlChoiceIndustry = finder.findRequiredViewAsType(source, R.id.rl_choice_industry, "field 'rl_choice_industry'", CommItemStyle.class);
    target.mRlBusinessType = finder.findRequiredViewAsType(source, R.id.rl_business_type, "field 'rl_business_type'", CommItemStyle.class);
    target.mRlEditCompany = finder.findRequiredViewAsType(source, R.id.rl_edit_company, "field 'rl_edit_company'", CustomItemStyleWithEdit.class);
    target.mRlEditPosition = finder.findRequiredViewAsType(source, R.id.rl_edit_position, "field 'rl_edit_position'", CustomItemStyleWithEdit.class);
    target.mRlChoiceArea = finder.findRequiredViewAsType(source, R.id.rl_choice_area, "field 'rl_choice_area'", CommItemStyle.class);
    target.mRlEditAddress = finder.findRequiredViewAsType(source, R.id.rl_edit_address, "field 'rl_edit_address'", CommItemStyle.class);
    target.mTvAddressEditPerson = finder.findRequiredViewAsType(source, R.id.tv_address_edit_person, "field 'tv_address_edit_person'", TextView.class);
    target.mRlPersonIntroduce = finder.findRequiredViewAsType(source, R.id.rl_person_introduce, "field 'rl_person_introduce'", RelativeLayout.class);
    target.mTvPersonIntroduce = finder.findRequiredViewAsType(source, R.id.tv_person_introduce, "field 'tv_person_introduce'", TextView.class);
    // The invitCode row binds an EditText, a TextView and a Button; the mobile row after it binds
    // only a TextView and a Button.
    target.mEtEditInvitCode = finder.findRequiredViewAsType(source, R.id.et_edit_invitCode, "field 'et_edit_invitCode'", EditText.class);
    target.mTvEditInvitCode = finder.findRequiredViewAsType(source, R.id.tv_edit_invitCode, "field 'tv_edit_invitCode'", TextView.class);
    target.mBtnEditInvitCode = finder.findRequiredViewAsType(source, R.id.btn_edit_invitCode, "field 'btn_edit_invitCode'", Button.class);
    target.mTvEditMobile = finder.findRequiredViewAsType(source, R.id.tv_edit_mobile, "field 'tv_edit_mobile'", TextView.class);
    target.mBtnEditMobile = finder.findRequiredViewAsType(source, R.id.btn_edit_mobile, "field 'btn_edit_mobile'", Button.class);
    target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.mRlImageEditPerson = finder.findRequiredViewAsType(source, R.id.rl_image_edit_person, "field 'rl_image_edit_person'", RelativeLayout.class);
    target.mTvPersonIntroduceImg = finder.findRequiredViewAsType(source, R.id.tv_person_introduce_img, "field 'tv_person_introduce_img'", TextView.class);
    target.mGvBusinessImage = finder.findRequiredViewAsType(source, R.id.gv_business_image, "field 'gv_business_image'", YaoYueGridView.class);
  }

  /**
   * Nulls every field the constructor set, so the views are no longer reachable from the target
   * through them.
   */
  @Override public void unbind() {
    T target = this.target;
    // Without this check, a second call would instead throw NullPointerException at the first
    // field assignment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRlPersonPhoto = null;
    target.mCirclePersonPhoto = null;
    target.mViewHeaderCertification = null;
    target.mTvNameEditPerson = null;
    target.mTvCompanyEditPerson = null;
    target.mViewDividerEditPerson = null;
    target.mTvPositionEditPerson = null;
    target.mRlEditName = null;
    target.mRgEditContainer = null;
    target.mRlBindEidtPerson = null;
    target.mRlChoiceIndustry = null;
    target.mRlBusinessType = null;
    target.mRlEditCompany = null;
    target.mRlEditPosition = null;
    target.mRlChoiceArea = null;
    target.mRlEditAddress = null;
    target.mTvAddressEditPerson = null;
    target.mRlPersonIntroduce = null;
    target.mTvPersonIntroduce = null;
    target.mEtEditInvitCode = null;
    target.mTvEditInvitCode = null;
    target.mBtnEditInvitCode = null;
    target.mTvEditMobile = null;
    target.mBtnEditMobile = null;
    target.mRoot = null;
    target.mRlImageEditPerson = null;
    target.mTvPersonIntroduceImg = null;
    target.mGvBusinessImage = null;

    // Cleared last, after the fields, so the null check above catches any later call.
    this.target = null;
  }
}
