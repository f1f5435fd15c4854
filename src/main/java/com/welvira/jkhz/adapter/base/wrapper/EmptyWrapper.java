/*
 * Wraps another RecyclerView adapter and, when that adapter has no items, shows a single
 * empty-state row instead. Every call goes through isEmpty. While it holds, the count is 1, the
 * view type is ITEM_TYPE_EMPTY and binding does nothing. Otherwise every call is passed to the
 * inner adapter unchanged.
 */
package com.welvira.jkhz.adapter.base.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;

import com.welvira.jkhz.adapter.base.ViewHolder;

/**
 * 数据为空时显示空布局的包装适配器
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter must not use this value as one of its own view types.
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private RecyclerView.Adapter mInnerAdapter;
    private View mEmptyView;
    private int mEmptyLayoutId;
    private boolean mShowEmpty = true;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isEmpty() {
        // All three conditions are needed: showing is enabled, an empty view or layout is set, and
        // the inner adapter has zero items.
        return mShowEmpty && (mEmptyView != null || mEmptyLayoutId != 0) && mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isEmpty() && viewType == ITEM_TYPE_EMPTY) {
            if (mEmptyView != null) {
                // The same View instance is wrapped each time an empty holder is created.
                return ViewHolder.createViewHolder(parent.getContext(), mEmptyView);
            }
            return ViewHolder.createViewHolder(parent.getContext(), parent, mEmptyLayoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return ITEM_TYPE_EMPTY;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) {
            // The empty row has no data to bind.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 1;
        }
        return mInnerAdapter.getItemCount();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    /**
     * This only sets the flag, so the list changes only after the next notify call.
     */
    public void showEmptyView() {
        mShowEmpty = true;
    }

    /**
     * As with showEmptyView, no notify is sent here.
     */
    public void hideEmptyView() {
        mShowEmpty = false;
    }
}
