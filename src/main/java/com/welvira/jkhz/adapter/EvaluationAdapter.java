/*
 * Fills a ListView-style widget with evaluation tags, one row per tag. Each row shows the tag's
 * name and its trimmed count text. Rows are inflated once and reused through a ViewHolder kept in
 * the view's tag. The list reference passed in is used directly, so changes to it appear on the
 * next redraw.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.modules.invitation.bean.HisEvaluateBean;

import java.util.List;

public class EvaluationAdapter extends BaseAdapter {
    private List<HisEvaluateBean.DataBean.TagBean> listBean;
    protected Context mContext;

    public EvaluationAdapter(List<HisEvaluateBean.DataBean.TagBean> listBean, Context context) {
        this.listBean = listBean;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields 0 rows; a null list throws
        // NullPointerException here.
        return listBean.size() > 0 ? listBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its two
        // TextViews looked up once. A reused row gets them back from its tag and skips
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.his_evaluate_item, null);
            holder.tv_item_flag = (TextView) convertView.findViewById(R.id.tv_item_flag);
            holder.tv_item_flag_number = (TextView) convertView.findViewById(R.id.tv_item_flag_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_item_flag.setText(listBean.get(position).getName());
        // The count arrives as a String and is trimmed of surrounding whitespace before display; a
        // null count would throw here.
        holder.tv_item_flag_number.setText(listBean.get(position).getCount().trim());
        return convertView;
    }

    /**
     * Caches the two TextViews of a row so rebinding only sets their text.
     */
    class ViewHolder {
        TextView tv_item_flag, tv_item_flag_number;
    }
}
