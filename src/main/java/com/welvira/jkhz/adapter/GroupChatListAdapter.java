/*
 * Feeds a list widget with group rows. The constructor flattens the hosted and joined groups into
 * one backing list and puts a title entry before each non-empty section; a title entry is a
 * GroupList with only its name set. Any row whose name equals one of the two title strings is
 * drawn as a plain text header. Every other row reuses a ViewHolder to show the name and avatar,
 * and tapping the avatar opens GroupDataActivity. refreshData swaps in search results and sets
 * searchType to 1, which makes rows show the arrow and highlight the keyword.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.message.bean.GroupListBean;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.TextViewUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GroupChatListAdapter extends BaseAdapter {
    /**
     * The single backing list that every position indexes into, in the normal grouped view and in
     * search results alike.
     */
    private List<GroupListBean.DataBean.GroupList> groupLists = new ArrayList<>();
    private Context context;
    private GroupListBean.DataBean dataBean;
    /**
     * 0 for the normal grouped list and 1 after refreshData has loaded search results; only
     * defaultHolder reads it.
     */
    private int searchType = 0;
    private String searchKeyword = "";

    public GroupChatListAdapter(Context context, GroupListBean.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
        searchType = 0;
        groupLists.clear();
        LogUtils.i("adapter set数据 ： GroupChatListAdapter");
        // Titles and members are added only when at least one of host and join is non-null and
        // non-empty; a null or empty section is skipped, and if both are empty the list stays
        // empty.
        if (dataBean.getHost() != null || dataBean.getJoin() != null) {
            if (dataBean.getHost() == null || dataBean.getHost().size() != 0 || dataBean.getJoin() == null || dataBean.getJoin().size() != 0) {
                //数据不为空 (  不都为0 + hoat&join不为null   )
                if ((dataBean.getJoin() != null && dataBean.getJoin().size() > 0) || (dataBean.getHost() != null && dataBean.getHost().size() > 0)) {
                    GroupListBean.DataBean.GroupList GroupList = new GroupListBean.DataBean.GroupList();
                    if (dataBean.getHost() != null && dataBean.getHost().size() > 0) {
                        //根据规则，如果host有数据，则增加标题
                        GroupList.setName("我创建和管理的群");
                        // Each title goes directly before its members. For example, 2 hosted and 3
                        // joined groups give 7 rows: title, 2 hosted, title, 3 joined.
                        groupLists.add(GroupList);
                        groupLists.addAll(dataBean.getHost());
                    }
                    if (dataBean.getJoin() != null && dataBean.getJoin().size() > 0) {
                        GroupListBean.DataBean.GroupList GroupList2 = new GroupListBean.DataBean.GroupList();
                        GroupList2.setName("我加入的群");
                        groupLists.add(GroupList2);
                        groupLists.addAll(dataBean.getJoin());
                    }
                }

            }
        }
    }


    @Override
    public int getCount() {
        return groupLists.size();
    }

    @Override
    public Object getItem(int position) {
        return groupLists.get(position);
    }

    @Override
    public int getItemViewType(int position) {

        // Header rows are recognised by their name text alone, so a real group with one of these
        // names would also render as a header.
        boolean isSearchFrist = TextUtils.equals("我创建和管理的群",
                groupLists.get(position).getName()) ||
                TextUtils.equals("我加入的群",
                        groupLists.get(position).getName());

        // Both search modes give the same result here: 1 for a title row, 0 for a group row.
        if (this.searchType == 1){
            return isSearchFrist?1:0;
        }else {
            return isSearchFrist?1:0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, so the ListView only hands defaultHolder
        // a recycled view that carries a ViewHolder tag.
        return 2;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupListBean.DataBean.GroupList groupList = groupLists.get(position);
        switch (getItemViewType(position)) {
            case 0:
                convertView = defaultHolder(position, groupList, convertView);
                break;
            case 1:
                // Header rows inflate a fresh view on every call and ignore convertView.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_text, null);
                TextView tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
                tv_hint.setText(groupList.getName());
                break;
        }
        return convertView;
    }

    @NonNull
    private View defaultHolder(int position, GroupListBean.DataBean.GroupList groupList, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
           convertView = LayoutInflater.from(context).inflate(R.layout.item_group_chat, null);
           holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is reassigned on each bind so that a recycled row opens the group now at
        // this position. The intent carries group_id, but the activity is started only when the
        // group has a non-empty head URL.
        holder.ivHead.setOnClickListener(view -> {
            Intent intent = new Intent(context,GroupDataActivity.class);
            intent.putExtra("group_id",groupList.getId());
            if (!TextUtils.isEmpty(groupList.getHead())){
                context.startActivity(intent);
            }
        });
        holder.tvFlockName.setText(groupList.getName());
        Glide.with(context)
                .load(groupList.getHead())
                .centerCrop()
                .into(holder.ivHead);
        //判断是否是搜索后的数据，如果是，显示查看箭头
        if (this.searchType == 1){
            ViewUtils.visibility(true,holder.iv_next);
            TextViewUtils.matcherSearchText(groupList.getName(),searchKeyword,holder.tvFlockName);
        }
        return convertView;
    }

    /**
     * Replaces all rows with the given results, which get no title rows unless the list already
     * contains them. Passing an empty list leaves the adapter empty.
     */
    public void refreshData(List<GroupListBean.DataBean.GroupList> mSearchGroups, String searchKeyword) {
        this.searchKeyword = searchKeyword;
        this.searchType = 1;
        groupLists.clear();
        groupLists.addAll(mSearchGroups);
        this.notifyDataSetChanged();
    }

    /**
     * Changes only the mode flag and redraws; the rows stay whatever was last loaded.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
        this.notifyDataSetChanged();
    }


    /**
     * Holds the views of item_group_chat, bound by Butter Knife when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_flock_name)
        TextView tvFlockName;
        @BindView(R.id.iv_next)
        ImageView iv_next;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
