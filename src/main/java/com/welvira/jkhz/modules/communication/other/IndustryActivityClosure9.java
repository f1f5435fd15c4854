/*
 * Fills one list row for each comment on an IndustryActivity detail page. A row shows the reply
 * target, avatar, name, company, position, role, verified badge, level, content, influence and a
 * like box. An empty text field hides its view, and the divider beside it where there is one. Like
 * taps, avatar and name taps, and row taps all call back into the activity, which owns mApi,
 * mPresenter and mFlag. When mFlag is 5, the like box is hidden and rows get no click listener.
 */
package com.welvira.jkhz.modules.communication.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TextViewNewLine;
import com.welvira.jkhz.modules.business.bean.BFriendDetailBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

class IndustryActivityClosure9 extends CommonLvAdapter<BFriendDetailBean.DataBean.CommentsBean> {

    /**
     * The activity whose mApi, mPresenter, mFlag and navigation methods every row uses.
     */
    final IndustryActivity activity;

    /**
     * datas is an untyped List handed to the base adapter. convert reads each of its items as a
     * CommentsBean.
     */
    IndustryActivityClosure9(IndustryActivity activity, Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewLvHolder viewHolder, View v, BFriendDetailBean.DataBean.CommentsBean data, int position) {
        TextViewNewLine tv_bus_dynamic_detail = (TextViewNewLine) viewHolder.getView(R.id.tv_bus_dynamic_detail);
        RoundImageView circle_bus_img = (RoundImageView) viewHolder.getView(R.id.circle_bus_img);
        // A non-empty to-name marks a reply, so the reply label and the name followed by " : " are
        // shown. Both branches set visibility, so a reused holder keeps no stale state.
        if (TextUtils.isEmpty(data.getTo_name())) {
            viewHolder.getView(R.id.tv_bus_dynamic_reply).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_bus_dynamic_to_name).setVisibility(8);
        } else {
            viewHolder.getView(R.id.tv_bus_dynamic_reply).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_bus_dynamic_to_name).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_bus_dynamic_to_name, data.getTo_name() + " : ");
        }
        // The avatar loads through Glide from the thumbnail URL that BitmapUtils builds. It is
        // sized by DensityUtils.dip2px of 30 in both directions, shows default_icon_bg while
        // loading or on failure, and caches on disk with DiskCacheStrategy.ALL.
        Glide.with(this.activity).load(BitmapUtils.getThumbnail(data.getAvatar())).override(DensityUtils.dip2px(this.mContext, 30.0f), DensityUtils.dip2px(this.mContext, 30.0f)).placeholder(R.drawable.default_icon_bg).error(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(circle_bus_img);
        TextView tv_bus_name = (TextView) viewHolder.getView(R.id.tv_bus_name);
        // view_divider1 is shown or hidden together with the name, and view_divider2 below
        // together with the company.
        if (TextUtils.isEmpty(data.getNickname())) {
            viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
            tv_bus_name.setVisibility(View.GONE);
        } else {
            tv_bus_name.setText(data.getNickname());
            viewHolder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
            tv_bus_name.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getCompany())) {
            viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
        } else {
            viewHolder.setText(R.id.tv_bus_company, data.getCompany());
            viewHolder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
        }
        // With no position, a row that has a name but no company also hides view_divider1, so no
        // separator trails the name.
        if (TextUtils.isEmpty(data.getPosition())) {
            viewHolder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getNickname()) && TextUtils.isEmpty(data.getCompany())) {
                viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty("")) {
                viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
            }
        } else {
            viewHolder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_bus_position, data.getPosition());
        }
        viewHolder.setText(R.id.tv_bus_role, data.getTag_identity_name());
        // The badge shows only when verify_status equals the string "2". INVISIBLE, rather than
        // GONE, keeps its space in the layout.
        viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", data.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
        // For example, an integrity_level of 3 shows "LV3".
        viewHolder.setText(R.id.tv_bus_dynamic_rank, "LV" + data.getIntegrity_level());
        // Text is set only for non-empty content, so an empty comment leaves whatever text the
        // view already holds.
        if (!TextUtils.isEmpty(data.getContent())) {
            tv_bus_dynamic_detail.setText(ViewUtils.html2String(tv_bus_dynamic_detail, data.getContent()));
        }
        viewHolder.setText(R.id.tv_bus_dynamic_effect, data.getInfluence());
        CheckBox ib_bus_dynamicDetail_zan = (CheckBox) viewHolder.getView(R.id.ib_bus_dynamicDetail_zan);
        // An mFlag of 5 hides the like box, and further down it also skips the row click listener.
        if (5 == this.activity.mFlag) {
            ib_bus_dynamicDetail_zan.setVisibility(View.GONE);
        } else {
            ViewUtils.setSize(ib_bus_dynamicDetail_zan, this.activity);
            // A like count of "0" shows no number, and any other value is shown as it is.
            ib_bus_dynamicDetail_zan.setText(TextUtils.equals("0", data.getLike_count()) ? "" : data.getLike_count());
            ib_bus_dynamicDetail_zan.setChecked(1 == data.getIs_like());
            // Toggle the like on this comment, at most once per second
            RxView.clicks(ib_bus_dynamicDetail_zan).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                // The click only fills mApi with flag 11, the comment id and the author as pid,
                // then mPresenter.onStart sends it. setLiked receives the like state stored in the
                // bean, not the box's toggled state.
                this.activity.mApi.setFlag(11);
                this.activity.mApi.setLiked(1 == data.getIs_like());
                this.activity.mApi.setComment_id(data.getId());
                this.activity.mApi.setPid(data.getCreated_by());
                LogUtils.i(AbsBaseActivity.TAG, "======940====== Comment_id : " + data.getId() + " ============ to_uid : " + data.getCreated_by());
                this.activity.mPresenter.onStart();
            });
        }
        // Tapping the avatar or the name opens that commenter's profile through
        // gotoPersonalDetail.
        circle_bus_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.gotoPersonalDetail(data.getCreated_by(), data.getNickname());
            }
        });
        tv_bus_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.gotoPersonalDetail(data.getCreated_by(), data.getNickname());
            }
        });
        // Otherwise, tapping the row passes the author, comment id, nickname and pid to
        // initZanPopupWindow.
        if (5 != this.activity.mFlag) {
            viewHolder.getView(R.id.ll_bus_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.initZanPopupWindow(data.getCreated_by(), data.getId(), data.getNickname(), data.getPid());
                }
            });
        }
    }
}
