package com.welvira.jkhz.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * 这里称之为条目的点击监听器
 *
 */
public interface BGAOnRVItemClickListener {
    /**
     * RecyclerView 或 条目中的 AdapterView 控件（例如：GridView ListView等）的条目点击回调方法
     *
     * @param parent
     * @param itemView      RecyclerView item 控件
     * @param position
     */
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
