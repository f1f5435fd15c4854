/*
 * Shows a full-width filter popup with a radio row above a two-group expandable list, where group
 * 0 lists the caller's items and group 1 lists its roles. The radio row only sets a mode number in
 * mChoicePos. The callback fires when a list row is tapped, passing that mode and the tapped
 * entry's id as a string, or when the clear button is checked, passing mode 0 and an empty string.
 * Selection lives in the isSelected flags of the caller's own beans, and changeStatus resets both
 * lists before each new pick, so at most one entry is marked at a time.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.listener.OnSelectListener;
import com.welvira.jkhz.modules.invitation.bean.InvitationHeadBean;
import com.welvira.jkhz.utils.DensityUtils;

import java.util.List;

public class InvitationWindow extends PopupWindow {
    private Context mContext;
    private InviteHeaderAdapter mAdapter;
    private ExpandableListView exlv_popup_list;
    private RadioGroup rg_contain;
    private List<InvitationHeadBean.ItemsBean> mItems;
    private List<InvitationHeadBean.RolesBean> mRoles;
    /**
     * Mode passed to the listener: 2 after rb_need, 1 after rb_provide, 0 after rb_clear. It
     * starts at 1 and keeps its last value between taps.
     */
    private int mChoicePos = 1;
    private OnSelectListener mOnSelectListener;

    public InvitationWindow(Context context, List<InvitationHeadBean.ItemsBean> items, List<InvitationHeadBean.RolesBean> roles, OnSelectListener mOnSelectListener) {
        super(context);
        this.mContext = context;
        // The lists are stored by reference, not copied, so selection flags set here stay on the
        // caller's beans and show up again if the same lists reach a later window.
        this.mItems = items;
        this.mRoles = roles;
        this.mOnSelectListener = mOnSelectListener;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_invitation_header, null);

        exlv_popup_list = (ExpandableListView) view.findViewById(R.id.exlv_popup_list);
        rg_contain = (RadioGroup) view.findViewById(R.id.rg_contain);

        // The adapter and radio listener are wired before setContentView, and setAdapter already
        // expands the groups, so rows are visible as soon as the popup is shown.
        setAdapter();
        initEvent();

        setOutsideTouchable(true);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the window height minus DensityUtils.dip2px(context, 70); for example, a 1920
        // px window with dip2px returning 210 gives 1710 px.
        setHeight(DensityUtils.getWindowSize(context).heightPixels - DensityUtils.dip2px(context, 70));
        // Color 0 is fully transparent; giving the popup a background drawable is what lets older
        // Android versions dismiss it on an outside touch.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    /**
     * The first radio child is checked before the listener is attached, so that initial check does
     * not run the switch and mChoicePos keeps its default of 1.
     */
    private void initEvent() {
        ((RadioButton)rg_contain.getChildAt(0)).setChecked(true);
        rg_contain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_need:
                        mChoicePos = 2;
                        break;
                    case R.id.rb_provide:
                        mChoicePos = 1;
                        break;
                    // Clearing resets every flag in both lists, closes the popup and reports mode
                    // 0 with an empty id.
                    case R.id.rb_clear:
                        mChoicePos = 0;
                        changeStatus();
                        dismiss();
                        if (mOnSelectListener != null) {
                            mOnSelectListener.onSelect(mChoicePos, "");
                        }
                        break;
                }
            }
        });
    }

    private void setAdapter() {
        exlv_popup_list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mAdapter = new InviteHeaderAdapter();
        exlv_popup_list.setAdapter(mAdapter);
        // Read once right after setAdapter, when only the two collapsed group rows exist, so len
        // is 2 and the loop expands group 0 and group 1.
        int len = exlv_popup_list.getCount();
        for (int i=0; i<len; i++) {
            exlv_popup_list.expandGroup(i);
        }
    }

    /**
     * Unselects every entry in both lists. Neither list may be null; an empty list is simply
     * skipped.
     */
    private void changeStatus() {
        for (InvitationHeadBean.ItemsBean i : mItems) {
            i.setSelected(false);
        }
        for (InvitationHeadBean.RolesBean r : mRoles) {
            r.setSelected(false);
        }
    }

    /**
     * Exposes exactly two groups, 0 for items and 1 for roles. getGroup and getChild return null
     * because the row views read mItems and mRoles directly by position.
     */
    private class InviteHeaderAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupTypeCount() {
            return 2;
        }

        @Override
        public int getGroupType(int groupPosition) {
            // Each group has its own view type, so a recycled header for group 0 is only handed
            // back for group 0, and likewise for group 1.
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return 2;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupPosition==0? mItems.size() : mRoles.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are the positions themselves, so the same ids (0, 1, ...) appear in both
            // groups.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Both branches build the same 25-unit-high, vertically centred TextView and differ
            // only in the fixed header text.
            int type = getGroupType(groupPosition);
            if (type == 0) {
                TextView tv = convertView==null?new TextView(mContext) : (TextView) convertView;
                tv.setTextSize(12);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 25));
                tv.setLayoutParams(params);

                tv.setTextColor(mContext.getResources().getColor(R.color.invitation_item_distance));
                tv.setBackgroundResource(R.color.invitation_divider);
                tv.setPadding(DensityUtils.dip2px(mContext, 12), 0, 0, 0);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setText("类目");
                convertView = tv;
            } else {
                TextView tv = convertView==null?new TextView(mContext) : (TextView) convertView;
                tv.setTextSize(12);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 25));
                tv.setLayoutParams(params);

                tv.setTextColor(mContext.getResources().getColor(R.color.invitation_item_distance));
                tv.setBackgroundResource(R.color.invitation_divider);
                tv.setPadding(DensityUtils.dip2px(mContext, 12), 0, 0, 0);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setText("行业角色");
                convertView = tv;
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            HeaderHolder holder;
            // A new row inflates item_invitation_popup and caches its two child views in a
            // HeaderHolder tag; a recycled row reads them back instead of searching again.
            if (convertView == null) {
                holder = new HeaderHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_popup, parent, false);
                holder.tv_item_popup_invitation = (TextView) convertView.findViewById(R.id.tv_item_popup_invitation);
                holder.rb_item_popup_invitation = (RadioButton) convertView.findViewById(R.id.rb_item_popup_invitation);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }
            if (groupPosition == 0) {
                holder.tv_item_popup_invitation.setText(mItems.get(childPosition).getName());
                // The radio button is only a marker: it is shown when the bean is selected and
                // removed from layout otherwise.
                holder.rb_item_popup_invitation.setVisibility(mItems.get(childPosition).isSelected() ? View.VISIBLE : View.GONE);

                final HeaderHolder finalHolder = holder;
                // The click listener is replaced on every bind because recycled rows move between
                // positions, so the captured childPosition is the row's current one.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalHolder.rb_item_popup_invitation.setVisibility(View.VISIBLE);
                        // Clearing both lists first keeps a single selection across items and
                        // roles; notifyDataSetChanged then redraws every row so old markers
                        // disappear.
                        changeStatus();
                        mItems.get(childPosition).setSelected(true);
                        notifyDataSetChanged();
                        dismiss();
                        if (mOnSelectListener != null) {
                            // getId() + "" turns the id into a string; mChoicePos is whatever the
                            // radio row last set, or 1 if it was never touched.
                            mOnSelectListener.onSelect(mChoicePos, mItems.get(childPosition).getId() + "");
                        }
                    }
                });
            } else {
                holder.tv_item_popup_invitation.setText(mRoles.get(childPosition).getName());
                holder.rb_item_popup_invitation.setVisibility(mRoles.get(childPosition).isSelected() ? View.VISIBLE : View.GONE);

                final HeaderHolder finalHolder1 = holder;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalHolder1.rb_item_popup_invitation.setVisibility(View.VISIBLE);
                        changeStatus();
                        // Same flow as the item branch, but it marks and reports the tapped role;
                        // any earlier item selection is cleared too.
                        mRoles.get(childPosition).setSelected(true);
                        notifyDataSetChanged();
                        dismiss();
                        if (mOnSelectListener != null) {
                            mOnSelectListener.onSelect(mChoicePos, mRoles.get(childPosition).getId() + "");
                        }
                    }
                });
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Row view cache stored as each child row's tag by getChildView.
     */
    class HeaderHolder {
        private TextView tv_item_popup_invitation;
        private RadioButton rb_item_popup_invitation;
    }
}
