/*
 * Wraps one OSS client for asynchronous uploads to the Hangzhou OSS endpoint. The manager is a
 * lazily created singleton, and initOss must run before any upload method because those methods
 * call mOSS directly. The three upload methods do the same thing: each hands the request and
 * callback to asyncPutObject.
 */
package com.welvira.jkhz.manager;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class OssManager {

    /**
     * Static, so the single client is shared; each initOss call replaces it with a new client.
     */
    private static OSS mOSS;
    /**
     * volatile lets the double-checked locking in getSingleOssManager publish a fully constructed
     * instance to other threads.
     */
    private static volatile OssManager ossManager;


    private OssManager() {
    }

    private static OssManager getSingleOssManager() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads from both creating one.
        if (ossManager == null) {
            synchronized (OssManager.class) {
                if (ossManager == null) {
                    ossManager = new OssManager();
                }
            }
        }
        return ossManager;
    }

    public static OssManager getInstance() {
        return getSingleOssManager();
    }


    /**
     * 初始化oss
     * @param context
     */
    public void initOss(Context context) {
        OSSCredentialProvider credentialProvider = new
                OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET");
        String endPoint = "http://oss-cn-hangzhou.aliyuncs.com";
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // The timeout, concurrency and retry limits set above apply to every request made through
        // this client.
        this.mOSS = new OSSClient(context, endPoint, credentialProvider, conf);
    }

    /**
     * 上传单个文件到oss
     *
     * @param putObjectRequest
     * @param callback
     */
    public void uploadWithOne(PutObjectRequest putObjectRequest, OSSCompletedCallback callback) {
        // Returns at once; the upload result arrives only through the callback.
        this.mOSS.asyncPutObject(putObjectRequest, callback);
    }

    /**
     * 上传多个文件
     *
     * @param putObjectRequest
     * @param callback
     */
    public void uploadWithMuch(PutObjectRequest putObjectRequest, OSSCompletedCallback callback) {
        mOSS.asyncPutObject(putObjectRequest, callback);
    }

    /**
     * 上传音频
     *
     * @param putObjectRequest
     * @param callback
     */
    public void uploadAudio(PutObjectRequest putObjectRequest, OSSCompletedCallback callback) {
        mOSS.asyncPutObject(putObjectRequest, callback);
    }
}
