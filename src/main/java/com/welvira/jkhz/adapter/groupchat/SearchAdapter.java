/*
 * Shows search results as a checkable list of friends in a RecyclerView, each row with an avatar,
 * a nickname matched against the search keyword, and a check box. resultData swaps in a new list
 * and keyword and redraws everything. onBindViewHolder then wires each row so that tapping the row
 * or its check box updates the item's checked flag and reports an add or delete to the listener
 * set through setSearchFriendListener. Items flagged as existing show a different background, stay
 * unchecked and ignore taps.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.listener.OnSearchFriendListener;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.utils.TextViewUtils;
import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

/**
 * 搜索界面 adapter
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * Backing list read by every bind and click handler; the list itself is replaced only through
     * resultData.
     */
    private List<FriendListBean.GroupBean.ChildBean> mdatas = new LinkedList<>();
    private Context context;
    private OnSearchFriendListener listener;
    private String keyword = "";

    public SearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * changes to the caller's list do not reach the adapter.
     */
    public void resultData(List<FriendListBean.GroupBean.ChildBean> data, String keyWord) {
        this.keyword = keyWord;
        this.mdatas.clear();
        this.mdatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.item_sponsor_group_chat, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Detached first because a recycled holder still carries the previous row's listener, and
        // setChecked would otherwise fire it and change or report the wrong item.
        holder.cb_share.setOnCheckedChangeListener(null);
        holder.cb_share.setChecked(mdatas.get(position).isChecked());
        holder.rl_box.setOnClickListener(v -> {
            if (!mdatas.get(position).isExist()) {
                boolean isChecked = !holder.cb_share.isChecked();
                holder.cb_share.setChecked(isChecked);
            }
        });
        // Checking sends ADD_DATA and unchecking sends DELETE_DATA; a tap on the row reaches here
        // through setChecked.
        holder.cb_share.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!mdatas.get(position).isExist()) {
                mdatas.get(position).setChecked(isChecked);
                if (listener != null) {
                    listener.onSearch(mdatas.get(position), isChecked ? SponsorGroupChatActivity.SearchType.ADD_DATA : SponsorGroupChatActivity.SearchType.DELETE_DATA);
                }
            }
        });

        Glide.with(context).load(mdatas.get(position).getAvatar()).centerCrop().into(holder.iv_head);
        TextViewUtils.matcherSearchText(mdatas.get(position).getNickname(), keyword, holder.tv_flock_name);

        if (mdatas.get(position).isExist()) {
            holder.cb_share.setBackground(context.getResources().getDrawable(R.drawable.tribe_yes_member));
            // This runs after the listener is attached, but the isExist test inside the listener
            // keeps this change from being reported.
            holder.cb_share.setChecked(false);
        } else {
            holder.cb_share.setBackground(context.getResources().getDrawable(R.drawable.person_profile_sex_selector));
        }
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_share)
        CheckBox cb_share;
        @BindView(R.id.iv_head)
        RoundImageView iv_head;
        @BindView(R.id.tv_flock_name)
        TextView tv_flock_name;
        @BindView(R.id.rl_box)
        RelativeLayout rl_box;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setSearchFriendListener(OnSearchFriendListener listener) {
        this.listener = listener;
    }
}
