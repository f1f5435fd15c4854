/*
 * Swipe-to-refresh layout that can start a refresh from code. It keeps its own copy of the refresh
 * listener so autoRefresh can both show the spinner and run the same callback a user pull would
 * run.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 可以自动刷新的下拉刷新控件
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Mirrors the listener given to the base class, set in setOnRefreshListener and read in
     * autoRefresh.
     */
    private OnRefreshListener mListener;

    public AutoSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // Saving it here is what lets autoRefresh call the listener; without it a refresh started
        // from code would only show the spinner.
        mListener = listener;
    }

    /**
     * 未在刷新时显示刷新动画并回调刷新监听
     */
    public void autoRefresh() {
        // Posting defers the work to the view's message queue, so it runs later on the UI thread
        // rather than inside the caller.
        post(new Runnable() {
            @Override
            public void run() {
                // A refresh already in progress is left alone, so repeated calls do not fire the
                // listener twice.
                if (isRefreshing()) {
                    return;
                }
                setRefreshing(true);
                // setRefreshing only changes the spinner and does not notify the listener, so the
                // callback is invoked here by hand.
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
    }
}
