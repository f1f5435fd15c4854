/*
 * Base for Alibaba OSS put-object upload callbacks: subclasses supply onSuccess, while onFailure
 * is shared and only logs the failure and prints whichever exception the SDK passed.
 */
package com.welvira.jkhz.listener;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.utils.LogUtils;

/**
 * Description:  上传回调的公共失败处理,子类只需实现 onSuccess
 */
public abstract class SimpleOSSCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * Redeclared abstract so that every concrete subclass has to handle the successful upload
     * result itself.
     */
    @Override
    public abstract void onSuccess(PutObjectRequest request, PutObjectResult result);

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        LogUtils.i("====图片上传阿里云失败");
        LogUtils.i("====图片上传阿里云失败");
        // Either exception may be null, so each is checked before its stack trace is printed.
        if (clientException != null) {
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            serviceException.printStackTrace();
        }
    }
}
