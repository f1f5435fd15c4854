package com.welvira.jkhz.listener;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;

public interface IOnCameraBackMapCompressListener {
    /**
     * 图片压缩成功
     *
     * @param file
     * @param md5File
     * @param put
     */
    void onSuccess(File file, String md5File, PutObjectRequest put);

    /**
     * 图片压缩失败
     */
    void onError();
}
