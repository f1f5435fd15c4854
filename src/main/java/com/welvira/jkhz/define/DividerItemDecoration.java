/*
 * Adds no behaviour to the support library's DividerItemDecoration; the constructor passes context
 * and orientation straight to it.
 */
package com.welvira.jkhz.define;

import android.content.Context;

/**
 * RecyclerView 的分割线(系统 listDivider 样式)
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
