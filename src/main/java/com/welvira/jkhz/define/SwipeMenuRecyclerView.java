/*
 * Adds a way for the RecyclerView to close the swipe menus on its attached rows, by asking each
 * DragItemViewHolder's swl_contain view to close smoothly.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 条目带侧滑菜单的RecyclerView
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 关闭打开的侧滑菜单
     */
    public void smoothCloseMenu() {
        // Only the currently attached children are visited; rows recycled off screen are not
        // touched.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof DragItemViewHolder) {
                ((DragItemViewHolder) holder).swl_contain.smoothCloseMenu();
            }
        }
    }
}
