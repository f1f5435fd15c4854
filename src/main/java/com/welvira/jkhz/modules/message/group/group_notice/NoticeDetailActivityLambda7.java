/*
 * Receives a File through the OKHttpUtils file callback and hands it unchanged to the activity's
 * onShareFileReady, with no checks or processing in between.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import com.welvira.jkhz.utils.OKHttpUtils;

import java.io.File;

final class NoticeDetailActivityLambda7 implements OKHttpUtils.FileCallback {
    private final NoticeDetailActivity activity;

    NoticeDetailActivityLambda7(NoticeDetailActivity noticeDetailActivity) {
        this.activity = noticeDetailActivity;
    }

    @Override // com.welvira.jkhz.utils.OKHttpUtils.FileCallback
    public void onNewFile(File file) {
        this.activity.onShareFileReady(file);
    }
}
