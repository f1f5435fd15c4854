/*
 * Click listener that holds a friend-detail data bean and two strings given at construction, and
 * on each click passes them with the clicked view to the activity's onShareMenuClick.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.view.View;

import com.welvira.jkhz.modules.business.bean.BFriendDetailBean;

final class NoticeDetailActivityLambda8 implements View.OnClickListener {
    private final NoticeDetailActivity activity;
    private final BFriendDetailBean.DataBean dataBean;
    private final String text1;
    private final String text2;

    NoticeDetailActivityLambda8(NoticeDetailActivity noticeDetailActivity, BFriendDetailBean.DataBean dataBean, String str, String str2) {
        this.activity = noticeDetailActivity;
        this.dataBean = dataBean;
        this.text1 = str;
        this.text2 = str2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Argument order matches onShareMenuClick: the bean, then text1 and text2, and the view
        // last.
        this.activity.onShareMenuClick(this.dataBean, this.text1, this.text2, view);
    }
}
