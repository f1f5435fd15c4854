/*
 * Finds the swipe container, the group name, the edit icon and the delete label once, when the
 * holder is created, so binding code can use the public fields directly.
 */
package com.welvira.jkhz.define;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;

import voice.swipe.SwipeMenuLayout;

/**
 * 可拖动排序、侧滑删除的分组条目
 */
public class DragItemViewHolder extends RecyclerView.ViewHolder {

    public SwipeMenuLayout swl_contain;      // 侧滑菜单容器
    public TextView tv_item_content;         // 分组名称
    public ImageView iv_item_lv_edit;        // 编辑
    public TextView tv_item_delete;          // 删除

    public DragItemViewHolder(View itemView) {
        super(itemView);
        // Each cast assumes the row layout uses these view types; any other type throws
        // ClassCastException here.
        swl_contain = (SwipeMenuLayout) itemView.findViewById(R.id.swl_contain);
        tv_item_content = (TextView) itemView.findViewById(R.id.tv_item_content);
        iv_item_lv_edit = (ImageView) itemView.findViewById(R.id.iv_item_lv_edit);
        tv_item_delete = (TextView) itemView.findViewById(R.id.tv_item_delete);
    }
}
