/*
 * Shows group members in sections keyed by a one-character sort key. The constructor gives each
 * member a key: members with role "2" and a nickname get the upper-cased first letter of the
 * nickname's pinyin spelling or "@". Other members get "#" if they have a nickname and "@" if not.
 * PinyinComparator then orders the rows with "#" first, letters next and "@" last, and the sorted
 * rows are copied into the adapter. setData puts a section title on the first row of each key,
 * using getSectionForPosition and getPositionForSection. searchData replaces the rows without
 * recomputing keys or re-sorting.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupMemberListActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.pinyin.CharacterParser;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *
 * 群成员列表adapter
 */

public class GroupMemberAdapter extends BaseAdapter {

    /**
     * The adapter's own list; rows are copied into it after sorting, and searchData replaces its
     * contents.
     */
    private List<GroupMemberListBean.ListBean> mDatas = new ArrayList<>();

    private boolean isGroupPhone = false;
    private boolean isGroupHost = false;

    private Context context;

    public GroupMemberAdapter(List<GroupMemberListBean.ListBean> mDatas, boolean isGroupPhone, boolean isGroupHost, Context context) {
        this.context = context;
        this.isGroupPhone = isGroupPhone;
        this.isGroupHost = isGroupHost;
        // Sets the process-wide system property that asks java.util sorting for the legacy merge
        // sort; it is set again just before the sort.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        pinyinComparator = new PinyinComparator();

        for (GroupMemberListBean.ListBean bean : mDatas) {
            if (TextUtils.equals("2", bean.getRole()) && !TextUtils.isEmpty(bean.getNickname())) {
                mCharacterParser = new CharacterParser();
                // Takes the first character of the nickname's spelling and upper-cases it. For
                // example, a spelling starting "zhang" gives "Z".
                String sortString = mCharacterParser.getSelling(bean.getNickname()).substring(0, 1).toUpperCase();
                // A first character that is not A–Z, such as a digit or symbol, gets "@", the same
                // key as members without a nickname.
                if (sortString.matches("[A-Z]")) {
                    bean.setPinyin(sortString.toUpperCase());
                } else {
                    bean.setPinyin("@");
                }
            } else {
                // This branch covers every role other than "2" (setData labels "0" and "1"), plus
                // role "2" without a nickname. Members with a nickname get "#", which sorts first.
                if (TextUtils.isEmpty(bean.getNickname())) {
                    bean.setPinyin("@");
                } else {
                    bean.setPinyin("#");
                }
            }
        }
        try {
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            // Sorts the caller's list in place. If the sort throws, the exception is printed and
            // the rows are copied in their existing order.
            Collections.sort(mDatas, pinyinComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mDatas.addAll(mDatas);

    }

    private PinyinComparator pinyinComparator;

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
            convertView = View.inflate(context, R.layout.item_group_member_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GroupMemberListBean.ListBean listBean = mDatas.get(position);
        // Listeners are set again on every bind so that a recycled row acts on the member now at
        // this position.
        setListener(holder, listBean);
        setData(holder, listBean, position);
        return convertView;
    }

    private void setListener(final ViewHolder holder, final GroupMemberListBean.ListBean listBean) {
        holder.iv_head.setOnClickListener(view -> {
            // A tap does nothing unless the context is a GroupMemberListActivity.
            if (context instanceof GroupMemberListActivity) ((GroupMemberListActivity) context).startActivity(listBean);
        });
        holder.iv_group_phone.setOnClickListener(view -> {
            // The context must be a BaseActivity, or this cast throws ClassCastException when the
            // phone icon is tapped.
            BaseActivity context = (BaseActivity) this.context;
            context.callToService(listBean.getMobile());
        });
    }


    public void setGroupPhone(boolean groupPhone) {
        isGroupPhone = groupPhone;
    }

    public void setGroupHost(boolean groupHost) {
        isGroupHost = groupHost;
    }


    private void setData(GroupMemberAdapter.ViewHolder holder, GroupMemberListBean.ListBean listBean, int position) {

        // The phone icon is hidden on every bind, whatever the member.
        ViewUtils.visibility(false,holder.iv_group_phone);

        holder.tv_name.setText(listBean.getNickname());
        Glide.with(context)
                .load(listBean.getAvatar())
                .centerCrop()
                .into(holder.iv_head);

        // Role "0" shows 群主 and role "1" shows 管理员. Role "2" hides the label, and any other role
        // shows an empty label.
        ViewUtils.visibility(!TextUtils.equals("2", listBean.getRole()),holder.tv_role);
        holder.tv_role.setText(TextUtils.equals("0",listBean.getRole())?
                "群主":TextUtils.equals("1", listBean.getRole())? "管理员":"");

        // The section is the character code of the key, for example 'A' is 65. A title shows only
        // on the first row with that key, so keys [#,#,A,A,B] put titles on rows 0, 2 and 4.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tv_hint.setVisibility(View.VISIBLE);
            if (TextUtils.equals("#",listBean.getPinyin())){
                holder.tv_hint.setText("群主与管理员");
            }else {
                // Rows keyed "@" get "@" as their title text.
                holder.tv_hint.setText(listBean.getPinyin());
            }
        } else {
            holder.tv_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Scans from the top and returns the first row whose upper-cased key character equals the
     * section, or -1 if there is none. It is called once per bind, so each bind costs a pass over
     * the list.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDatas.get(i).getPinyin();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }
        return -1;
    }

    private int getSectionForPosition(int position) {
        // Returns the key's first character widened to int. Each row must have a non-null,
        // non-empty key.
        return mDatas.get(position).getPinyin().charAt(0);
    }

    /**
     * The given rows are shown in their given order, so each must already carry a key. Section
     * titles then appear at the first occurrence of each key.
     */
    public void searchData(List<GroupMemberListBean.ListBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        this.notifyDataSetChanged();

    }

    /**
     * Equal keys compare as 0, "@" sorts after any other key and "#" before any other key. Any
     * other keys compare as strings, so keys B, @, #, A end up as #, A, B, @.
     */
    class PinyinComparator implements Comparator<GroupMemberListBean.ListBean> {
        @Override
        public int compare(GroupMemberListBean.ListBean o1, GroupMemberListBean.ListBean o2) {
            //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            if ("".equals(o1.getPinyin()) || "".equals(o2.getPinyin())) {
                LogUtils.i("compare 01= " + o1);
                LogUtils.i("compare 02= " + o2);
            }
            LogUtils.i("compare 01= " + o1.getPinyin() + " o2 = " + o2.getPinyin());
            if (o1.getPinyin().equals(o2.getPinyin())) {
                return 0;
            } else if (o1.getPinyin().equals("@") || o2.getPinyin().equals("#")) {
                return 1;
            } else if (o1.getPinyin().equals("#") || o2.getPinyin().equals("@")) {
                return -1;
            } else {
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        }
    }

    private CharacterParser mCharacterParser;

    /**
     * Holds the views of item_group_member_list, bound by Butter Knife when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.tv_hint)
        TextView tv_hint;
        @BindView(R.id.iv_head)
        RoundImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_role)
        TextView tv_role;
        @BindView(R.id.iv_group_phone)
        ImageView iv_group_phone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
