/*
 * Lists who received a red packet, one row per record, with the nickname, the amount, a fixed
 * received status and the formatted creation time. Data, count and the inflater come from
 * DefaultListViewAdapter, so this class only binds rows.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.modules.message.bean.RedPacketHistory;
import com.welvira.jkhz.utils.FormatTimeUtil;

import java.util.List;

/**
 * 红包领取记录
 */
public class RedPacketDetaliListAdapter extends DefaultListViewAdapter<RedPacketHistory.ListBean> {

    public RedPacketDetaliListAdapter(Context context, List<RedPacketHistory.ListBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the layout params from the row
            // XML.
            convertView = mInflater.inflate(R.layout.share_detail_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RedPacketHistory.ListBean bean = mData.get(position);
        holder.tv_item_share_name.setText(bean.getNickname());
        holder.tv_item_share_count.setText(bean.getMoney());
        // Every row is labelled as received; the status is not read from the record.
        holder.tv_item_share_status.setText("已领取");
        // The raw created_at string is converted for display by FormatTimeUtil.strToDateLong.
        holder.tv_item_share_time.setText(FormatTimeUtil.strToDateLong(bean.getCreated_at()));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_item_share_name;
        TextView tv_item_share_count;
        TextView tv_item_share_status;
        TextView tv_item_share_time;

        ViewHolder(View view) {
            tv_item_share_name = (TextView) view.findViewById(R.id.tv_item_share_name);
            tv_item_share_count = (TextView) view.findViewById(R.id.tv_item_share_count);
            tv_item_share_status = (TextView) view.findViewById(R.id.tv_item_share_status);
            tv_item_share_time = (TextView) view.findViewById(R.id.tv_item_share_time);
        }
    }
}
