/*
 * Reports item clicks with the holder and position, plus clicks that carry a checkBox integer.
 */
package com.welvira.jkhz.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);

    void onClick(View view, int position, int checkBox);
}
