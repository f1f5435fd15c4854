/*
 * Each row type supplies its layout, says which items it handles, and fills a holder.
 */
package com.welvira.jkhz.adapter.base;

/**
 * 多条目时使用
 */
public interface ItemViewDelegate<T> {

    public void convert(ViewHolder holder, T t, int position);

    public int getItemViewLayoutId();

    public boolean isForViewType(T item, int position);

}
