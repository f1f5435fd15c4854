package com.welvira.jkhz.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * 这里称之为条目中的子控件长按监听器
 *
 */
public interface BGAOnItemChildLongClickListener {
    /**
     * 条目中的子控件长按监听
     *
     * @param parent        RecyclerView 或 条目中的 AdapterView 控件（例如：GridView ListView等）
     * @param childView     ItemView 中的子控件
     * @param position
     * @return true：消费该事件
     */
    boolean onItemChildLongClick(
            ViewGroup parent,
            View childView,
            int position);
}
