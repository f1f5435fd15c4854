/*
 * Lets the user pick group members for a new chat. The constructor gives each member a section
 * letter from the pinyin of its nickname, marks members already chosen and members already in the
 * group, and sorts the full list by section with "#" last. mDatas is the list on screen: all
 * members at first, search results later. Ticking a row updates the member's checked flag and
 * reports the change to the listener as an add or a delete.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.listener.OnSearchFriendListener;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.bean.SearchChildBean;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.utils.TextViewUtils;
import com.welvira.jkhz.utils.pinyin.CharacterParser;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 发起群聊时从群成员中选择，按拼音首字母排序，支持搜索
 */
public class SearchGroupMemberAdapter extends BaseAdapter {
    /**
     * The full sorted list, used by remove. mDatas starts with the same objects, so flags set
     * through one list show in the other.
     */
    private List<GroupMemberListBean.ListBean> mAllDatas = new ArrayList<>();
    private List<GroupMemberListBean.ListBean> mDatas = new ArrayList<>();
    private OnSearchFriendListener listener;
    private Context context;
    /**
     * An empty keyword shows plain names; any other keyword makes getView highlight it in the
     * names.
     */
    private String keyword = "";

    public SearchGroupMemberAdapter(Context context, List<GroupMemberListBean.ListBean> datas,
                                    List<SearchChildBean> childBeanList, List<GroupMemberListBean.ListBean> mTribeExistMember) {
        this.context = context;
        if (datas != null) {
            CharacterParser characterParser = new CharacterParser();
            for (GroupMemberListBean.ListBean bean : datas) {
                // The section is the uppercased first character of the converted nickname. Empty
                // nicknames go straight to "#".
                String sortString = TextUtils.isEmpty(bean.getNickname()) ? "#"
                        : characterParser.getSelling(bean.getNickname()).substring(0, 1).toUpperCase();
                // Anything other than a single letter A to Z, for example a result starting with
                // "7", becomes "#".
                bean.setPinyin(sortString.matches("[A-Z]") ? sortString : "#");
                // Members found in childBeanList start ticked, and members found in
                // mTribeExistMember are flagged as existing, both matched by id.
                bean.setChecked(contains(childBeanList, bean.getId()));
                bean.setExist(contains(mTribeExistMember, bean.getId()));
            }
            mAllDatas.addAll(datas);
            // Collections.sort is stable, so members in the same section keep their input order.
            // Example: sections "B", "#", "A" sort to "A", "B", "#".
            Collections.sort(mAllDatas, new Comparator<GroupMemberListBean.ListBean>() {
                @Override
                public int compare(GroupMemberListBean.ListBean o1, GroupMemberListBean.ListBean o2) {
                    if (o1.getPinyin().equals(o2.getPinyin())) return 0;
                    if (o1.getPinyin().equals("#")) return 1;
                    if (o2.getPinyin().equals("#")) return -1;
                    return o1.getPinyin().compareTo(o2.getPinyin());
                }
            });
        }
        mDatas.addAll(mAllDatas);
    }

    /**
     * Matches by id only, and a null list never matches. ListBean lists can be passed because
     * ListBean is a SearchChildBean.
     */
    private boolean contains(List<? extends SearchChildBean> list, String id) {
        if (list != null) {
            for (SearchChildBean bean : list) {
                if (TextUtils.equals(bean.getId(), id)) return true;
            }
        }
        return false;
    }

    /**
     * 显示搜索结果，高亮关键字
     */
    public void refreshData(List<GroupMemberListBean.ListBean> datas, String keyword) {
        this.keyword = keyword;
        mDatas.clear();
        // Replaces the rows on screen without touching mAllDatas. A null datas throws here.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void remove(SearchChildBean childBean) {
        // Unticks the given bean and every member in mAllDatas with the same id, then redraws. The
        // row therefore shows as unticked even when childBean is a different object.
        childBean.setChecked(false);
        for (GroupMemberListBean.ListBean bean : mAllDatas) {
            if (TextUtils.equals(bean.getId(), childBean.getId())) {
                bean.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < mDatas.size(); i++) {
            // Returns the first row on screen whose section letter equals the given character
            // code, for example 66 for 'B', or -1 if there is none.
            if (mDatas.get(i).getPinyin().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sponsor_group_chat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GroupMemberListBean.ListBean bean = mDatas.get(position);
        final CheckBox cb_share = holder.cb_share;
        // The old listener is removed first, so setting the recycled checkbox to this bean's state
        // does not run the previous row's callback.
        holder.cb_share.setOnCheckedChangeListener(null);
        holder.cb_share.setChecked(bean.isChecked());
        holder.cb_share.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed limits this to the user's own touch. Calls to setChecked from code,
            // including those in this method and in the row click, do not reach select.
            if (!bean.isExist() && buttonView.isPressed()) {
                select(bean, isChecked);
            }
        });
        holder.rl_box.setOnClickListener(view -> {
            // A row click toggles the box and calls select itself, because the box listener
            // ignores a setChecked made from code.
            if (!bean.isExist()) {
                boolean isChecked = !cb_share.isChecked();
                cb_share.setChecked(isChecked);
                select(bean, isChecked);
            }
        });

        Glide.with(context).load(bean.getAvatar()).centerCrop().into(holder.iv_head);
        if (TextUtils.isEmpty(keyword)) {
            holder.tv_flock_name.setText(bean.getNickname());
        } else {
            TextViewUtils.matcherSearchText(bean.getNickname(), keyword, holder.tv_flock_name);
        }
        //已在群中的成员不能选择
        if (bean.isExist()) {
            // Existing members get another background and stay unticked, whatever the bean's flag
            // says.
            holder.cb_share.setBackground(context.getResources().getDrawable(R.drawable.tribe_yes_member));
            holder.cb_share.setChecked(false);
        } else {
            holder.cb_share.setBackground(context.getResources().getDrawable(R.drawable.person_profile_sex_selector));
        }
        return convertView;
    }

    private void select(GroupMemberListBean.ListBean bean, boolean isChecked) {
        // The flag is updated before the listener is called, so the listener sees the new state.
        bean.setChecked(isChecked);
        if (listener != null) {
            listener.onSearch(bean, isChecked ? SponsorGroupChatActivity.SearchType.ADD_DATA : SponsorGroupChatActivity.SearchType.DELETE_DATA);
        }
    }

    public void setSearchFriendListener(OnSearchFriendListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        RelativeLayout rl_box;
        CheckBox cb_share;
        ImageView iv_head;
        TextView tv_flock_name;

        ViewHolder(View view) {
            rl_box = (RelativeLayout) view.findViewById(R.id.rl_box);
            cb_share = (CheckBox) view.findViewById(R.id.cb_share);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_flock_name = (TextView) view.findViewById(R.id.tv_flock_name);
        }
    }
}
