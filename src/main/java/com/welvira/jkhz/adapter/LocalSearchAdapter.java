/*
 * Shows search history strings as blue-outlined text cells and reports a tapped string to an
 * optional listener. Each row is inflated once and keeps its TextView in the view tag for reuse;
 * mData, mInflater and mContext are inherited.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvira.jkhz.R;

import java.util.List;

public class LocalSearchAdapter extends DefaultListViewAdapter<String> {

    public void setClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(String data);
    }

    private OnItemClickListener mClickListener;

    public LocalSearchAdapter(Context context, List<String> mData) {
        super(context, mData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_person_history, null);
            tv = (TextView) convertView.findViewById(R.id.tv_item_gv_hotSearch);
            // Keeping the TextView as the tag spares a findViewById call each time a row is
            // recycled.
            convertView.setTag(tv);
        } else
            tv = (TextView) convertView.getTag();

        tv.setText(mData.get(position));
        tv.setBackground(mContext.getResources().getDrawable(R.drawable.btn_blue_normal_stroke));

        // The click listener is set again on every bind, so a recycled row reports the string at
        // its current position; with no listener set, a tap does nothing.
        tv.setOnClickListener(v -> {
            if (mClickListener != null)
                mClickListener.onItemClick(mData.get(position));
        });

        return convertView;
    }
}
