/*
 * Turns MultiItemTypeAdapter into a single-layout RecyclerView adapter. It registers one delegate
 * that accepts every item and forwards binding to the subclass's convert.
 */
package com.welvira.jkhz.adapter.base;

import android.content.Context;

import java.util.List;

/**
 * 单一条目类型的 RecyclerView 适配器
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;

        // This delegate is registered while no other exists, so it gets view type 0. It matches
        // every item, so only a delegate registered later under a higher key could take precedence
        // in getItemViewType.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Called on each bind with the holder, its item and the holder's adapter position.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
