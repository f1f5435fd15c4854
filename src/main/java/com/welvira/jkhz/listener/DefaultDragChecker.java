/*
 * Decides whether a child view has scrolled to its far end so a drag may start: canDrag sends
 * RecyclerViews to recyclerBottom, checks a HorizontalScrollView's remaining width, and lets any
 * other view drag.
 */
package com.welvira.jkhz.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 子类view是否能拦截事件和拖动的实现类
 *
 */

public class DefaultDragChecker implements IDragChecker {
    @Override
    public boolean canDrag(View childView) {
        boolean resultFlag = true;
        if (childView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childView;
            resultFlag = recyclerBottom(recyclerView);
        } else if (childView instanceof HorizontalScrollView) {
            HorizontalScrollView scrollView = (HorizontalScrollView) childView;
            // True once content width minus scroll offset fits in the view; for example, content
            // 900, scrollX 500 and view 400 gives 400 <= 400, so drag is allowed.
            resultFlag = scrollView.getChildAt(0).getMeasuredWidth() - childView.getScrollX() <= childView.getMeasuredWidth();
        }
        return resultFlag;
    }

    private boolean recyclerBottom(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean resultFlag = false;
        if (adapter != null && adapter.getItemCount() != 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int position = 0;


            // GridLayoutManager extends LinearLayoutManager, so one cast serves both.
            if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {

                position = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

                int[] firstItemPositions = new int[spanCount];
                ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(
                        firstItemPositions);
                position = firstItemPositions[0];


                // Each span reports its own last fully visible position, so the largest of them is
                // kept.
                for (int value : firstItemPositions) {
                    if (value > position) {
                        position = value;
                    }

                }
            } else {
                // Any other layout manager throws instead of returning false.
                throw new IllegalArgumentException("still not support other LayoutManager");
            }

            // Only true when the final item is completely visible; a missing or empty adapter
            // gives false.
            resultFlag = position == adapter.getItemCount() - 1;
        }
        return resultFlag;
    }
}
