/*
 * Adapts group data into one flat list for an AdapterView: a header row, the hosted groups, a
 * second header row, then the joined groups. getItemViewType finds header rows by their position
 * alone, so it relies on the order the constructor builds. getView gives headers a plain text
 * layout and gives group rows a recycled ViewHolder row with a Glide-loaded image.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.message.bean.GroupListBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GroupChatListAdapter extends BaseAdapter {

    private List<GroupListBean.DataBean.GroupList> groupLists = new ArrayList<>();
    private GroupListBean.DataBean dataBean;
    private Context context;

    /**
     * dataBean, getHost() and getJoin() must not be null, since their sizes are read here. If both
     * lists are empty, nothing is added and the adapter shows no rows.
     */
    public GroupChatListAdapter(Context context, GroupListBean.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
        if (dataBean.getJoin().size() > 0 || dataBean.getHost().size() > 0) {
            GroupListBean.DataBean.GroupList GroupList = new GroupListBean.DataBean.GroupList();
            GroupList.setName("我创建和管理的群");
            groupLists.add(GroupList);
            groupLists.addAll(dataBean.getHost());
            // When there are no hosted groups, no new header object is made, so the first header
            // object is added again at position 1.
            if (dataBean.getHost().size() > 0) {
                GroupList = new GroupListBean.DataBean.GroupList();
                GroupList.setName("我加入的群");
            }
            groupLists.add(GroupList);
            groupLists.addAll(dataBean.getJoin());
        }
    }

    @Override
    public int getCount() {
        return groupLists.size();
    }

    @Override
    public Object getItem(int i) {
        return groupLists.get(i);
    }

    // Header rows sit at the top and right after the hosted groups
    @Override
    public int getItemViewType(int position) {
        // For example, with 2 hosted groups the rows are a header at 0, groups at 1–2, a header at
        // 3 and joined groups from 4, so positions 0 and 3 return 1.
        if (position == 0 || dataBean.getHost().size() + 1 == position) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public int getViewTypeCount() {
        // This must cover both values that getItemViewType returns, so recycled views are only
        // passed back to rows of the same type.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GroupListBean.DataBean.GroupList GroupList = groupLists.get(i);
        switch (getItemViewType(i)) {
            case 0:
                convertView = defaultHolder(i, GroupList, convertView);
                break;
            case 1:
                // Header rows inflate a new view on every call and ignore convertView.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_text, null);
                TextView tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
                tv_hint.setText(GroupList.getName());
                break;
        }
        return convertView;
    }

    @NonNull
    private View defaultHolder(int i, GroupListBean.DataBean.GroupList GroupList, View convertView) {
        ViewHolder holder;
        // Only views made here carry the ViewHolder tag, and the view-type split ensures a header
        // view never reaches this cast.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_chat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFlockName.setText(GroupList.getName());
        // Loads the group's head image into the round image view, center-cropped.
        Glide.with(context).load(GroupList.getHead()).centerCrop().into(holder.ivHead);
        return convertView;
    }

    /**
     * Its two fields are filled by ButterKnife.bind through the generated binding class for this
     * holder.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_flock_name)
        TextView tvFlockName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
