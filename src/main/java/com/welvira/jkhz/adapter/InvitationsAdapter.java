/*
 * Binds each invitation entry to a row layout inside the base adapter's convert hook, filling the
 * avatar, name, company, role, reward, summary, time and city views. Company, reward name and city
 * hide their view when the value is empty. Each of these views gets its visibility set on both
 * branches, so a holder bound to another entry earlier shows no leftover state. Two click targets,
 * the row container and the summary text, report to the inherited item-click listener through
 * different callbacks.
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
import com.welvira.jkhz.listener.OnSelectListener;
import com.welvira.jkhz.modules.invitation.bean.InvitationBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class InvitationsAdapter extends CommonAdapter<InvitationBean.ListBean> {

    private OnSelectListener mListener;


    public InvitationsAdapter(Context context, int layoutId, List<InvitationBean.ListBean> data, OnSelectListener listener) {
        super(context, layoutId, data);
        this.mListener = listener;
    }


    /**
     * The position parameter is final because both anonymous click listeners below capture it and
     * report it back.
     */
    @Override
    protected void convert(final com.welvira.jkhz.adapter.base.ViewHolder holder, InvitationBean.ListBean invitationBean, final int position) {

        // A tap on the whole row goes to onClick with 0 as the middle argument and this row's
        // position.
        holder.getView(R.id.rl_invitation_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, 0, position);
                }
            }
        });




        ImageView mImageView = (ImageView) holder.getView(R.id.iv_item_photo_invitation);

        // The URL first passes through BitmapUtils.getThumbnail. Glide shows the placeholder, then
        // a 10%-scale thumbnail, then the full image. Using the application context ties the
        // request to the application's lifetime rather than to an activity.
        Glide.with(MyApplication.sContext)
                .load(BitmapUtils.getThumbnail(invitationBean.getAvatar()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into(mImageView);
        holder.setText(R.id.tv_item_name_invitation, invitationBean.getNickname());

        TextView mTvCompany = (TextView) holder.getView(R.id.tv_item_company_invitation);
        // The text is written before the emptiness check, so an empty company also replaces any
        // earlier text while the view is hidden.
        mTvCompany.setText(invitationBean.getCompany() );
        if (TextUtils.isEmpty(invitationBean.getCompany())) {
            mTvCompany.setVisibility(View.GONE);
        } else {
            mTvCompany.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_item_role_invitation, invitationBean.getTag_identity_name());
         TextView mTvTags=(TextView) holder.getView(R.id.tv_item_label_invitation);
        // The reward text is only written when it is non-empty; in the empty case the view is just
        // hidden.
        if (TextUtils.isEmpty(invitationBean.getReward_item_name()))
        {
            mTvTags.setVisibility(View.GONE);
        } else {

            mTvTags.setVisibility(View.VISIBLE);

                mTvTags.setText(invitationBean.getReward_item_name() );

        }
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_content_invitation);
        mTvTitle.setText(invitationBean.getEvent_summary());
        // A summary tap goes to onItemClick with the holder, not to onClick, so listeners can tell
        // it apart from a tap on the row container.
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        // The time text comes from FormatTimeUtil.getDistanceSecond applied to the event time.
        holder.setText(R.id.tv_item_time_invitation, FormatTimeUtil.getDistanceSecond(invitationBean.getEvent_at()));
        LogUtils.i("INFO", "===987654321===" + invitationBean.getCity_name());

        // This view is cast to TextView and shows the city name. It is hidden when the city is
        // empty.
        TextView mTvRemoteDistance = (TextView) holder.getView(R.id.cb_item_locate_invitation);
        if (TextUtils.isEmpty(invitationBean.getCity_name())) {
            mTvRemoteDistance.setVisibility(View.GONE);
        } else {
            mTvRemoteDistance.setVisibility(View.VISIBLE);
            mTvRemoteDistance.setText(invitationBean.getCity_name());
        }


    }

    /**
     * Joins name1 and name2, then colours only the first name1.length() characters. For example,
     * name1 "Ann" and name2 " invited" colour indices 0 to 2. The inclusive flags also extend the
     * colour to text inserted at either edge of the span later.
     */
    private void influence(String name1, String name2, TextView mTvTitle) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(name1 + name2);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1A2126"));
        stringBuilder.setSpan(span, 0, name1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTitle.setText(stringBuilder);
    }
}
