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

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  public EditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.rl_person_photo = finder.findRequiredViewAsType(source, R.id.rl_person_photo, "field 'rl_person_photo'", RelativeLayout.class);
    target.circle_person_photo = finder.findRequiredViewAsType(source, R.id.circle_person_photo, "field 'circle_person_photo'", RoundImageView.class);
    target.view_header_certification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
    target.tv_name_edit_person = finder.findRequiredViewAsType(source, R.id.tv_name_edit_person, "field 'tv_name_edit_person'", TextView.class);
    target.tv_company_edit_person = finder.findRequiredViewAsType(source, R.id.tv_company_edit_person, "field 'tv_company_edit_person'", TextView.class);
    target.view_divider_edit_person = finder.findRequiredView(source, R.id.view_divider_edit_person, "field 'view_divider_edit_person'");
    target.tv_position_edit_person = finder.findRequiredViewAsType(source, R.id.tv_position_edit_person, "field 'tv_position_edit_person'", TextView.class);
    target.rl_edit_name = finder.findRequiredViewAsType(source, R.id.rl_edit_name, "field 'rl_edit_name'", CustomItemStyleWithEdit.class);
    target.rg_edit_container = finder.findRequiredViewAsType(source, R.id.rg_edit_container, "field 'rg_edit_container'", RadioGroup.class);
    target.rl_bind_eidt_person = finder.findRequiredViewAsType(source, R.id.rl_bind_eidt_person, "field 'rl_bind_eidt_person'", CommItemStyle.class);
    target.rl_choice_industry = finder.findRequiredViewAsType(source, R.id.rl_choice_industry, "field 'rl_choice_industry'", CommItemStyle.class);
    target.rl_business_type = finder.findRequiredViewAsType(source, R.id.rl_business_type, "field 'rl_business_type'", CommItemStyle.class);
    target.rl_edit_company = finder.findRequiredViewAsType(source, R.id.rl_edit_company, "field 'rl_edit_company'", CustomItemStyleWithEdit.class);
    target.rl_edit_position = finder.findRequiredViewAsType(source, R.id.rl_edit_position, "field 'rl_edit_position'", CustomItemStyleWithEdit.class);
    target.rl_choice_area = finder.findRequiredViewAsType(source, R.id.rl_choice_area, "field 'rl_choice_area'", CommItemStyle.class);
    target.rl_edit_address = finder.findRequiredViewAsType(source, R.id.rl_edit_address, "field 'rl_edit_address'", CommItemStyle.class);
    target.tv_address_edit_person = finder.findRequiredViewAsType(source, R.id.tv_address_edit_person, "field 'tv_address_edit_person'", TextView.class);
    target.rl_person_introduce = finder.findRequiredViewAsType(source, R.id.rl_person_introduce, "field 'rl_person_introduce'", RelativeLayout.class);
    target.tv_person_introduce = finder.findRequiredViewAsType(source, R.id.tv_person_introduce, "field 'tv_person_introduce'", TextView.class);
    target.et_edit_invitCode = finder.findRequiredViewAsType(source, R.id.et_edit_invitCode, "field 'et_edit_invitCode'", EditText.class);
    target.tv_edit_invitCode = finder.findRequiredViewAsType(source, R.id.tv_edit_invitCode, "field 'tv_edit_invitCode'", TextView.class);
    target.btn_edit_invitCode = finder.findRequiredViewAsType(source, R.id.btn_edit_invitCode, "field 'btn_edit_invitCode'", Button.class);
    target.tv_edit_mobile = finder.findRequiredViewAsType(source, R.id.tv_edit_mobile, "field 'tv_edit_mobile'", TextView.class);
    target.btn_edit_mobile = finder.findRequiredViewAsType(source, R.id.btn_edit_mobile, "field 'btn_edit_mobile'", Button.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rl_image_edit_person = finder.findRequiredViewAsType(source, R.id.rl_image_edit_person, "field 'rl_image_edit_person'", RelativeLayout.class);
    target.tv_person_introduce_img = finder.findRequiredViewAsType(source, R.id.tv_person_introduce_img, "field 'tv_person_introduce_img'", TextView.class);
    target.gv_business_image = finder.findRequiredViewAsType(source, R.id.gv_business_image, "field 'gv_business_image'", YaoYueGridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_person_photo = null;
    target.circle_person_photo = null;
    target.view_header_certification = null;
    target.tv_name_edit_person = null;
    target.tv_company_edit_person = null;
    target.view_divider_edit_person = null;
    target.tv_position_edit_person = null;
    target.rl_edit_name = null;
    target.rg_edit_container = null;
    target.rl_bind_eidt_person = null;
    target.rl_choice_industry = null;
    target.rl_business_type = null;
    target.rl_edit_company = null;
    target.rl_edit_position = null;
    target.rl_choice_area = null;
    target.rl_edit_address = null;
    target.tv_address_edit_person = null;
    target.rl_person_introduce = null;
    target.tv_person_introduce = null;
    target.et_edit_invitCode = null;
    target.tv_edit_invitCode = null;
    target.btn_edit_invitCode = null;
    target.tv_edit_mobile = null;
    target.btn_edit_mobile = null;
    target.root = null;
    target.rl_image_edit_person = null;
    target.tv_person_introduce_img = null;
    target.gv_business_image = null;

    this.target = null;
  }
}
