/*
 * Subclass that passes the context and orientation straight to the DividerItemDecoration in the
 * define package, adding no behaviour of its own.
 */
package com.welvira.jkhz.define.recycler;

import android.content.Context;

/**
 * RecyclerView 的分割线,同 com.welvira.jkhz.define.DividerItemDecoration
 */
public class DividerItemDecoration extends com.welvira.jkhz.define.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
