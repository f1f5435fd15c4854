/*
 * Shows friends grouped by category in an expandable list, where each expanded group holds one
 * nested ListView of its members, each with a checkbox for choosing people for a group chat. The
 * constructor flags members in the passed beans: checked if their id appears in the
 * already-selected search list, and existing if they are already tribe members. Taps on a member's
 * row or checkbox flip its checked flag and report an add or delete to the listener set through
 * setSearchFriendListener. Existing members ignore taps. remove lets the caller uncheck a member
 * from outside and redraws the list.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.DefaultListViewAdapter;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.listener.OnSearchFriendListener;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.bean.SearchChildBean;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchFriendAdapter extends BaseExpandableListAdapter {
    private Map<String, FriendListBean.GroupBean.ChildBean> childBeanMap = new TreeMap<>();
    private List<FriendListBean.GroupBean> mDatas;
    private OnSearchFriendListener listener;
    private Context context;

    /**
     * Flags are written straight onto the beans in mDatas, so the caller's list sees them too.
     * Matching is by id across every group, so a friend listed in two groups is flagged in both.
     * mDatas must be non-null whenever either id list is non-empty.
     */
    public SearchFriendAdapter(List<FriendListBean.GroupBean> mDatas, List<SearchChildBean> childBeanList,
                               List<GroupMemberListBean.ListBean> mTribeExistMember, Context context) {
        // A null or empty selection skips the pass and leaves every checked flag as it came in.
        if (childBeanList != null && childBeanList.size() > 0) {
            for (int i = 0, len = childBeanList.size(); i < len; i++) {
                for (int j = 0, siz = mDatas.size(); j < siz; j++) {
                    List<FriendListBean.GroupBean.ChildBean> list = mDatas.get(j).getList();
                    for (int t = 0; t < list.size(); t++) {
                        if (TextUtils.equals(list.get(t).getId(), childBeanList.get(i).getId())) {
                            mDatas.get(j).getList().get(t).setChecked(true);
                        }
                    }
                }
            }
        }

        // The same id scan as above, but it sets the exist flag, which later locks the row and
        // swaps the checkbox for a fixed marker.
        if (mTribeExistMember != null && mTribeExistMember.size() > 0) {
            for (int i = 0, len = mTribeExistMember.size(); i < len; i++) {
                for (int j = 0, siz = mDatas.size(); j < siz; j++) {
                    List<FriendListBean.GroupBean.ChildBean> list = mDatas.get(j).getList();
                    for (int t = 0; t < list.size(); t++) {
                        if (TextUtils.equals(list.get(t).getId(), mTribeExistMember.get(i).getId())) {
                            mDatas.get(j).getList().get(t).setExist(true);
                        }
                    }
                }
            }
        }

        this.context = context;
        this.mDatas = mDatas;
    }

    /**
     * Clears the checked flag on the passed search bean and on every member with the same id in
     * any group. It then calls notifyDataSetChanged so the nested lists are rebuilt from the
     * updated flags.
     */
    public void remove(SearchChildBean childBean) {
        childBean.setChecked(false);
        for (FriendListBean.GroupBean group : mDatas) {
            for (FriendListBean.GroupBean.ChildBean child : group.getList()) {
                if (TextUtils.equals(child.getId(), childBean.getId())) {
                    child.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    // Each group shows all of its members in a single nested ListView
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.friend_item_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tv_group_name.setText(mDatas.get(groupPosition).getName());
        // The group checkbox only mirrors whether the group is expanded, as an arrow-style
        // indicator. It is not a selection state.
        holder.cb_group_switch.setChecked(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<FriendListBean.GroupBean.ChildBean> childBeen = mDatas.get(groupPosition).getList();
        ListView childListView;
        // The nested ListView stores itself as its own tag, so a recycled view is recovered by
        // reading the tag back.
        if (convertView == null) {
            childListView = new ListView(context);
            childListView.setLayoutParams(new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            convertView = childListView;
            convertView.setTag(childListView);
        } else {
            childListView = (ListView) convertView.getTag();
        }

        // A fresh ChildListAdapter is attached on every bind, so the rows always reflect the
        // current checked and exist flags after remove or a tap.
        childListView.setAdapter(new ChildListAdapter(context, childBeen));
        ViewUtils.setListViewHeightBasedOnChildren(childListView);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group header views bound by ButterKnife from friend_item_group, so recycled
     * headers skip the id lookups.
     */
    static class GroupViewHolder {
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.cb_group_switch)
        CheckBox cb_group_switch;
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one member row's views from item_sponsor_group_chat; rl_box is the whole clickable row
     * and cb_share is its checkbox.
     */
    static class ChildViewHolder {
        @BindView(R.id.rl_box)
        RelativeLayout rl_box;
        @BindView(R.id.cb_share)
        CheckBox cb_share;
        @BindView(R.id.iv_head)
        RoundImageView iv_head;
        @BindView(R.id.tv_flock_name)
        TextView tv_flock_name;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lists the members of one group. It is an inner class, so it reads the outer adapter's
     * listener and context directly.
     */
    class ChildListAdapter extends DefaultListViewAdapter<FriendListBean.GroupBean.ChildBean> {

        public ChildListAdapter(Context context, List<FriendListBean.GroupBean.ChildBean> mData) {
            super(context, mData);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_sponsor_group_chat, null);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            final FriendListBean.GroupBean.ChildBean childBean = mData.get(position);

            // The listeners are attached before setData runs, so the setChecked calls in setData
            // fire the change listener; the isPressed check there keeps those from being reported.
            setListener(holder, childBean, position);
            setData(parent, holder, childBean);
            return convertView;
        }

        private void setListener(ChildViewHolder holder, final FriendListBean.GroupBean.ChildBean childBean, final int position) {
            holder.cb_share.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Acts only when the user physically pressed the box and the member is not already
                // in the tribe. Programmatic setChecked calls are not pressed, so they are not
                // reported a second time.
                if (!childBean.isExist() && buttonView.isPressed()) {
                    childBean.setChecked(isChecked);
                    if (listener != null) {
                        if (isChecked) {
                            listener.onSearch(childBean, SponsorGroupChatActivity.SearchType.ADD_DATA);
                        } else {
                            listener.onSearch(childBean, SponsorGroupChatActivity.SearchType.DELETE_DATA);
                        }
                    }
                }
            });

            // Toggles from the row itself. For example, if the box is unchecked, isChecked is
            // false, so the bean and box become checked and ADD_DATA is sent; a second tap sends
            // DELETE_DATA.
            holder.rl_box.setOnClickListener(view -> {
                if (!childBean.isExist()) {
                    boolean isChecked = holder.cb_share.isChecked();
                    childBean.setChecked(!isChecked);
                    holder.cb_share.setChecked(!isChecked ? true : false);
                    if (listener != null) {
                        if (!isChecked) {
                            listener.onSearch(childBean, SponsorGroupChatActivity.SearchType.ADD_DATA);
                        } else {
                            listener.onSearch(childBean, SponsorGroupChatActivity.SearchType.DELETE_DATA);
                        }
                    }
                }
            });
        }

        private void setData(ViewGroup parent, ChildViewHolder holder, FriendListBean.GroupBean.ChildBean childBean) {
            // Fills the row from the bean: nickname, avatar loaded with Glide and centre-cropped,
            // then the checkbox state.
            holder.tv_flock_name.setText(childBean.getNickname());
            Glide.with(parent.getContext()).load(childBean.getAvatar()).centerCrop().into(holder.iv_head);
            holder.cb_share.setChecked(childBean.isChecked());

            childBean.setChecked(childBean.isChecked());

            // Members already in the tribe get a fixed marker instead of a selectable box
            if (childBean.isExist()) {
                holder.cb_share.setBackground(context.getResources().getDrawable(R.drawable.tribe_yes_member));
                // Existing members always show an unchecked box with the marker background,
                // whatever their bean's checked flag holds.
                holder.cb_share.setChecked(false);
            } else {
                // Selectable members get the normal selector background, which follows the checked
                // state set above.
                holder.cb_share.setBackground(context.getResources().getDrawable(R.drawable.person_profile_sex_selector));
            }
        }
    }

    /**
     * Until this is called, listener is null and taps still change the flags but report nothing.
     */
    public void setSearchFriendListener(OnSearchFriendListener listener) {
        this.listener = listener;
    }
}
