/*
 * Uploads a batch of local images to a storage bucket through OssManager, then registers the
 * resulting picture strings with a moment on the server. onStartCommand reads index-aligned lists
 * from the start intent, starts one PutObjectRequest per entry, and counts successful completions
 * in mCount. When that count reaches the list size, it posts the comma-joined strings with the
 * moment id and the session token. A server code of 200 broadcasts the BUSDYNA action and stops
 * the service, and an upload failure or an HTTP call failure also stops it.
 */
package com.welvira.jkhz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.OKHttpUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadService extends Service {
    private static final String TAG="UploadService";
    private String bucketName = "welvira-jkhz-uploads-1";
    private PutObjectRequest mPut;

    /**
     * The three lists are filled from the start intent and read together by index: entry i of
     * mImgs is uploaded under key i of mObjKey, and the mUpLoadImg entries are the strings later
     * joined and sent as pictures.
     */
    private ArrayList<String> mImgs = new ArrayList<>();
    private ArrayList<String> mUpLoadImg = new ArrayList<>();
    private ArrayList<String> mObjKey = new ArrayList<>();

    /**
     * Number of uploads reported successful for the current start; it is reset to zero on each
     * start and compared with mUpLoadImg.size() to detect the last completion.
     */
    private int mCount=0;
    private String mMomentId = "";
    private String privilege_type;
    private String reminds;
    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!=null){
            mUpLoadImg = intent.getStringArrayListExtra("mUpLoadImg");
            mObjKey = intent.getStringArrayListExtra("mObjKey");
            mImgs = intent.getStringArrayListExtra("mImgs");
            mMomentId = intent.getStringExtra("MomentId");
            privilege_type = intent.getStringExtra("privilege_type");
            reminds = intent.getStringExtra("reminds");
            mCount=0;
            // The loop bound comes from mUpLoadImg, so mObjKey and mImgs must hold at least as
            // many entries; with an empty list no upload starts and nothing is posted.
            int len=mUpLoadImg.size();
            for (int i=0;i<len;i++){
                // mPut is reassigned on each pass, and each upload call receives the request
                // object built in that pass.
                mPut = new PutObjectRequest(bucketName, mObjKey.get(i), mImgs.get(i));
                OssManager.getInstance().uploadWithMuch(mPut, new OSSCompletedCallback() {
                    @Override
                    public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {
                        // The callbacks' order is not used; only the count decides when every
                        // upload in the batch has finished, and the server request is built on the
                        // completion that brings mCount up to the list size.
                        mCount++;
                        if (mCount==mUpLoadImg.size()){
                            StringBuilder sb = new StringBuilder();
                            // Joins the strings with commas: for ["a","b"] the builder holds
                            // "a,b," and the trailing comma is removed to give "a,b".
                            if (mUpLoadImg.size()>0){
                                int len=mUpLoadImg.size();
                                for (int i=0; i<len; i++){
                                    String imgUrl=mUpLoadImg.get(i);
                                    sb.append(imgUrl);
                                    sb.append(",");
                                }
                                if (sb.length()-1>=0){
                                    sb.deleteCharAt(sb.length()-1);
                                }

                            }
                            // The form fields moments_id and pictures carry the moment id from the
                            // intent and the joined list.
                            RequestBody requestBody=new FormBody.Builder()
                                    .add("moments_id",mMomentId)
                                    .add("pictures",sb.toString())
                                    .build();
                            Request request=new Request.Builder()
                                    .url(Constant.URL_FIXTURE+"r=moments/pictures")
                                    .post(requestBody)
                                    .addHeader("X-Access-Token", SharePrefUtils.getInstance().getSession())
                                    .build();
                            // The call runs asynchronously, and its outcome is handled only in the
                            // two callbacks below.
                            OKHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    stopSelf();

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The whole body is read as text and parsed as JSON, and only
                                    // its integer code field is checked.
                                    String json = response.body().string();
                                    try {
                                        JSONObject jsonObject=new JSONObject(json);
                                        int code = jsonObject.optInt("code");
                                        // Only code 200 sends the BUSDYNA broadcast and stops the
                                        // service; for other codes nothing happens, and a parse
                                        // error is only printed.
                                        if (200==code){
                                            Intent intent=new Intent();
                                            intent.setAction("BUSDYNA");
                                            sendBroadcast(intent);
                                            stopSelf();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(OSSRequest ossRequest, ClientException e, ServiceException e1) {
                        // A failed upload never increments mCount, so the count can no longer
                        // reach the list size; the service stops without posting anything to the
                        // server.
                        stopSelf();

                    }
                });
            }

        }
        // Returns the default start mode supplied by Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
