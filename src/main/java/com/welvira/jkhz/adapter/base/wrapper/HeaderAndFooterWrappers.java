/*
 * Wraps a RecyclerView adapter with header rows, each given as a layout id plus a data object, and
 * the subclass binds them. Headers come first, with view types of 1000000 plus their index.
 * Everything else goes to the inner adapter, with positions shifted by the header count.
 */
package com.welvira.jkhz.adapter.base.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welvira.jkhz.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部由布局 id 和数据给出、由子类绑定的包装适配器
 */
public abstract class HeaderAndFooterWrappers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    private List<Integer> mHeaderLayoutIds = new ArrayList<>();
    private List<Object> mHeaderDatas = new ArrayList<>();

    protected RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrappers(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the types of existing headers are handled here, and every other type goes to the
        // inner adapter, so inner view types must not fall in this range.
        if (viewType >= BASE_ITEM_TYPE_HEADER && viewType < BASE_ITEM_TYPE_HEADER + mHeaderLayoutIds.size()) {
            // Example: with 2 headers, type 1000001 inflates the second layout id.
            return ViewHolder.createViewHolder(parent.getContext(), parent, mHeaderLayoutIds.get(viewType - BASE_ITEM_TYPE_HEADER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            // The cast holds because header holders are always created here as ViewHolder.
            onBindHeaderHolder((ViewHolder) holder, position, mHeaderLayoutIds.get(position), mHeaderDatas.get(position));
            return;
        }
        // Example: with 2 headers, position 2 becomes inner position 0.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    public void addHeaderView(int layoutId, Object data) {
        // Layout ids and data sit in two lists under the same index, so each header receives the
        // data added with it. Null data is allowed and is passed on as it is.
        mHeaderLayoutIds.add(layoutId);
        mHeaderDatas.add(data);
    }

    public int getHeaderViewCount() {
        return mHeaderLayoutIds.size();
    }
}
