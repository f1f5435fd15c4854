/*
 * A LinearLayoutManager whose layout pass catches an IndexOutOfBoundsException thrown by the
 * superclass, logs its message and returns, instead of letting the exception propagate.
 */
package com.welvira.jkhz.define.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据刷新过快时, RecyclerView 布局条目越界不再崩溃的 LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; every other exception still propagates.
            Log.e("CustomLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
