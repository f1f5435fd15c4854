/*
 * Feeds an expandable list from one FriendListBean. Each group is an entry of mFriends.getList()
 * and its children are that group's own list, read fresh on every call, so later changes to the
 * bean show after a refresh. Group rows show the name, the child count and an arrow that follows
 * the expanded state. Child rows show a checkbox bound to the child's selected flag, a round
 * avatar and a nickname, and both row types reuse recycled views through holders kept as view
 * tags.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
import com.welvira.jkhz.utils.DensityUtils;
import com.bumptech.glide.Glide;

public class RemindAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference and never copied; a null list inside it makes every count and lookup
     * throw.
     */
    private FriendListBean mFriends;
    private Context mContext;
    private LayoutInflater mInflater;

    public RemindAdapter(FriendListBean friends, Context context) {
        this.mFriends = friends;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getGroupCount() {
        return mFriends.getList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mFriends.getList().get(groupPosition).getList().size();
    }

    @Override
    public FriendListBean.GroupBean getGroup(int groupPosition) {
        return mFriends.getList().get(groupPosition);
    }

    @Override
    public FriendListBean.GroupBean.ChildBean getChild(int groupPosition, int childPosition) {
        return mFriends.getList().get(groupPosition).getList().get(childPosition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final GroupHolder holder;

        // Inflates with a null parent only when no recycled view is given and stores the holder as
        // the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_friend_exlist, null);
            holder = new GroupHolder();
            holder.iv_ex_group_triangle = (ImageView) convertView.findViewById(R.id.iv_ex_group_triangle);
            holder.tv_ex_group_name = (TextView) convertView.findViewById(R.id.tv_ex_group_name);
            holder.tv_ex_group_count = (TextView) convertView.findViewById(R.id.tv_ex_group_count);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.tv_ex_group_name.setText(mFriends.getList().get(groupPosition).getName());
        // The count text is the group's child count; for example, a group of 3 friends shows "3".
        holder.tv_ex_group_count.setText(String.valueOf(getChildrenCount(groupPosition)));

        if (isExpanded) {
            holder.iv_ex_group_triangle.setImageResource(R.drawable.friend_down_exlist_group);
        } else {
            holder.iv_ex_group_triangle.setImageResource(R.drawable.friend_right_exlist_group);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.plate_choice_item, null);
            holder = new ChildHolder();
            holder.cb_choice_item = (LargeTouchableAreas) convertView.findViewById(R.id.cb_choice_item);
            holder.iv_choice_photo = (RoundImageView) convertView.findViewById(R.id.iv_choice_photo);
            holder.tv_choice_content = (TextView) convertView.findViewById(R.id.tv_choice_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        FriendListBean.GroupBean.ChildBean itemData = getChild(groupPosition, childPosition);

        // The checkbox is reset from the bean on every bind, because a recycled row still carries
        // the previous child's checked state.
        holder.cb_choice_item.setChecked(itemData.isSelected());
        // Glide resizes the avatar to 50 dp, converted to pixels, in each direction before putting
        // it in the round image view.
        Glide.with(mContext).load(itemData.getAvatar()).override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50)).into(holder.iv_choice_photo);
        holder.tv_choice_content.setText(itemData.getNickname());
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }

    class GroupHolder {
        private ImageView iv_ex_group_triangle;
        private TextView tv_ex_group_name;
        private TextView tv_ex_group_count;
    }

    class ChildHolder {
        private LargeTouchableAreas cb_choice_item;
        private RoundImageView iv_choice_photo;
        private TextView tv_choice_content;
    }
}
