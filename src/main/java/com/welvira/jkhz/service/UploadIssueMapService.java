/*
 * Started service that uploads a post's images, then sends the post (moments id, image string,
 * content, hint ids and the TYPE value as flag) to the server and announces the outcome with a
 * broadcast whose action is WX_PAY. share_type 2 means success and carries MOMENT_ID from the
 * response; share_type 3 means failure and carries the error text as web_title. Failure can come
 * from the image upload, where no server request is made, or from the server call. The request is
 * built in a 10 ms timer callback on an io thread, and a code 400 onLostNetWork bus message stops
 * the service.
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
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadIssueMapService extends Service {

    /**
     * Set on each start command and read later by the callbacks, so a second start before the
     * first upload finishes changes the content and flag that the first one sends.
     */
    private String mDynamicContent = "";
    private int mType = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            mDynamicContent = intent.getStringExtra("CONTENT");
            // A missing TYPE defaults to 0 and is sent unchanged as the request flag.
            mType = intent.getIntExtra("TYPE", 0);
            final String mHintIds = intent.getStringExtra(Constant.RESULT);
            // Required: its item maps are uploaded, and its moments id is sent later from inside
            // the timer callback.
            final MoreMapBean moreMapBean = intent.getParcelableExtra("MoreMapBean");

            MoreMapSelectHelper helper = MoreMapSelectHelper.getHelper();
            LogUtils.i("UploadIssueMapService", "=====000====" + moreMapBean.getItemMaps().size());
            helper.uploadIssueImage(moreMapBean.getItemMaps(), new MoreMapSelectHelper.OnUploadingServiceListener() {
                @Override
                public void onSuccess(final String images) {
                    LogUtils.i("UploadIssueMapService", "=====222====");
                    Observable.timer(10, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            LogUtils.i("UploadIssueMapService", "=====333====:" + images);
                            // One intent per request, filled in by whichever server callback runs.
                            final Intent share_intent = new Intent();
                            share_intent.setAction("WX_PAY");
                            HttpManager httpManager = new HttpManager(UploadIssueMapService.this, new HttpOnNextListener() {
                                @Override
                                public void onNext(String resulte, String mothead) {
                                    share_intent.putExtra("share_type", 2);
                                    LogUtils.i("UploadIssueMapService", "=====444====:" + resulte);
                                    try {
                                        JSONObject result = new JSONObject(resulte);
                                        // red_envelope is read only for the log line.
                                        int status = result.optInt("red_envelope");
                                        String momentId = result.optString("moments_id");
                                        share_intent.putExtra("MOMENT_ID", momentId);
                                        LogUtils.i("", "========动态发布成功!======= momentId : " + momentId + "======= status : " + status);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    UploadIssueMapService.this.stopSelf();
                                    UploadIssueMapService.this.sendBroadcast(share_intent);
                                }

                                @Override
                                public void onError(Object e) {
                                    UploadIssueMapService.this.stopSelf();
                                    share_intent.putExtra("share_type", 3);
                                    share_intent.putExtra("web_title", e.toString());
                                    UploadIssueMapService.this.sendBroadcast(share_intent);
                                    LogUtils.i("UploadIssueMapService", "=====555====" + e.toString());
                                }
                            });
                            IssueApi api = new IssueApi();
                            api.setMoments_id(moreMapBean.getMoments_id())
                                    .setPictures(images)
                                    .setContent(mDynamicContent)
                                    .setReminds(mHintIds)
                                    .setFlag(mType)
                                    .setShowProgress(false).setCache(false);
                            httpManager.doHttpFragmentDealWithNo(api);
                        }
                    });
                }

                @Override
                public void onSuccessByOneToOne(String url, String objKey, String filePath, int successCount) {

                }

                // The image upload failed, so this reports share_type 3 with the helper's message
                // and stops without contacting the server.
                @Override
                public void onError(String errorMessage) {
                    LogUtils.i("UploadIssueMapService", "=====666====" + errorMessage);
                    final Intent share_intent = new Intent();
                    share_intent.putExtra("share_type", 3);
                    share_intent.setAction("WX_PAY");
                    share_intent.putExtra("web_title", errorMessage);
                    UploadIssueMapService.this.stopSelf();
                    UploadIssueMapService.this.sendBroadcast(share_intent);
                }
            });
            RxBus.getDefault().toObservable(Message.class)
                    .subscribe(new Action1<Message>() {
                        @Override
                        public void call(Message message) {
                            // getObject must be non-null here, since toString is called on it.
                            if (400 == message.getCode() && (TextUtils.equals("onLostNetWork", message.getObject().toString()))) {
                                UploadIssueMapService.this.stopSelf();
                            }
                        }
                    });
        }
        // The default START_STICKY result can bring the service back with a null intent, which the
        // check above skips.
        return super.onStartCommand(intent, flags, startId);
    }
}
