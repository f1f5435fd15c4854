package com.welvira.jkhz.listener;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemLongClickListener {
    /**
     * RecyclerView 或 条目中的 AdapterView 控件（例如：GridView ListView等）的条目长按回调方法
     *
     * @param parent
     * @param itemView      RecyclerView item 控件
     * @param position
     * @return true：消费该事件
     */
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
