/*
 * Upload-completion callback that, on a successful put, hands the item's file URL to the outer
 * helper's listener as the second argument; when that listener is null nothing is reported.
 */
package com.welvira.jkhz.utils.helper;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.utils.ThreadUtils;

class MoreMapSelectHelper$8 extends SimpleOSSCompletedCallback {
    final /* synthetic */ MoreMapSelectHelper this$0;
    final /* synthetic */ ItemMap val$itemMap;

    MoreMapSelectHelper$8(MoreMapSelectHelper this$0, ItemMap itemMap) {
        this.this$0 = this$0;
        this.val$itemMap = itemMap;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        if (this.this$0.lstener != null) {
            // The listener is called directly only on the main thread; from any other thread it is
            // posted to root so it runs on the UI thread.
            if (ThreadUtils.isMainThread()) {
                this.this$0.lstener.onSuccess(null, this.val$itemMap.getFileUrl());
            } else {
                this.this$0.root.post(() -> this.this$0.lstener.onSuccess(null, this.val$itemMap.getFileUrl()));
            }
        }
    }
}
