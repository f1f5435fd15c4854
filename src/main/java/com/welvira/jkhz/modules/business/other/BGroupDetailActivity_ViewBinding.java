/*
 * Binds the views of a group detail screen to fields of the activity, using Butter Knife's Finder
 * to look each one up by resource id in the given source. The constructor fills 23 fields in a
 * fixed order, and unbind sets those same 23 fields back to null. The target reference is the only
 * state, and it makes unbind a one-time call.
 */
package com.welvira.jkhz.modules.business.other;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.YaoYueListView;

/**
 * Bounding T by BGroupDetailActivity lets a subclass of the activity be bound through this same
 * code, with the fields reached through the subclass instance.
 */
public class BGroupDetailActivity_ViewBinding<T extends BGroupDetailActivity> implements Unbinder {
  /**
   * This is non-null from construction until unbind, and null afterwards; unbind reads it to tell
   * whether the bindings were already cleared.
   */
  protected T target;

  /**
   * Lookups run top to bottom, so if one id is missing or has the wrong view class, Butter Knife
   * throws at that line and the fields above it stay assigned.
   */
  public BGroupDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description is only used to name the field in the exception message when
    // the lookup fails.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rl_group_detail_root = finder.findRequiredViewAsType(source, R.id.rl_group_detail_root, "field 'rl_group_detail_root'", SimpleBusdefEmoticonsKeyBoard.class);
    target.iv_item_photo_invitation = finder.findRequiredViewAsType(source, R.id.iv_item_photo_invitation, "field 'iv_item_photo_invitation'", RoundImageView.class);
    // This is the only lookup without a class argument, so no cast is checked here and any view
    // under that id is accepted.
    target.view_header_certification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
    target.tv_item_name_invitation = finder.findRequiredViewAsType(source, R.id.tv_item_name_invitation, "field 'tv_item_name_invitation'", TextView.class);
    // Despite the cb prefix, the view under this id must be an ImageView or a subclass of it, or
    // the typed lookup fails.
    target.cb_item_search_mobile = finder.findRequiredViewAsType(source, R.id.cb_item_search_mobile, "field 'cb_item_search_mobile'", ImageView.class);
    target.tv_item_company_invitation = finder.findRequiredViewAsType(source, R.id.tv_item_company_invitation, "field 'tv_item_company_invitation'", TextView.class);
    target.tv_item_position_invitation = finder.findRequiredViewAsType(source, R.id.tv_item_position_invitation, "field 'tv_item_position_invitation'", TextView.class);
    target.tv_item_role_invitation = finder.findRequiredViewAsType(source, R.id.tv_item_role_invitation, "field 'tv_item_role_invitation'", TextView.class);
    target.cb_item_search_choice = finder.findRequiredViewAsType(source, R.id.cb_item_search_choice, "field 'cb_item_search_choice'", LargeTouchableAreas.class);
    target.tv_item_content = finder.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tv_item_content'", TextView.class);
    target.gv_bus_photos = finder.findRequiredViewAsType(source, R.id.gv_bus_photos, "field 'gv_bus_photos'", YaoYueGridView.class);
    target.audio_item_play = finder.findRequiredViewAsType(source, R.id.audio_item_play, "field 'audio_item_play'", RelativeLayout.class);
    target.iv_audio_off = finder.findRequiredViewAsType(source, R.id.iv_audio_off, "field 'iv_audio_off'", ImageView.class);
    target.tv_audio_time = finder.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
    target.tv_item_look = finder.findRequiredViewAsType(source, R.id.tv_item_look, "field 'tv_item_look'", TextView.class);
    target.tv_item_hongbao = finder.findRequiredViewAsType(source, R.id.tv_item_hongbao, "field 'tv_item_hongbao'", TextView.class);
    // These three fields share one custom type, so each of the three ids must resolve to that
    // class.
    target.ll_item_discuss = finder.findRequiredViewAsType(source, R.id.ll_item_discuss, "field 'll_item_discuss'", ShareAndZanAndDiscuss.class);
    target.ll_item_zan = finder.findRequiredViewAsType(source, R.id.ll_item_zan, "field 'll_item_zan'", ShareAndZanAndDiscuss.class);
    target.ll_item_share = finder.findRequiredViewAsType(source, R.id.ll_item_share, "field 'll_item_share'", ShareAndZanAndDiscuss.class);
    target.tab_bgroup_label = finder.findRequiredViewAsType(source, R.id.tab_bgroup_label, "field 'tab_bgroup_label'", TabLayout.class);
    target.lv_bus_dynamic_discuss = finder.findRequiredViewAsType(source, R.id.lv_bus_dynamic_discuss, "field 'lv_bus_dynamic_discuss'", YaoYueListView.class);
    target.lv_bus_dynamic_zan = finder.findRequiredViewAsType(source, R.id.lv_bus_dynamic_zan, "field 'lv_bus_dynamic_zan'", YaoYueListView.class);
  }

  /**
   * This must be called at most once per binding, after which the activity's view fields no longer
   * point at the views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call lands here because the last statement of the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views; the order of these lines
    // does not matter.
    target.toolbar = null;
    target.rl_group_detail_root = null;
    target.iv_item_photo_invitation = null;
    target.view_header_certification = null;
    target.tv_item_name_invitation = null;
    target.cb_item_search_mobile = null;
    target.tv_item_company_invitation = null;
    target.tv_item_position_invitation = null;
    target.tv_item_role_invitation = null;
    target.cb_item_search_choice = null;
    target.tv_item_content = null;
    target.gv_bus_photos = null;
    target.audio_item_play = null;
    target.iv_audio_off = null;
    target.tv_audio_time = null;
    target.tv_item_look = null;
    target.tv_item_hongbao = null;
    target.ll_item_discuss = null;
    target.ll_item_zan = null;
    target.ll_item_share = null;
    target.tab_bgroup_label = null;
    target.lv_bus_dynamic_discuss = null;
    target.lv_bus_dynamic_zan = null;

    // This is cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
