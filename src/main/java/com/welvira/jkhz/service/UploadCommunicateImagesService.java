/*
 * Started service that uploads the images in a MoreMapBean, posts a content item with those images
 * and the remind id to the server, and reports the outcome on RxBus under the tag
 * UploadCommunicateImagesService: code 200 with the raw response, or 404 with an error text. The
 * request is built in a 10 ms timer callback observed on the io scheduler, off the main thread.
 * The service stops itself after the server answers, or when a code 400 onLostNetWork message
 * arrives on the bus.
 */
package com.welvira.jkhz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.modules.business.api.IssueApi;
import com.welvira.jkhz.modules.message.bean.MoreMapBean;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadCommunicateImagesService extends Service {

    /**
     * Shared with the upload callbacks, which read it only when they run, so a later start command
     * overwrites what an earlier pending upload sends.
     */
    private String content = "";
    private String remind = "";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default START_STICKY return lets the system restart the service with a null intent,
        // which is skipped here.
        if (intent != null) {
            content = intent.getStringExtra("CONTENT");
            MoreMapBean moreMapBean = intent.getParcelableExtra("MoreMapBean");
            // Requires the MoreMapBean extra; its moments id is sent as the remind value.
            remind = moreMapBean.getMoments_id();

            MoreMapSelectHelper helper = MoreMapSelectHelper.getHelper();
            LogUtils.i("UploadCommunicateImagesService", "=====111====" + " "+ moreMapBean.getItemMaps().size());
            helper.uploading(moreMapBean.getItemMaps(), new MoreMapSelectHelper.OnUploadingServiceListener() {
                @Override
                public void onSuccess(final String images) {
                    LogUtils.i("UploadCommunicateImagesService", "=====222====");
                    // observeOn moves the request-building callback onto an io thread.
                    Observable.timer(10, TimeUnit.MILLISECONDS).observeOn(Schedulers.io())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    LogUtils.i("UploadCommunicateImagesService", "=====333====:" + images);
                                    HttpManager httpManager = new HttpManager(UploadCommunicateImagesService.this, new HttpOnNextListener() {
                                        @Override
                                        public void onNext(String resulte, String mothead) {
                                            LogUtils.i("UploadCommunicateImagesService", "=====444====:" + resulte);
                                            RxBus.getDefault().post(200, "UploadCommunicateImagesService", resulte);
                                            UploadCommunicateImagesService.this.stopSelf();
                                        }

                                        @Override
                                        public void onError(Object e) {
                                            RxBus.getDefault().post(404, "UploadCommunicateImagesService", e.toString());
                                            UploadCommunicateImagesService.this.stopSelf();
                                            LogUtils.i("UploadCommunicateImagesService", "=====555====");
                                        }
                                    });
                                    // Category "4" and flag 6 are fixed for this request, and
                                    // progress display and caching are turned off.
                                    IssueApi api = new IssueApi();
                                    api.setPictures(images).setReminds(remind).setContent(content)
                                            .setCategory("4").setFlag(6).setShowProgress(false).setCache(false);
                                    httpManager.doHttpFragmentDealWithNo(api);
                                }
                            });
                }

                // Per-file upload results are not used; only the combined image string passed to
                // onSuccess matters.
                @Override
                public void onSuccessByOneToOne(String url, String objKey, String filePath, int successCount) {
                }

                @Override
                public void onError(String errorMessage) {
                    LogUtils.i("UploadCommunicateImagesService", "=====666====");
                    // An image upload failure is posted as 404 with the helper's message, and no
                    // server request is made.
                    RxBus.getDefault().post(404, "UploadCommunicateImagesService", errorMessage);
                }
            });
            // Each start command adds its own subscription; getObject must be non-null, as
            // toString is called on it.
            RxBus.getDefault().toObservable(Message.class)
                    .subscribe(new Action1<Message>() {
                        @Override
                        public void call(Message message) {
                            if (
                                    400 == message.getCode() &&
                                            (TextUtils.equals("onLostNetWork", message.getObject().toString()))) {
                                UploadCommunicateImagesService.this.stopSelf();
                                LogUtils.i("UploadCommunicateImagesService", "=====777====");
                            }
                        }
                    });
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
