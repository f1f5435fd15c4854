/*
 * Backs a popup list with a list of strings and shows each string in a PopupItemView. The count
 * and the items are read straight from the list passed in, not a copy, and each item id is simply
 * its position.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvira.jkhz.define.popup.PopupItemView;

import java.util.List;

/**
 * Description: 弹窗适配器
 */

public class ListPopupAdapter extends BaseAdapter {

    private List<String> mPopupData;
    private Context mContext;

    public ListPopupAdapter(Context context, List<String> popupData) {
        mPopupData = popupData;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mPopupData.size();
    }

    @Override
    public String getItem(int position) {
        return mPopupData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupItemView item;
        if (convertView == null) {
            item = new PopupItemView(mContext);
        } else {
            // The cast holds because getView only ever returns PopupItemViews, so any recycled row
            // is one of them.
            item = (PopupItemView) convertView;
        }

        item.setText(mPopupData.get(position));

        return item;
    }

}
