/*
 * Connects PersonFragment's view fields to the layout and later disconnects them. The constructor
 * looks up each resource id in source through the Finder and assigns the result to the matching
 * field on the fragment. unbind nulls those same fields and then drops its fragment reference.
 * Calls must pair: constructing the binding binds it, and it can be unbound once only. After that
 * the fragment's view fields are null until a new binding is made. A field added to the fragment
 * must be added to both the constructor and unbind, or it will be left unset or keep its view
 * after unbinding.
 */
package com.welvira.jkhz.modules.person;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.RoundImageView;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
   * caught.
   */
  protected T target;

  /**
   * Every lookup below is required. If an id is missing from source, or the view found is not of
   * the stated class, the Finder throws and binding stops part way, with the earlier fields
   * already assigned.
   */
  public PersonFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field and is used only to describe the failure when the view
    // cannot be found or has the wrong type.
    target.iv_person_bg = finder.findRequiredViewAsType(source, R.id.iv_person_bg, "field 'iv_person_bg'", ImageView.class);
    target.btn_actionbar_msg = finder.findRequiredViewAsType(source, R.id.btn_actionbar_msg, "field 'btn_actionbar_msg'", ImageButton.class);
    // The three fields bound with findRequiredView keep the plain View type, so no class is
    // checked for them; every other field is looked up with a type check.
    target.view_notify_dot = finder.findRequiredView(source, R.id.view_notify_dot, "field 'view_notify_dot'");
    target.btn_actionbar_set = finder.findRequiredViewAsType(source, R.id.btn_actionbar_set, "field 'btn_actionbar_set'", ImageButton.class);
    // RoundImageView and CommItemStyle are app classes, so the layout must declare those types (or
    // subclasses of them) at these ids, or the typed lookup fails.
    target.iv_header_photo = finder.findRequiredViewAsType(source, R.id.iv_header_photo, "field 'iv_header_photo'", RoundImageView.class);
    target.view_header_certification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
    target.tv_person_name = finder.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_person_position = finder.findRequiredViewAsType(source, R.id.tv_person_position, "field 'tv_person_position'", TextView.class);
    target.view_header_divider = finder.findRequiredView(source, R.id.view_header_divider, "field 'view_header_divider'");
    target.tv_person_role = finder.findRequiredViewAsType(source, R.id.tv_person_role, "field 'tv_person_role'", TextView.class);
    target.iv_person_guide = finder.findRequiredViewAsType(source, R.id.iv_person_guide, "field 'iv_person_guide'", ImageView.class);
    target.tv_person_effect = finder.findRequiredViewAsType(source, R.id.tv_person_effect, "field 'tv_person_effect'", TextView.class);
    // Both progress fields expect the support library's ContentLoadingProgressBar, so a plain
    // ProgressBar in the layout at these ids would fail the type check.
    target.view_person_enliven = finder.findRequiredViewAsType(source, R.id.view_person_enliven, "field 'view_person_enliven'", ContentLoadingProgressBar.class);
    target.view_person_rank = finder.findRequiredViewAsType(source, R.id.view_person_rank, "field 'view_person_rank'", ContentLoadingProgressBar.class);
    target.tv_person_rank = finder.findRequiredViewAsType(source, R.id.tv_person_rank, "field 'tv_person_rank'", TextView.class);
    target.btn_person_editInfo = finder.findRequiredViewAsType(source, R.id.btn_person_editInfo, "field 'btn_person_editInfo'", Button.class);
    target.rl_person_introduce = finder.findRequiredViewAsType(source, R.id.rl_person_introduce, "field 'rl_person_introduce'", CommItemStyle.class);
    target.rl_person_visitor = finder.findRequiredViewAsType(source, R.id.rl_person_visitor, "field 'rl_person_visitor'", CommItemStyle.class);
    target.rl_person_business = finder.findRequiredViewAsType(source, R.id.rl_person_business, "field 'rl_person_business'", CommItemStyle.class);
    target.rl_person_provide = finder.findRequiredViewAsType(source, R.id.rl_person_provide, "field 'rl_person_provide'", CommItemStyle.class);
    target.rl_person_invitation = finder.findRequiredViewAsType(source, R.id.rl_person_invitation, "field 'rl_person_invitation'", CommItemStyle.class);
    target.rl_person_collect = finder.findRequiredViewAsType(source, R.id.rl_person_collect, "field 'rl_person_collect'", CommItemStyle.class);
    target.rl_person_wallet = finder.findRequiredViewAsType(source, R.id.rl_person_wallet, "field 'rl_person_wallet'", CommItemStyle.class);
    // Typed RelativeLayout, while the rows above are typed CommItemStyle; the element at this id
    // in the layout must match the class named here.
    target.rl_person_certify = finder.findRequiredViewAsType(source, R.id.rl_person_certify, "field 'rl_person_certify'", RelativeLayout.class);
    target.tv_person_noCertification = finder.findRequiredViewAsType(source, R.id.tv_person_noCertification, "field 'tv_person_noCertification'", TextView.class);
    target.tv_person_hintCertification = finder.findRequiredViewAsType(source, R.id.tv_person_hintCertification, "field 'tv_person_hintCertification'", TextView.class);
    target.ll_person_invitation = finder.findRequiredViewAsType(source, R.id.ll_person_invitation, "field 'll_person_invitation'", LinearLayout.class);
  }

  /**
   * Releases every view reference assigned in the constructor, so the fragment holds no views once
   * unbound.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the check and the assignments below work on one reference.
    T target = this.target;
    // A second call to unbind throws, because the first call nulls target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_person_bg = null;
    target.btn_actionbar_msg = null;
    target.view_notify_dot = null;
    target.btn_actionbar_set = null;
    target.iv_header_photo = null;
    target.view_header_certification = null;
    target.tv_person_name = null;
    target.tv_person_position = null;
    target.view_header_divider = null;
    target.tv_person_role = null;
    target.iv_person_guide = null;
    target.tv_person_effect = null;
    target.view_person_enliven = null;
    target.view_person_rank = null;
    target.tv_person_rank = null;
    target.btn_person_editInfo = null;
    target.rl_person_introduce = null;
    target.rl_person_visitor = null;
    target.rl_person_business = null;
    target.rl_person_provide = null;
    target.rl_person_invitation = null;
    target.rl_person_collect = null;
    target.rl_person_wallet = null;
    target.rl_person_certify = null;
    target.tv_person_noCertification = null;
    target.tv_person_hintCertification = null;
    target.ll_person_invitation = null;

    // Cleared only after the fields, so the state check above rejects any later call.
    this.target = null;
  }
}
