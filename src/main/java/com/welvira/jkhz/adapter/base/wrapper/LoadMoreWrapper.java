/*
 * Wraps a RecyclerView adapter with one trailing load-more row while more data is expected.
 * Binding that row asks the listener for the next page. The caller then adds the data and calls
 * changeStatus, and STATUS_NO_MORE removes the row.
 */
package com.welvira.jkhz.adapter.base.wrapper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvira.jkhz.adapter.base.ViewHolder;

/**
 * 在列表底部显示加载更多 View 的包装适配器
 * 状态 1：还有更多，显示加载 View 并在其显示时请求下一页；状态 2：没有更多，不显示
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter must not use this value as a view type.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_MORE = 2;

    private Context mContext;
    private RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private int mLoadMoreLayoutId;
    private int mStatus = STATUS_LOADING;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(Context context, RecyclerView.Adapter adapter) {
        mContext = context;
        mInnerAdapter = adapter;
    }

    private boolean hasLoadMore() {
        // The row exists only while the status is not no-more and a view or layout has been set.
        return mStatus != STATUS_NO_MORE && (mLoadMoreView != null || mLoadMoreLayoutId != 0);
    }

    private boolean isShowLoadMore(int position) {
        // Example: 10 inner items with load more give 11 rows, and position 10 is the load-more
        // row.
        return hasLoadMore() && (position >= mInnerAdapter.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            if (mLoadMoreView != null) {
                // Uses the context stored in the wrapper, not the parent's context.
                return ViewHolder.createViewHolder(mContext, mLoadMoreView);
            }
            return ViewHolder.createViewHolder(mContext, parent, mLoadMoreLayoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowLoadMore(position)) {
            if (mOnLoadMoreListener != null) {
                // This fires each time the row is bound, including every rebind. The listener can
                // therefore receive repeated requests for the same page until the status or the
                // data changes.
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    public void changeStatus(int status) {
        // Notifies the whole list because the trailing row may appear or disappear.
        mStatus = status;
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }

    public LoadMoreWrapper setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        // Setting a view turns loading back on, even after a no-more status.
        mStatus = STATUS_LOADING;
        return this;
    }

    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        mStatus = STATUS_LOADING;
        // Setting a layout likewise turns loading back on.
        return this;
    }
}
