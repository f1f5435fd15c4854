/*
 * ListView counterpart of CommonAdapter. Every row uses one layout, ViewLvHolder handles reuse of
 * row holders, and the subclass's convert does the binding.
 */
package com.welvira.jkhz.adapter.base.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 通用适配器
 */
public abstract class CommonLvAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonLvAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder tagged on a recycled row, or inflates a new row and tags it. Either
        // way, the holder's position is updated to this one.
        ViewLvHolder viewHolder = ViewLvHolder.get(mContext, convertView, parent, mLayoutId, position);
        // Subclasses get the holder and its root view together with the item and the position.
        convert(viewHolder, viewHolder.getConvertView(), getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewLvHolder viewHolder, View view, T t, int position);
}
