/*
 * Edits the user's business introduction text and a grid of business pictures, then submits both.
 * setLogic loads the current text and pictures with flag 4, and onNext fills mPictures with the
 * server URLs and mTemp with everything shown in the grid. Picked photos are put ahead of the
 * server pictures by the select listener, a broadcast receiver collects their compressed files,
 * and the right toolbar button uploads those through the helper before upload() sends the picture
 * list and text with flag 11. Success arrives either through onNext or through an RxBus message
 * tagged UploadBusinessMapService, and onDestroy unregisters both the receiver and the bus
 * subscription.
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
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommDialog;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.person.api.PersonalEditApi;
import com.welvira.jkhz.modules.person.bean.PersonBusinessBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.helper.ItemMap;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BusinessIntroActivity extends AbsBaseActivity implements HttpOnNextListener,
        BGASortableNinePhotoLayout.Delegate {
    /**
     * Request code passed with the storage and camera permission set whenever the add cell or an
     * existing grid item is tapped.
     */
    private static final int PERMISSION_REQUEST_CODE = 10006;
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.snpl_moment_add_photo)
    BGASortableNinePhotoLayout snpl_moment_add_photo;
    @BindView(R.id.et_business_detail_introduceBus)
    EditText et_business_detail_introduceBus;
    /**
     * Server picture URLs still kept, filled from the flag 4 response and pruned when shown items
     * are deleted; the grid shows them after any local picks.
     */
    private List<String> mPictures=new ArrayList<>();
    /**
     * Everything shown in the grid, in display order: local picks first, then mPictures; after a
     * successful image upload it holds uploaded URLs instead of local paths, and upload() sends
     * exactly this list.
     */
    private List<String> mTemp=new ArrayList<>();
    private CompressingReciver reciver;

    private MoreMapSelectHelper helper;
    private PersonalEditApi mApi;
    private HttpManager mHttpManager;
    private CommDialog mDialog;
    /**
     * Set by the receiver when compression results arrive and cleared on every new selection;
     * while false the submit button will not upload new photos.
     */
    private boolean isCompress;
    private Gson gson = new Gson();
    /**
     * Compressed files from the last broadcast; an entry is dropped when its origin path is
     * deleted from the grid, so deleted picks are not uploaded.
     */
    private ArrayList<ItemMap> mCompressResults = new ArrayList<>();
    private Subscription mBusSubscription;
     static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reciver = new CompressingReciver();
        // Registered here and unregistered in onDestroy, so compression results are only collected
        // while this activity exists.
        IntentFilter intentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        registerReceiver(reciver, intentFilter);
    }

    @Override
    protected void initLoaderManager() {
        mDialog=new CommDialog(this,R.style.CommDialog);
        mDialog.setCancelable(false);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        mApi = new PersonalEditApi();
        mHttpManager = new HttpManager(this, this);
        // onNext branches on the flag currently set on mApi, so the flag must be set before the
        // request is sent; 4 marks this initial load.
        mApi.setFlag(4);
        mHttpManager.doHttpActivityDealWithNo(mApi);
        // Gives the right toolbar text a 13sp size and an 80dp width.
        toolbar.getTv_item_right().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ViewGroup.LayoutParams layoutParams = toolbar.getTv_item_right().getLayoutParams();
        layoutParams.width = DensityUtils.dip2px(this, 80);
        toolbar.getTv_item_right().setLayoutParams(layoutParams);
        snpl_moment_add_photo.setDelegate(this);
        // The helper handles picking and image upload and reports picks through the listener set
        // in initEvent.
        helper = MoreMapSelectHelper.getHelper().register(this,mStatusLayout);
        mBusSubscription = RxBus.getDefault().toObservable(Message.class).subscribeOn(Schedulers.
                newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                // Only messages whose object is the UploadBusinessMapService tag are handled: code
                // 200 counts as success, any other code with that tag as failure, and messages
                // with other tags are ignored.
                if (200 == message.getCode() && TextUtils.equals("UploadBusinessMapService", message.getObject().toString())) {
                    if (mDialog!=null&&mDialog.isShowing())
                        mDialog.dismiss();
                    showSnackbarUtil("修改成功!");
                    // Same navigation as onNext after a flag 11 response: opens
                    // InviteDetailActivity with the current user's id and real name.
                    Intent intent = new Intent(BusinessIntroActivity.this, InviteDetailActivity.class);
                    intent.putExtra("whos", SharePrefUtils.getInstance().getId() + "");
                    intent.putExtra("nickName", SharePrefUtils.getInstance().getRealName());
                        startActivity(intent);
                } else if (TextUtils.equals("UploadBusinessMapService", message.getObject().toString())) {
                    if (mDialog != null && mDialog.isShowing())
                        mDialog.dismiss();
                    showSnackbarUtil("提交失败,请稍候重试!");
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(BusinessIntroActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // mTemp is normally the local picks plus mPictures, so equal sizes mean there are
                // no new photos and the list can be submitted as it is.
                if (mTemp.size() == mPictures.size()) {
                    upload();
                } else if (isCompress) {
                    mDialog.show();
                    helper.uploadBusinessImage(mCompressResults, false, new MoreMapSelectHelper.OnUploadingServiceListener() {
                        @Override
                        public void onSuccessByOneToOne(String url, String objKey, String filePath, int successCount) {
                        }

                        @Override
                        public void onSuccess(String urls) {
                            mDialog.dismiss();
                            // Rebuilds mTemp as uploaded URLs followed by server pictures, so
                            // upload() sends URLs only; for example 2 compressed picks and 3
                            // server pictures give 5 entries.
                            mTemp.clear();
                            for (ItemMap itemMap : mCompressResults) {
                                mTemp.add(itemMap.getFileUrl());
                            }
                            mTemp.addAll(mPictures);
                            upload();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            mDialog.dismiss();
                            showSnackbarUtil(errorMessage);
                        }
                    });
                } else {
                    showSnackbarUtil("数据准备中,请稍后...");
                }
            }
        });

        helper.setSelectMapLstener(new MoreMapSelectHelper.OnSelectMapListener() {
            @Override
            public void onSuccess(List<PhotoInfo> list, String path) {
                // A new selection makes earlier compression results stale until the next broadcast
                // sets the flag again.
                isCompress =false;
                int len = list.size();
                mTemp.clear();
                for (int i = 0; i < len; i++) {
                    mTemp.add(list.get(i).getPhotoPath());
                }
                // The grid order becomes new picks first, then the server pictures kept in
                // mPictures.
                mTemp.addAll(mPictures);
                snpl_moment_add_photo.setData(mTemp);
            }
        });
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_business_intro;
    }

    @Override
    public void showMessage(String result) {

    }

    @Override
    public void onNext(String result, String method) {
        // Flag 11 is set only by upload(), so the else branch handles the submit response.
        if (4 == mApi.getFlag()) {
            PersonBusinessBean businessBean = JSONObject.parseObject(result, PersonBusinessBean.class);
            List<String> pictures = businessBean.getData().getPictures();
            if (pictures != null && pictures.size() > 0) {
                mPictures.clear();
                mPictures.addAll(pictures);
                // mTemp is appended to rather than cleared, so the server pictures follow whatever
                // the grid already holds.
                mTemp.addAll(pictures);
                snpl_moment_add_photo.setData(mTemp);
            }
            et_business_detail_introduceBus.setText(businessBean.getData().getBusiness_intro());
        }else {
            showSnackbarUtil("修改成功!");
            Intent intent = new Intent(this, InviteDetailActivity.class);
            intent.putExtra("whos", SharePrefUtils.getInstance().getId() + "");
            intent.putExtra("nickName", SharePrefUtils.getInstance().getRealName());
            startActivity(intent);
        }
    }

    @Override
    public void showErrorMessage(String result) {

    }

    @Override
    public void onError(Object error) {
        showSnackbarUtil(error.toString());

    }

    private class CompressingReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive:" + Thread.currentThread().getId());
            // A missing flag extra defaults to -1 and matches no case; flag 0 is ignored, and only
            // flag 1 carries a result list.
            int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            Log.d(TAG, " flag:" + flag);
            switch (flag) {
                case 0:
                    break;
                case 1:
                    mCompressResults.clear();
                    // The result extra is cast to an ArrayList of ItemMap and replaces the
                    // previous results.
                    mCompressResults.addAll((ArrayList<ItemMap>) intent.getSerializableExtra("gui.com.lgimagecompressor.message.result"));
                    isCompress=true;
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both lists before the receiver and the bus subscription are released.
        mTemp.clear();
        mPictures.clear();
        if (reciver!=null){
            unregisterReceiver(reciver);
        }
        if (mBusSubscription != null && !mBusSubscription.isUnsubscribed()) {
            mBusSubscription.unsubscribe();
        }
    }

    /**
     * Serializes mTemp as a bracketed list of quoted strings, for example a and b give ["a","b"]
     * and an empty list gives []; it then sets the intro text and flag 11 and sends through the
     * same manager, so the response lands in onNext's else branch.
     */
    private void upload(){
        StringBuffer sb=new StringBuffer();
        sb.append("[");
        int len=mTemp.size();
        for (int i = 0; i <len; i++) {
            sb.append("\"").append(mTemp.get(i)).append("\"").append(",");
        }
        // drop the trailing comma
        if (len > 0) {
            sb.delete(sb.length()-1,sb.length());
        }
        sb.append("]");
        mApi.setPictures(sb.toString());
        LogUtils.i(TAG, "=====198=====" + sb.toString());
        mApi.setBusiness_intro(et_business_detail_introduceBus.getText().toString());
        mApi.setFlag(11);
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        // If the permissions are granted, the helper's picker popup opens; otherwise the user is
        // told to enable the camera permission in settings.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions,PERMISSION_REQUEST_CODE,new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                helper.showPopupWindow();
            }

            @Override
            public void onPermissionDenied() {
                showSnackbarUtil("请从手机设置中,开启相机权限!");

            }
        });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // The grid index maps straight onto mTemp because the grid is always set from mTemp.
        String remove = mTemp.get( i);
        mTemp.remove(i);
        // Walks backwards so removals do not shift entries still to be checked.
        for (int j = mCompressResults.size() - 1; j >= 0; j--) {
            if (TextUtils.equals(remove, mCompressResults.get(j).getOriginFilePath()))
                mCompressResults.remove(j);
        }
        // Passes the remaining list to the helper, then redraws the grid from it.
        helper.delete(mTemp);
        snpl_moment_add_photo.setData(mTemp);
        // mark which server pictures are still shown, then drop the rest
        boolean[] oper=new boolean[mPictures.size()];
        int len = mPictures.size();
        for (int j = 0; j <len ; j++) {
            oper[j]=mTemp.contains(mPictures.get(j));
        }
        len=oper.length;
        for (int j = 0; j <len ; j++) {
            if (!oper[j])
                mPictures.remove(j);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Tapping an existing picture also opens the picker popup after the permission check, the
        // same as tapping the add cell.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions,PERMISSION_REQUEST_CODE,new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                helper.showPopupWindow();
            }

            @Override
            public void onPermissionDenied() {
                showSnackbarUtil("请从手机设置中,开启相机权限!");

            }
        });
    }
}
