/*
 * Runs as a started service that uploads a set of business images and then saves them, with the
 * business text, to the server. onStartCommand reads a MoreMapBean and a text extra from the
 * intent and passes the bean's new images to MoreMapSelectHelper. On success it merges the
 * returned URL list with the bean's old image entries into one bracketed, quoted list and sends
 * that list and the text to saveUserBusinessImage through HttpManager. Each listener callback
 * below that stops the service posts a status code to RxBus under the tag
 * UploadBusinessMapService: 200 when the save succeeds, 500 when the upload or the save fails.
 */
package com.welvira.jkhz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.bean.MoreMapBean;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;

import rx.Observable;

public class UploadBusinessMapService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no extras, so the service stops at once instead of uploading.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        final MoreMapBean moreMapBean = intent.getParcelableExtra("MoreMapBean");
        final String business_intro = intent.getStringExtra("BUSINESS");
        LogUtils.i("UploadBusinessMapService","=====uploadBusinessImage====");
        final MoreMapSelectHelper helper = MoreMapSelectHelper.getHelper();
        // When the bean has no new images, no upload starts and nothing is posted to RxBus.
        if (moreMapBean.getItemMaps() != null) {
            helper.uploadBusinessImage(moreMapBean.getItemMaps(),true,new MoreMapSelectHelper.OnUploadingServiceListener() {
                @Override
                public void onSuccessByOneToOne(String url, String objKey, String filePath, int successCount) {

                }
                @Override
                public void onSuccess(String urls) {
                    LogUtils.i("UploadBusinessMapService","=====uploadBusinessImage====" + moreMapBean.getItemMaps().size());
                    // Merges the lists as text: the last character of urls is cut and a comma
                    // added, each old image is appended quoted with a trailing comma, then the
                    // final comma is dropped and a closing bracket added. For urls ["a","b"] and
                    // one old image x this gives ["a","b","x"]; with no old images, the added
                    // comma is the one dropped, leaving ["a","b"].
                    StringBuffer photoSb = new StringBuffer(urls);
                    photoSb.delete(urls.length() - 1, urls.length()).append(",");
                    for (int i = 0, len = moreMapBean.getOldImages().size(); i < len; i++) {
                        photoSb.append("\"").append(moreMapBean.getOldImages().get(i)).append("\"").append(",");
                    }
                    photoSb.delete(photoSb.length() - 1, photoSb.length());
                    photoSb.append("]");

                    LogUtils.i("UploadBusinessMapService","=====uploadBusinessImage====:" + photoSb.toString());
                    HttpManager httpManager = new HttpManager(UploadBusinessMapService.this, new SimpleHttpOnNextListener() {
                        @Override
                        public void onNext(String resulte, String mothead) {
                            LogUtils.i("UploadBusinessMapService","=====result====:" + resulte);
                            UploadBusinessMapService.this.stopSelf();
                            RxBus.getDefault().post(200,"UploadBusinessMapService");
                        }

                        @Override
                        public void onError(Object error) {
                            UploadBusinessMapService.this.stopSelf();
                            RxBus.getDefault().post(500,"UploadBusinessMapService");
                        }
                    });
                    // A final reference, so the anonymous BaseApi below can capture the built
                    // list.
                    final StringBuffer sb = photoSb;
                    // The request runs with no progress indicator and no caching, as a service has
                    // no screen of its own to show progress on.
                    httpManager.doHttpFragmentDealWithNo(new BaseApi() {
                            @Override
                            public Observable getObservable(HttpService methods) {
                                return methods.saveUserBusinessImage(business_intro,sb.toString());
                            }
                    }.setShowProgress(false).setCache(false));
                }

                @Override
                public void onError(String errorMessage) {
                    LogUtils.i("UploadBusinessMapService","=====uploadBusinessImage error====:" + errorMessage);
                    UploadBusinessMapService.this.stopSelf();
                    RxBus.getDefault().post(500,"UploadBusinessMapService");
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
