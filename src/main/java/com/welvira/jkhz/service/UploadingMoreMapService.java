/*
 * Publishes or updates a moment whose images combine previously uploaded URLs with newly picked
 * ones. onStartCommand reads a MoreMapBean and posting options from the intent. If there are no
 * new item maps but old images exist, it joins the old URLs directly. Otherwise it hands the item
 * maps to MoreMapSelectHelper and puts the old URLs in front of the URL that comes back. uploading
 * then sends the text and URL list to one of three HttpService calls chosen by mFlags, and posts
 * the outcome on RxBus as 200 or 201 under a tag that also depends on mFlags.
 */
package com.welvira.jkhz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.modules.message.bean.MoreMapBean;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class UploadingMoreMapService extends Service {

    private String imageUrl = "";
    private String content="";
    private String moment_id="";
    private String privilege_users="";
    private String privilege_type="";
    /**
     * Chooses the endpoint and the RxBus tag: 1 means sendGroupDynamic and the
     * IssueGroupDynamicActivity tag, 2 means momentsRekease, and any other value, including the
     * default 0, means updateMoments; every value but 1 uses the IssueGroupNoticeActivity tag.
     */
    private int mFlags=0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            // The MoreMapBean extra is dereferenced at once for its moment id, so the start intent
            // must carry it.
            MoreMapBean mMoreMapBean = intent.getParcelableExtra("MoreMapBean");
            privilege_users=intent.getStringExtra("privilege_users");
            privilege_type=intent.getStringExtra("privilege_type");
            moment_id=mMoreMapBean.getMoments_id();
            content=intent.getStringExtra("content");
            mFlags=intent.getIntExtra("FLAG",0);
            MoreMapSelectHelper helper = MoreMapSelectHelper.getHelper();
            LogUtils.i("imageUrl","=====53===="+mFlags);
            // Shortcut for when nothing new needs uploading: only the old image URLs are sent, and
            // the method returns before the helper is called.
            if (mMoreMapBean.getItemMaps() == null ||mMoreMapBean.getItemMaps().size() <= 0) {
                if (mMoreMapBean.getOldImages() != null && mMoreMapBean.getOldImages().size() > 0) {
                    imageUrl = "";
                    // Observable.from without a scheduler emits synchronously inside subscribe, so
                    // imageUrl is complete when the next line runs. It is a field so that the
                    // anonymous Action1 can append to it. For ["a","b"] it becomes "a,b," and
                    // substring cuts the final comma to give "a,b".
                    Observable.from(mMoreMapBean.getOldImages()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            imageUrl+=s+",";
                        }
                    });
                    imageUrl = imageUrl.substring(0, imageUrl.length()-1);
                    LogUtils.i("imageUrl:" + imageUrl);
                    LogUtils.i("imageUrl","=====64===="+mFlags);
                    uploading(imageUrl, mMoreMapBean);
                    return super.onStartCommand(intent, flags, startId);
                }
            }
            // Reached when new item maps exist, or when there are neither new nor old images; the
            // helper runs the upload and reports back through the listener below.
            helper.uploading(mMoreMapBean.getItemMaps(), new MoreMapSelectHelper.OnUploadingServiceListener() {
                @Override
                public void onSuccessByOneToOne(String url, String objKey, String imagePath, int mCount) {
                }
                @Override
                public void onSuccess(String url) {
                    StringBuffer urlBuffer = new StringBuffer();
                    List<String> oldImage = mMoreMapBean.getOldImages();
                    if (oldImage != null && oldImage.size() > 0) {
                        for (int i = 0; i < oldImage.size(); i++) {
                            urlBuffer.append(oldImage.get(i));
                            urlBuffer.append(",");
                        }
                    }
                    urlBuffer.append(url);
                    imageUrl = urlBuffer.toString();
                    LogUtils.i("imageUrl","=====81===="+mFlags);
                    uploading(imageUrl, mMoreMapBean);
                }

                @Override
                public void onError(String message) {
                    LogUtils.i("imageUrl:"+message);
                    if (1==mFlags){
                        RxBus.getDefault().post(201,"IssueGroupDynamicActivity");
                    }else {
                        RxBus.getDefault().post(201,"IssueGroupNoticeActivity");
                    }
                    stopSelf();
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * The imageUrl parameter shadows the field of the same name, and the anonymous BaseApi below
     * reads this parameter.
     */
    private void uploading(final String imageUrl, MoreMapBean mMoreMapBean) {
        LogUtils.i("imageUrl:" + imageUrl);
        LogUtils.i("imageUrl","=====94===="+mFlags);
        new HttpManager(UploadingMoreMapService.this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                LogUtils.i("imageUrl: 上传完成");
                LogUtils.i("imageUrl:"+result);
                stopSelf();
                if (1==mFlags){
                    RxBus.getDefault().post(200,"IssueGroupDynamicActivity");
                }else {
                    RxBus.getDefault().post(200,"IssueGroupNoticeActivity");
                }
            }

            @Override
            public void onError(Object e) {
                LogUtils.i("imageUrl:"+e.toString());
                if (1==mFlags){
                    RxBus.getDefault().post(201,"IssueGroupDynamicActivity");
                }else {
                    RxBus.getDefault().post(201,"IssueGroupNoticeActivity");
                }
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                Observable<String> observable;
                LogUtils.i("imageUrl","=====125====");
                if (1==mFlags){
                    // privilege_users is wrapped in a one-element array and rendered by
                    // Arrays.toString, so "3,5" is sent as "[3,5]" and a null value as "[null]".
                    observable = methods.sendGroupDynamic(
                           content,
                           imageUrl,
                            "",
                            privilege_type,
                            "",
                            Arrays.toString(new String[]{
                                privilege_users
                            }));
                }else if (2==mFlags){
                    LogUtils.i("imageUrl","=====132===="+mFlags);
                    // This call fixes one argument to "1" and wraps privilege_users in the same
                    // bracketed form.
                    observable= methods.momentsRekease(
                            content,
                            imageUrl,
                            privilege_type,
                            "",
                            "1",
                            Arrays.toString(new String[]{
                                    privilege_users
                            }));
                }else {
                    // Edits the existing moment identified by moment_id from the bean, sending the
                    // content, the URL list and one empty field.
                    observable = methods.updateMoments(
                            moment_id,
                            content,
                            imageUrl,
                            "");
                }
                return observable;
            }
        }.setShowProgress(false).setCache(false));
    }
}
