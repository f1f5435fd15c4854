/*
 * Relays grid item clicks to the activity's onGridItemClick with the same four arguments: the
 * adapter view, the clicked child view, its position and its row id.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.view.View;
import android.widget.AdapterView;

final class NoticeDetailActivityLambda3 implements AdapterView.OnItemClickListener {
    private final NoticeDetailActivity activity;

    NoticeDetailActivityLambda3(NoticeDetailActivity noticeDetailActivity) {
        this.activity = noticeDetailActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.activity.onGridItemClick(adapterView, view, i, j);
    }
}
