/*
 * Holder for ListView rows that caches child views by id and records the position it was last
 * bound to. get either inflates a new row or reuses the holder found in the recycled row's tag.
 */
package com.welvira.jkhz.adapter.base.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView 通用 ViewHolder
 */
public class ViewLvHolder {
    private SparseArray<View> mViews;
    protected int mPosition;
    private View mConvertView;
    private Context mContext;

    public ViewLvHolder(Context context, View itemView, ViewGroup parent, int position) {
        mContext = context;
        mConvertView = itemView;
        mPosition = position;
        mViews = new SparseArray<>();
        // Storing itself as the tag is what lets get recover the holder from a recycled row.
        mConvertView.setTag(this);
    }

    public static ViewLvHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewLvHolder(context, itemView, parent, position);
        }
        // This assumes every recycled row came from this class; a view carrying a different tag
        // fails here with ClassCastException.
        ViewLvHolder holder = (ViewLvHolder) convertView.getTag();
        // The recycled holder now serves another row, so its position is refreshed.
        holder.mPosition = position;
        return holder;
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // Ids that are not found cache null and are searched again on the next call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getItemPosition() {
        // Reflects the latest get call for this row.
        return mPosition;
    }

    public ViewLvHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
