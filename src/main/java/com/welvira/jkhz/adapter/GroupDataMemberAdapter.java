/*
 * Shows group members as cells with an avatar and a name. When the role is "0" or "1", one extra
 * cell at the end shows an add icon. The member list is copied at construction, so later changes
 * to the caller's list are not seen. getView chooses between member content and the add cell by
 * comparing the position with the member count.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料页的成员头像，群主和管理员最后一格为邀请成员
 */
public class GroupDataMemberAdapter extends BaseAdapter {
    private Context context;
    private List<CrateFlockGroupBean.DataBean.MemberBean> mDatas = new ArrayList<>();
    private boolean isManager;

    public GroupDataMemberAdapter(Context context, List<CrateFlockGroupBean.DataBean.MemberBean> datas, String role) {
        this.context = context;
        if (datas != null) {
            this.mDatas.addAll(datas);
        }
        // Roles "0" and "1" both enable the extra cell. Any other value, including null, does not.
        this.isManager = TextUtils.equals("0", role) || TextUtils.equals("1", role);
    }

    @Override
    public int getCount() {
        // Example: 5 members with role "1" give 6 cells, and position 5 is the add cell.
        return isManager ? mDatas.size() + 1 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no data behind it, so callers get null for that position.
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, and the holder kept in the tag saves repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_group_data_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < mDatas.size()) {
            CrateFlockGroupBean.DataBean.MemberBean bean = mDatas.get(position);
            holder.tv_name.setText(bean.getNickname());
            Glide.with(context).load(bean.getAvatar()).centerCrop().error(R.drawable.default_icon_bg).into(holder.iv_head);
        } else {
            holder.tv_name.setText("");
            Glide.with(context).load(R.drawable.icon_addpic_unfocused).centerCrop().into(holder.iv_head);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_head;
        TextView tv_name;

        ViewHolder(View view) {
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
