/*
 * Feeds an ExpandableListView for choosing groups to share to: up to two headers, one for groups
 * the user hosts and one for groups the user joined, each expanding into its list of groups. The
 * number and kind of headers come from mHost and mJoin, while the children come from mGroups by
 * header position. So the caller must build mGroups with the host list first when that list is
 * non-empty and the join list after it. Each child row shows the group's avatar and name and a
 * check state read from the bean's selected flag.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.business.bean.GroupBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChoiceShareGroupAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Child lists indexed by header position; must line up with the headers that getGroupType
     * works out from mHost and mJoin.
     */
    private List<List<GroupBean.DataBean.HostBean>> mGroups;
    private List<GroupBean.DataBean.HostBean> mJoin, mHost;

    public ChoiceShareGroupAdapter(List<List<GroupBean.DataBean.HostBean>> groups, List<GroupBean.DataBean.HostBean> host, List<GroupBean.DataBean.HostBean> join, Context context) {

        mGroups = groups;
        mJoin = join;
        mHost = host;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        boolean hasHost = mHost != null && mHost.size() > 0;
        boolean hasJoin = mJoin != null && mJoin.size() > 0;
        // Two headers when both lists have entries, one when only one does, none when both are
        // null or empty.
        return (hasHost && hasJoin) ? 2 : (hasHost || hasJoin ? 1 : 0);
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Position 0 is the host header if there are hosted groups, otherwise the join header;
        // e.g. no hosted groups and three joined ones makes position 0 type 1.
        if (groupPosition == 0) {
            if (mHost != null && mHost.size() > 0) {
                return 0;
            } else if (mJoin != null && mJoin.size() > 0) {
                return 1;
            }
        } else if (1 == groupPosition) {
            if (mJoin != null && mJoin.size() > 0) {
                return 1;
            }
        }
        // Type 2 is the fallback when the list expected at that position is empty, and it shows
        // the "no group" text.
        return 2;
    }

    @Override
    public int getGroupTypeCount() {
        // Matches the three values getGroupType can return, 0 to 2.
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are counted from mGroups, not from mHost or mJoin, so a mismatch between them
        // shows the wrong rows.
        return mGroups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public GroupBean.DataBean.HostBean getChild(int groupPosition, int childPosition) {
        return mGroups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within a group, so two groups can hand out the same id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView;
        // Headers are plain TextViews built in code, so a recycled view can be cast straight back.
        if (convertView == null) {
            textView = new TextView(mContext);
            convertView = textView;
        } else {
            textView = (TextView) convertView;
        }

        // Styling is reapplied on every bind: 12sp text, 25dp high, 12dp left padding, vertically
        // centred.
        textView.setTextSize(12);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 25));
        textView.setLayoutParams(params);
        textView.setTextColor(mContext.getResources().getColor(R.color.invitation_item_distance));
        textView.setBackgroundResource(R.color.invitation_divider);
        textView.setPadding(DensityUtils.dip2px(mContext, 12), 0, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        // The header text follows the type, so hosted and joined headers stay correct however the
        // two lists are present.
        if (getGroupType(groupPosition) == 0) {
            textView.setText("我创建和管理的群");
        } else if (getGroupType(groupPosition) == 1) {
            textView.setText("我加入的群");
        } else {
            textView.setText(mContext.getString(R.string.share_group_choice_null));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;

        if (convertView == null) {
            childHolder = new ChildHolder();

            // Standard holder pattern: inflate and look up views once, then reuse them through the
            // tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plate_choice_item, null);
            childHolder.iv_choice_photo = (RoundImageView) convertView.findViewById(R.id.iv_choice_photo);
            childHolder.tv_choice_content = (TextView) convertView.findViewById(R.id.tv_choice_content);
            childHolder.cb_choice_item = (LargeTouchableAreas) convertView.findViewById(R.id.cb_choice_item);

            convertView.setTag(childHolder);

        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        GroupBean.DataBean.HostBean childData = getChild(groupPosition, childPosition);

        // Decodes the avatar at a fixed 50dp square whatever the source size.
        Glide.with(mContext)
                .load(BitmapUtils.getThumbnail(childData.getHead()))
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .into(childHolder.iv_choice_photo);
        childHolder.tv_choice_content.setText(childData.getName());
        // The check box only shows the bean's selected flag; changing the selection is left to the
        // bean and the list's click handling.
        childHolder.cb_choice_item.setChecked(childData.isSelected());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHolder {
        private RoundImageView iv_choice_photo;
        private TextView tv_choice_content;
        private LargeTouchableAreas cb_choice_item;
    }
}
