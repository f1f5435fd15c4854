/*
 * Binds one invitation list entry to a row layout supplied through CommonAdapter, filling the
 * avatar, name, company, position, role and a distance-or-city label from the bean's getters. The
 * company label and the divider are toggled together depending on which of company and position
 * are present. The distance label falls back to the city name for one particular formatted value.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.modules.invitation.bean.InvitationBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class InvitationAdapter extends CommonAdapter<InvitationBean.ListBean> {
    public InvitationAdapter(Context context, int layoutId, List<InvitationBean.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(final ViewHolder holder, InvitationBean.ListBean invitationBean, int position) {
        // Loads the thumbnail form of the avatar URL through the application context, so the
        // request follows the app's lifecycle rather than a screen's. The placeholder shows until
        // the image arrives, with a 0.1-scale thumbnail drawn first.
        Glide.with(MyApplication.sContext)
                .load(BitmapUtils.getThumbnail(invitationBean.getAvatar()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
        holder.setText(R.id.tv_item_name_invitation, invitationBean.getNickname());
        holder.setText(R.id.tv_item_company_invitation, invitationBean.getCompany());
        // Reset to visible before the checks, so a label hidden for an earlier item does not stay
        // hidden when the same holder is bound again.
        holder.getView(R.id.tv_item_company_invitation).setVisibility(View.VISIBLE);

        // The divider shows only when both company and position are non-empty: an empty company
        // hides both the company label and the divider, while a company with an empty position
        // hides just the divider.
        if (TextUtils.isEmpty(invitationBean.getCompany())) {
            (holder.getView(R.id.tv_item_company_invitation)).setVisibility(View.GONE);
            holder.getView(R.id.view_divider).setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(invitationBean.getPosition())) {
            (holder.getView(R.id.view_divider)).setVisibility(View.GONE);
        }else{
            (holder.getView(R.id.view_divider)).setVisibility(View.VISIBLE);
        }


        holder.setText(R.id.tv_item_position_invitation, invitationBean.getPosition());

        holder.setText(R.id.tv_item_role_invitation, invitationBean.getTag_identity_name());

        TextView mTvDIst = (TextView) holder.getView(R.id.tv_item_desc_invitation);

        // Appending an empty string turns the distance into text, whatever its type, before it is
        // formatted.
        String distance = FormatTimeUtil.formatDistance(invitationBean.getDistance() + "");

        TextView mTvRemoteDistance = (TextView) holder.getView(R.id.tv_item_distance_invitation);
        // When the formatted distance equals this fixed literal, the city name replaces it if one
        // is set; otherwise the formatted text is shown as is.
        if (TextUtils.equals("\u672a\u77e5", distance)) {
            if (TextUtils.isEmpty(invitationBean.getCity_name())) {
                mTvRemoteDistance.setText(distance);
            } else {
                mTvRemoteDistance.setText(invitationBean.getCity_name());
            }
        } else {
            mTvRemoteDistance.setText(distance);
        }


    }

    /**
     * Sets name1 followed by name2 on the given view, colouring only the first name1.length()
     * characters #1A2126; for example, name1 "Ann" and name2 " joined" colours indices 0 to 2.
     */
    private void influence(String name1, String name2, TextView mTvTitle) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(name1 + name2);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1A2126"));
        stringBuilder.setSpan(span, 0, name1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTitle.setText(stringBuilder);
    }

}
