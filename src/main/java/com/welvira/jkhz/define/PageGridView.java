/*
 * A RecyclerView that sets itself up with a horizontal GridLayoutManager of ROWS (2) rows, so
 * items fill each column top to bottom and the grid scrolls sideways. PagingAdapter declares
 * getData and getEmpty for adapters to supply their items and a filler item.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

/**
 * 横向滑动的网格, 共 ROWS 行
 */
public class PageGridView extends RecyclerView {

    private static final int ROWS = 2;

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, ROWS, GridLayoutManager.HORIZONTAL, false));
    }

    /**
     * 分页网格的适配器
     */
    public static abstract class PagingAdapter<VH extends ViewHolder> extends Adapter<VH> {

        /**
         * 适配器的数据集合
         */
        public abstract List getData();

        /**
         * 补齐最后一页用的空数据
         */
        public abstract Object getEmpty();
    }
}
