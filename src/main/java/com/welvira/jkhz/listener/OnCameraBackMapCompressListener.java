/*
 * Compression callback base: subclasses must handle success, receiving the file, its MD5 string
 * and an OSS upload request. Failures are only logged by default.
 */
package com.welvira.jkhz.listener;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.welvira.jkhz.utils.LogUtils;

import java.io.File;

public abstract class OnCameraBackMapCompressListener implements IOnCameraBackMapCompressListener {
    /**
     * 图片压缩成功
     *
     * @param file
     * @param md5File
     * @param put
     */
    @Override
    public abstract void onSuccess(File file, String md5File, PutObjectRequest put);

    /**
     * 图片压缩失败
     */
    @Override
    public void onError() {
        LogUtils.i("图片压缩失败");
    }
}
