/*
 * Relays a long press to the activity's onHeaderLongClick and returns its boolean, which tells
 * Android whether the long click was consumed.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.view.View;

final class NoticeDetailActivityLambda5 implements View.OnLongClickListener {
    private final NoticeDetailActivity activity;

    NoticeDetailActivityLambda5(NoticeDetailActivity noticeDetailActivity) {
        this.activity = noticeDetailActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        return this.activity.onHeaderLongClick(view);
    }
}
