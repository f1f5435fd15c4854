/*
 * Shows search results as a row of avatar images on the group-chat sponsor screen. The adapter
 * keeps its own copy of the result list, and addData replaces that copy wholesale. Tapping an
 * avatar reports that entry and its index to the hosting activity, then removes the entry from the
 * list and redraws every row.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.message.bean.SearchChildBean;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SeachResultAdapter extends RecyclerView.Adapter<SeachResultAdapter.DefaultViewHolder> {

    private List<SearchChildBean> mDatas = new ArrayList<>();
    private Context context;
    private final SponsorGroupChatActivity activity;

    public SeachResultAdapter(List<SearchChildBean> data, Context context) {
        this.mDatas.addAll(data);
        this.context = context;
        // The context must be the sponsor activity, or this cast throws ClassCastException.
        this.activity = (SponsorGroupChatActivity) this.context;
    }

    public void addData(List<SearchChildBean> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(SearchChildBean data, int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_search_result, null);
        DefaultViewHolder defaultViewHolder = new DefaultViewHolder(view);
        return defaultViewHolder;
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        holder.iv_head.setOnClickListener(v -> {
            if (activity != null) {
                // The activity is told before the removal, so get(position) still returns the
                // tapped entry.
                activity.resultDataChange(mDatas.get(position), position);
            }
            // Redrawing all rows rebinds each listener with its current index; after removing
            // index 2 of 4, the row that was index 3 binds as 2.
            mDatas.remove(position);
            notifyDataSetChanged();
        });
        // Glide loads the entry's avatar into the round image view asynchronously, tied to the
        // adapter's context.
        Glide.with(context).load(mDatas.get(position).getAvatar()).into(holder.iv_head);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        RoundImageView iv_head;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
