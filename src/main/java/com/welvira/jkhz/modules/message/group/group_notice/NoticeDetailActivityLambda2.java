/*
 * Forwards a click on a view to the activity's onHeaderClick, passing the clicked view unchanged
 * so all header-click handling stays in the activity.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.view.View;

final class NoticeDetailActivityLambda2 implements View.OnClickListener {
    private final NoticeDetailActivity activity;

    NoticeDetailActivityLambda2(NoticeDetailActivity noticeDetailActivity) {
        this.activity = noticeDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onHeaderClick(view);
    }
}
