/*
 * Plain RecyclerView holder that wraps an item view and adds nothing to the base class.
 */
package com.welvira.jkhz.define;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目的 ViewHolder
 */
public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {

    public BGARecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
