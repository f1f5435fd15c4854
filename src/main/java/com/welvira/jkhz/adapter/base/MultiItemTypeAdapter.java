/*
 * RecyclerView adapter that picks, for each item, a delegate that supplies the layout and the
 * binding. getItemViewType returns the matching delegate's key. onCreateViewHolder inflates that
 * delegate's layout and hooks the click listeners. onBindViewHolder sends the item back to the
 * same delegate through the holder's view type. All three steps share one key-sorted sparse array
 * of delegates, so delegates must be registered before the list first asks for view types.
 */
package com.welvira.jkhz.adapter.base;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多条目类型的 RecyclerView 适配器，每种条目由一个 ItemViewDelegate 处理
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Maps view type to delegate. The keys are kept sorted, so index order is key order.
     */
    protected SparseArrayCompat<ItemViewDelegate<T>> mDelegates = new SparseArrayCompat<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDelegates.size() == 0) {
            return super.getItemViewType(position);
        }
        T item = mDatas.get(position);
        // Scanning from the highest key down means that, when several delegates match, the one
        // with the largest key wins.
        for (int i = mDelegates.size() - 1; i >= 0; i--) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        // Every item must be matched by some delegate, or the list fails at layout time.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mDelegates.get(viewType).getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // Listeners are attached once per created holder, not on every bind.
        setListener(parent, holder, viewType);
        return holder;
    }

    public void convert(ViewHolder holder, T t) {
        // The delegate is found by the holder's view type, and it receives the adapter position at
        // bind time.
        mDelegates.get(holder.getItemViewType()).convert(holder, t, holder.getAdapterPosition());
    }

    /**
     * Subclasses return false for a view type to leave its rows without click handling.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) {
            return;
        }
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it follows items that moved after
                    // binding. It can be RecyclerView.NO_POSITION while the holder is being
                    // removed.
                    mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
                // Without a listener, the long press is not consumed.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * position 处的数据 t 加入或改变后刷新列表
     */
    public void notifyItemChange(int position, T t) {
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        // The current count becomes the key, so the first delegate gets 0 and the second gets 1.
        // If a delegate was first registered under an explicit key equal to that count, for
        // example key 1 via the other overload, this call replaces it.
        mDelegates.put(mDelegates.size(), itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        // Any delegate already registered under the same key is replaced.
        mDelegates.put(viewType, itemViewDelegate);
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);

        /**
         * 条目内子控件的点击，type 区分控件
         */
        void onClick(View view, int type, int position);
    }

    /**
     * The listener is read at click time, so it can be set or changed after holders exist.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
