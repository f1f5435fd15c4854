/*
 * Binds each friend search result to a list row. getView inflates item_search_friend_list only
 * when no row can be recycled and keeps the row's views in a ViewHolder stored as the view's tag.
 * It then fills the avatar, approval badge, nickname and position from the bean at that position
 * in mData. Tapping the avatar opens InviteDetailActivity for that user. The context and the data
 * list reach DefaultListViewAdapter through the constructor.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.bean.SearchFriendBean;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SearchFriendAdapter extends DefaultListViewAdapter<SearchFriendBean.ListBean> {
    public SearchFriendAdapter(Context context, List<SearchFriendBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so a new layout is inflated and its
        // holder attached as the tag. Otherwise the holder saved earlier is read back, which
        // relies on every row built here carrying that tag.
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_search_friend_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchFriendBean.ListBean listBean = mData.get(position);

        // Requests the avatar at 50 dp in each dimension, converted to pixels by DensityUtils.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(mContext)
                .load(listBean.getAvatar())
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_bus_img);
        // Only a verify_status of exactly 2 shows the approval badge. Every other value sets it to
        // GONE, which also clears a badge left over from a recycled row.
        holder.tv_invit_approve.setVisibility(2 == listBean.getVerify_status() ? View.VISIBLE : View.GONE);
        // Both branches set the name view, because a recycled row would otherwise keep the
        // previous user's name.
        if (!TextUtils.isEmpty(listBean.getNickname())) {
            holder.tv_bus_name.setVisibility(View.VISIBLE);
            holder.view_divider1.setVisibility(View.GONE);
            holder.tv_bus_name.setText(listBean.getNickname());
        } else {
            holder.tv_bus_name.setVisibility(View.GONE);
            holder.tv_bus_name.setText("");
            // The nickname is empty in this branch, so the condition passed here is always false.
            ViewUtils.visibility(!TextUtils.isEmpty(listBean.getNickname()), holder.view_divider1, holder.view_divider1);
        }
        // Each bind replaces the previous listener. The new one captures this row's bean, so the
        // intent carries this user's id as the string extra "whos" and the nickname as "nickName".
        holder.iv_bus_img.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, InviteDetailActivity.class);
            intent.putExtra("whos", "" + listBean.getId());
            intent.putExtra("nickName", listBean.getNickname());
            mContext.startActivity(intent);
        });
        // The company view and the second divider get false for every row, whatever the bean
        // holds.
        ViewUtils.visibility(false, holder.tv_bus_company, holder.view_divider2);
        // The position text is set even when it is empty, and its visibility then follows that
        // emptiness test.
        boolean empty = TextUtils.isEmpty(listBean.getPosition());
        holder.tv_bus_position.setText(listBean.getPosition());
        ViewUtils.visibility(!empty, holder.tv_bus_position);
        // This runs after the nickname branch, so it is the last call to touch view_divider1 for
        // this row.
        ViewUtils.visibility(!TextUtils.isEmpty(listBean.getNickname()), holder.view_divider1, holder.view_divider1);
        return convertView;
    }

    /**
     * When the constructor runs, ButterKnife fills each annotated field from the inflated row by
     * view id. One holder is created per inflated view and reused for every later bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_bus_img)
        RoundImageView iv_bus_img;
        @BindView(R.id.tv_invit_approve)
        TextView tv_invit_approve;
        @BindView(R.id.view_divider1)
        View view_divider1;
        @BindView(R.id.tv_bus_name)
        TextView tv_bus_name;
        @BindView(R.id.tv_bus_company)
        TextView tv_bus_company;
        @BindView(R.id.view_divider2)
        View view_divider2;
        @BindView(R.id.tv_bus_position)
        TextView tv_bus_position;
        @BindView(R.id.tv_bus_locate)
        TextView tv_bus_locate;
        @BindView(R.id.tv_bus_role)
        TextView tv_bus_role;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
