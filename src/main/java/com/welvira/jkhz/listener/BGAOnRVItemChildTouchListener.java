package com.welvira.jkhz.listener;

import android.view.MotionEvent;
import android.view.View;

import com.welvira.jkhz.define.BGARecyclerViewHolder;

/**
 * 这里称之为条目中的子控件触摸监听器
 *
 */
public interface BGAOnRVItemChildTouchListener {
    /**
     * 条目中的子控件触摸监听
     *
     * @param viewHolder    RecyclerView 或 条目中的 AdapterView 控件（例如：GridView ListView等）的 ViewHolder
     * @param childView     ItemView 中的子控件
     * @param event         MotionEvent
     * @return              true：消费了触摸事件，false：事件继续下传
     */
    boolean onRvItemChildTouch(
            BGARecyclerViewHolder viewHolder,
            View childView,
            MotionEvent event);
}
