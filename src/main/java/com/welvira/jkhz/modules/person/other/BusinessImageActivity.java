/*
 * Android screen for editing a set of business images: it shows image URLs already on the server
 * together with newly picked local photos in a sortable grid, and submits the combined list
 * through PersonalEditApi with flag 13. Three lists share the state: mPictures holds existing
 * URLs, mGalleries holds the latest picked local paths, and mTemp holds what the grid shows (both,
 * existing first). Compressed versions of the picked photos arrive by broadcast to
 * CompressingReciver. Whichever comes second, that broadcast or the toolbar send tap, starts
 * uploadingImg. A server reply to onNext closes the screen two seconds later and broadcasts
 * "EDITINFO" with the result.
 */
package com.welvira.jkhz.modules.person.other;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.ImageUploadDialog;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.modules.person.api.PersonalEditApi;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.helper.ItemMap;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Describe 扩展图片
 */

public class BusinessImageActivity extends AbsBaseActivity implements
        BGASortableNinePhotoLayout.Delegate, HttpOnNextListener {
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.snpl_moment_add_photo)
    BGASortableNinePhotoLayout snpl_moment_add_photo;

    /**
     * Built in setLogic with this activity as listener, so every request's reply comes back to
     * onNext or onError below.
     */
    private HttpManager mHttpManager;
    private MoreMapSelectHelper helper;          //选择并上传图片帮助类
    /**
     * URLs already on the server, seeded from the "web_url" extra. They are sent back as-is and
     * never re-uploaded.
     */
    private List<String> mPictures = new ArrayList<>();
    /**
     * Backing list of the grid, so a grid position indexes it directly: existing URLs first, then
     * the paths from the latest selection.
     */
    private List<String> mTemp = new ArrayList<>();
    /**
     * Local paths from the most recent selection only. A non-empty list means images still need
     * compressing and uploading before submit.
     */
    private List<String> mGalleries = new ArrayList<>();
    private PersonalEditApi mApi;

    /**
     * Used only to truncate the upload ratio to one decimal for the progress text.
     */
    private BigDecimal mBigDecimal = null;
    private ImageUploadDialog mDialog;        //进度提示Dialog
    /**
     * Filled from the compression broadcast; entries are matched to grid items by their origin
     * file path when a photo is deleted.
     */
    private ArrayList<ItemMap> mCompressResults = new ArrayList<>(); //返回压缩的图片
    private CompressingReciver reciver;             // 广播
    private float mSuccessCount = 0f;                   // 上传成功的个数

    /**
     * Set when the compression result for the current selection has arrived, cleared by every new
     * selection.
     */
    private boolean isCompress;
    /**
     * Set once the user taps send with new photos, so a later compression broadcast knows to start
     * the upload.
     */
    private boolean isClickToSend;
    /**
     * Guards against a second uploadingImg call from the receiver; cleared on error so a retry can
     * start again.
     */
    private boolean isStartedUpload;
    private static final int PERMISSION_REQUEST_CODE = 10006;

    /**
     * Requested before the photo picker is opened from the grid.
     */
    static String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action string must match what the compressor broadcasts; the receiver is
        // unregistered in onDestroy.
        reciver = new CompressingReciver(); // 注册广播接受者
        IntentFilter intentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        registerReceiver(reciver, intentFilter);
    }

    @Override
    protected void initLoaderManager() {
        mDialog = new ImageUploadDialog(this, R.style.DialogStyle);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_image_business;
    }

    @Override
    protected void getIntents() {
        ArrayList<String> temp;
        temp = getIntent().getStringArrayListExtra("web_url");

        // A missing or empty extra leaves all lists empty and the grid unset.
        if (temp != null && temp.size() > 0) {
            mPictures.addAll(temp);
            mTemp.addAll(temp);
            snpl_moment_add_photo.setData(mTemp);
        }

    }

    @Override
    protected void setLogic() {
        snpl_moment_add_photo.setDelegate(this);
        helper = MoreMapSelectHelper.getHelper().register(this, mStatusLayout);
        mHttpManager = new HttpManager(this, this);
        mApi = new PersonalEditApi();
        // Service and identity ids are read once here and reused by every submit on this screen.
        mApi.setMain_service_id(SharePrefUtils.getInstance().getBusinessId());
        mApi.setTag_identity_id(SharePrefUtils.getInstance().getIdentity_Tag_Id());

    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(BusinessImageActivity.this);
            }
        });

        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // Three cases: new photos need uploading first, only existing URLs need
                // submitting, or nothing is left and an empty value is submitted.
                if (mGalleries.size() > 0) {
                    LogUtils.i(BusinessImageActivity.class.getSimpleName(), "=======142========= " + "initEvent" + " ========== ");

                    isClickToSend = true;
                    mApi.setShowProgress(false);
                    mDialog.show();
                    mDialog.setText("正在准备上传...");

                    // If compression is still running, nothing more happens here; the receiver
                    // starts the upload when flag 1 arrives because isClickToSend is now true.
                    if (isCompress) {
                        LogUtils.i(BusinessImageActivity.class.getSimpleName(), "=======150========= " + "initEvent" + " ========== ");

                        uploadingImg();
                    }
                } else if (mPictures.size() > 0) {
                    mDialog.show();
                    upload();
                } else {
                    // Every image was removed, so an empty pictures value is sent with the same
                    // flag.
                    mApi.setFlag(13);
                    mApi.setPictures("");
                    mHttpManager.doHttpActivityDealWithNo(mApi);
                }
            }
        });

        helper.setSelectMapLstener(new MoreMapSelectHelper.OnSelectMapListener() {
            @Override
            public void onSuccess(List<PhotoInfo> photoInfos, String fristUrl) {
                // A new selection replaces the previous one: old compression results no longer
                // apply, and the grid is rebuilt as existing URLs followed by the new paths.
                isCompress = false;
                mGalleries.clear();
                mTemp.clear();
                mTemp.addAll(mPictures);

                int len =photoInfos.size();
                for (int i = 0; i < len; i++) {
                    String path = photoInfos.get(i).getPhotoPath();
                    mTemp.add(path);
                    mGalleries.add(path);
                }
                snpl_moment_add_photo.setData(mTemp);
            }
        });
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        LogUtils.i(TAG, "=======onClickNinePhotoItem======136==== " + position + " ======== " + models.size());
        // The picker opens only after the storage and camera permissions are granted; it gets the
        // current picked paths and the count of existing URLs.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                helper.delete(mGalleries);
                helper.showPopupWindow(mPictures.size());
            }

            @Override
            public void onPermissionDenied() {
                showSnackbarUtil("请从手机设置中,开启相机权限!");
            }
        });

    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid was fed from mTemp, so position maps straight to it; the same value is then
        // removed from every other list that holds it.
        String uri = mTemp.get(position);
        mTemp.remove(uri);
        // Each loop breaks right after removing, so the list is not iterated after being modified.
        for (String str : mPictures) {
            if (TextUtils.equals(uri, str)) {
                mPictures.remove(uri);
                break;
            }
        }

        for (String path : mGalleries) {
            if (TextUtils.equals(uri, path)) {
                mGalleries.remove(uri);
                break;
            }
        }
        snpl_moment_add_photo.setData(mTemp);
        helper.delete(mGalleries);
        // Iterates backwards so removing an entry does not shift an unvisited index.
        for (int i = mCompressResults.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(uri, mCompressResults.get(i).getOriginFilePath()))
                mCompressResults.remove(i);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        LogUtils.i(TAG, "=======onClickNinePhotoItem======171==== " + position + " ======== " + models.size());

        // Tapping an existing item opens the same picker as the add button rather than a preview.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                helper.delete(mGalleries);
                helper.showPopupWindow(mPictures.size());
            }

            @Override
            public void onPermissionDenied() {
                showSnackbarUtil("请从手机设置中,开启相机权限!");
            }
        });
    }

    private void upload() {
        LogUtils.i(BusinessImageActivity.class.getSimpleName(), "=======255========= " + "upload" + " ========== ");

        // Builds a bracketed list of quoted URLs, e.g. ["a","b"]; the last character deleted is
        // the trailing comma, which relies on mPictures being non-empty as checked by the caller.
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        int len = mPictures.size();
        for (int j = 0; j < len; j++) {
            sb.append("\"").append(mPictures.get(j)).append("\"").append(",");
        }
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        mApi.setFlag(13);
        mApi.setPictures(sb.toString());
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }


    /**
     * 图片上传
     */
    private void uploadingImg() {
        LogUtils.i(BusinessImageActivity.class.getSimpleName(), "=======275========= " + "uploadingImg" + " ========== ");

        // Set before the upload begins so a compression broadcast arriving meanwhile does not
        // start a second one.
        isStartedUpload = true;
        //以下是图片上传,一张一张上传
        helper.uploadBusinessImage(mCompressResults, false, new MoreMapSelectHelper.OnUploadingServiceListener() {
            @Override
            public void onSuccess(String urls) {
                LogUtils.i(TAG, "===== 280 ======== " + urls);

                mDialog.setText(getString(R.string.business_issue_upload_success));
                uploadSelected(urls);

            }

            @Override
            public void onSuccessByOneToOne(String url, String objKey, String filePath, int successCount) {
                LogUtils.i(TAG, "===== 386 ======== " + successCount);

                // Ratio of uploaded to picked photos, truncated down to one decimal: 2 of 3 gives
                // 0.666…, which becomes 0.6 and shows as 60%.
                mSuccessCount = (successCount * 1.0f / mGalleries.size());
                mBigDecimal = new BigDecimal(mSuccessCount);
                mBigDecimal = mBigDecimal.setScale(1, RoundingMode.DOWN);

                mSuccessCount = mBigDecimal.floatValue();
                // US locale keeps a dot as decimal separator so Float.valueOf can parse the
                // formatted text.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(1);
                String result = numberFormat.format(mSuccessCount);
                float progress = Float.valueOf(result) * 100;
                mDialog.setText(getString(R.string.business_issue_upload) + (int) progress + "%");

            }

            @Override
            public void onError(final String errorMessage) {
                // Runs on the UI thread because it touches the dialog and the flag the receiver
                // reads.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isStartedUpload = false;
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        showErrorMessage(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * 提交上传后的图片地址列表
     *
     * @param urls
     */
    private void uploadSelected(String urls) {
        LogUtils.i(BusinessImageActivity.class.getSimpleName(), "=======313========= " + "uploadSelected" + " ========== ");

        // Starts the array with the string returned by the upload, then appends every existing URL
        // quoted and comma-separated; the final comma is removed before closing the bracket.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(urls).append("\"").append(",");
        int len = mPictures.size();
        for (int j = 0; j < len; j++) {
            sb.append("\"").append(mPictures.get(j)).append("\"").append(",");
        }
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        mApi.setFlag(13);
        LogUtils.i(BusinessImageActivity.class.getSimpleName(), "=======325========= " + "uploadSelected" + " ========== "+sb.toString());

        mApi.setPictures(sb.toString());
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onNext(final String result, String method) {
        // Any successful reply ends the flow: the dialog closes and a confirmation is shown before
        // the delayed close.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        showSnackbarUtil("修改成功!");
        // The two-second timer lets the snackbar be seen; the close and the "EDITINFO" broadcast
        // (flag 5, with the server result) then run on the main thread.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        AppManager.getAppManager().finishActivity(BusinessImageActivity.this);
                        Intent intent = new Intent();
                        intent.setAction("EDITINFO");
                        intent.putExtra("flag", 5);
                        intent.putExtra("web_url", result);
                        sendBroadcast(intent);
                    }
                });

    }

    @Override
    public void onError(Object e) {
        // Resetting the flag lets a later compression broadcast or send tap start a new upload.
        isStartedUpload = false;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        showSnackbarUtil(e.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lists are cleared and the receiver unregistered so no broadcast reaches this activity
        // after destruction.
        mTemp.clear();
        mPictures.clear();
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
    }

    /**
     * 广播监听
     */
    private class CompressingReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(TAG, "onReceive:" + Thread.currentThread().getId());
            //0:开始 1：结束
            int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            Log.d(TAG, " flag:" + flag);
            if (flag == 0) {
                //do nothing
            } else if (flag == 1) {
                mCompressResults.clear();
                // Replaces earlier results with the compressed list from the broadcast and marks
                // compression as done.
                mCompressResults.addAll((ArrayList<ItemMap>) intent.getSerializableExtra("gui.com.lgimagecompressor.message.result"));

                isCompress = true;
                for (int i = 0; i < mCompressResults.size(); i++) {
                    LogUtils.i(BusinessImageActivity.class.getSimpleName(), "=======400========= " + "CompressingReciver" + " ========== " + mCompressResults.get(i).getFileUrl());
                }

                // Starts the upload only if the user already tapped send and no upload is running;
                // otherwise the send tap starts it later.
                if (!isStartedUpload && isClickToSend) {
                    LogUtils.i(BusinessImageActivity.class.getSimpleName(), "=======410========= " + "CompressingReciver" + " ========== ");
                    uploadingImg();
                }
            }
        }
    }
}
