/*
 * An activity for writing and publishing a post to a group chat, made of text, up to a grid of
 * photos and an optional phone number. The photo helper picks the images, a broadcast receiver
 * collects the compressed copies, and the send button uploads them before the post request goes
 * out. One IssueGroupDynamicApi instance is shared by every request, and its flag picks the call:
 * 1 loads the default phone data, 2 publishes the post and 3 submits a typed phone number.
 * showMessage switches on that same flag to handle each response, so the flag must be set just
 * before each mPresenter.onStart().
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.SlideSwitch;
import com.welvira.jkhz.define.TabView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.modules.message.api.IssueGroupDynamicApi;
import com.welvira.jkhz.modules.message.bean.QrcodeBean;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.JudgeMobileUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.ItemMap;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 群聊，编辑动态界面
 *
 */
public class IssueGroupDynamicActivity extends RxBaseActivity<SimplePresenter>
        implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.title)
    TitleStyleView    title;
    @BindView(R.id.et_content)
    EditText          et_content;
    @BindView(R.id.snpl_add_photos_issue)
    BGASortableNinePhotoLayout snpl_add_photos_issue;
    @BindView(R.id.rl_add_voice_issue)
    CommItemStyle     rl_add_voice_issue;
    @BindView(R.id.root)
    LinearLayout      root;
    @BindView(R.id.et_phone)
    EditText          et_phone;
    @BindView(R.id.tv_add_phone)
    TabView tv_add_phone;
    /**
     * Local paths of the currently selected photos, in grid order. The grid, the delete handler
     * and the empty-post check all read this list.
     */
    private List<String> mPictures      = new ArrayList<>();
    private List<PhotoInfo> mPhotoInfos     = new ArrayList<>();
    private String mAudioURL      = "";
    private File   mRecordFile    = null;
    private int    mRecordTime    = 0;
    private String content        = "";
    private String mChoicePictures = "";
    private Dialog      mDialog;
    private MoreMapSelectHelper mapSelectHelper;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
     * the activity exists.
     */
    private CompressingReciver  reciver;
    /**
     * Set to false whenever a new selection arrives and set to true by the receiver, so a send can
     * only upload photos once their compressed copies have arrived.
     */
    private boolean             isCompress;          //是否已经压缩完毕
    private ArrayList<ItemMap> mCompressResults = new ArrayList<>(); //压缩完成后图片地址
    private IssueGroupDynamicApi mDynamicApi;
    private QrcodeBean        mQrcodeBean;
    /**
     * Phone number sent with the post. The switch sets it from mQrcodeBean when opened and clears
     * it to "" when closed.
     */
    private String            mobile = "";
    private String privilege_type;
    private String privilege_users;
    private Subscription mBusSubscription;

    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Requested together before the photo picker opens: storage, camera and audio recording.
     */
    static String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reciver = new CompressingReciver();
        // The action must match the one the image compressor broadcasts, or the compressed results
        // never reach this screen.
        IntentFilter intentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        registerReceiver(reciver, intentFilter);
    }

    @Override
    public int getLoaderID() {
        return 34;
    }

    @Override
    protected int getContentViewID () {
        return R.layout.activity_issue_group_dynamic;
    }

    @Override
    protected void getIntents () {
        Intent intent   = getIntent();
        // The group id becomes the privilege user list, later wrapped as a one-element array
        // string when the post is sent.
        privilege_users = intent.getStringExtra("group_id");
        privilege_type  = intent.getStringExtra("group_type");
    }

    @Override
    protected void setLogic () {
        mDialog = CustomDialog.createLoadingDialog(this);
        mapSelectHelper = MoreMapSelectHelper.getHelper().register(this, root);
        setAdapters();
        snpl_add_photos_issue.setDelegate(this);
        // Listens on the app-wide bus but reacts only to messages whose object text equals
        // "IssueGroupDynamicActivity". A code of 200 closes the screen after a delay, and any
        // other code shows the failure hint.
        mBusSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call (Message message) {
                        if (TextUtils.equals("IssueGroupDynamicActivity", message.getObject().toString())) {
                            mDialog.dismiss();
                            if (200 == message.getCode()) {
                                if (null != mDialog && mDialog.isShowing()) {showSnackbarUtil("动态发布成功!");}
                                delayFinishActivity(IssueGroupDynamicActivity.this);
                            }
                            else {
                                showSnackbarUtil("动态发布失败,请稍后重试!");
                            }
                        }
                    }
                });
    }

    @Override
    protected void initEvent () {
        title.setOnGobackListener(new TitleStyleView.OnGoBackListener() {
            @Override
            public void onGoBack () {
                // Leaves at once when there is no text and no photo. Otherwise a confirmation hint
                // is shown first, so a draft is not lost by accident.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())
                        && (null == mPictures || mPictures.size() <= 0)) {
                    AppManager.getAppManager().finishActivity(IssueGroupDynamicActivity.this);
                }
                else {
                    ViewUtils.showDynamicCancelHint(IssueGroupDynamicActivity.this, root, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getAppManager().finishActivity(IssueGroupDynamicActivity.this);
                        }
                    });
                }
            }
        });
        // throttleFirst drops further taps for 5 seconds after the first one, which keeps a double
        // tap from publishing the same post twice.
        RxView.clicks(title.getRightTextView())
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call (Object o) {
                        verifySendContent();
                    }
                });
        mapSelectHelper.setSelectMapLstener(new MoreMapSelectHelper.OnSelectMapListener() {
            @Override
            public void onSuccess (List<PhotoInfo> photoInfos, String fristUrl) {
                // A new selection invalidates the earlier compressed results, so sending waits for
                // the next compression broadcast.
                isCompress = false;
                if (photoInfos != null) {
                    // The helper returns the whole selection, so the list is rebuilt rather than
                    // appended to.
                    mPictures.clear();
                    int len = photoInfos.size();
                    for (int i = 0; i < len; i++) {
                        mPictures.add(photoInfos.get(i).getPhotoPath());
                    }
                    snpl_add_photos_issue.setData(mPictures);
                }

            }
        });
        tv_add_phone.setSlideListener(new TabView.OnSlideListener() {
            @Override
            public void open (SlideSwitch slideSwitch) {
                // Falls back to an empty number when the initial flag 1 request has not filled
                // mQrcodeBean yet.
                mobile = null != mQrcodeBean ? mQrcodeBean.getMobile() : "";
                ViewUtils.visibility(true, et_phone);
            }

            @Override
            public void close (SlideSwitch slideSwitch) {
                mobile = "";
                ViewUtils.visibility(false, et_phone);
            }
        });
    }

    private void verifySendContent () {
        content = et_content.getText().toString().trim();
        // A post is rejected as empty only when the text, the photos and the audio URL are all
        // empty. Any one of them is enough to send.
        if (TextUtils.isEmpty(content)
                && mPictures.size() <= 0
                && TextUtils.isEmpty(mAudioURL)) {
            SnackbarUtils.defaultShow(root, getString(R.string.send_empty));
        }
        else {
            this.mDialog.show();

                // With photos, the compressed files are uploaded first and the post is sent with
                // the returned URLs. Without photos it goes straight to sendGroupDynamic.
                if (mPictures.size() > 0) {
                    if (isCompress) {
                        mapSelectHelper.setMapItemType(MoreMapSelectHelper.MapType.DYNAMIC);
                        mapSelectHelper.uploading(mCompressResults, new MoreMapSelectHelper.OnUploadingServiceListener() {
                            @Override
                            public void onSuccess(String urls) {
                                // privilege_users is wrapped by Arrays.toString. For example, a
                                // group id of 42 is sent as "[42]".
                                mDynamicApi.setContent(content).setPictures(urls)
                                        .setMobile(mobile).setPrivilege_type(privilege_type)
                                        .setPrivilege_users(Arrays.toString(new String[]{ privilege_users }))
                                        .setShowProgress(false).setFlag(2);
                                mPresenter.onStart();
                            }

                            @Override
                            public void onError(String errorMessage) {
                                mDialog.dismiss();
                                showSnackbarUtil("动态发布失败,请稍后重试!");
                            }

                            @Override
                            public void onSuccessByOneToOne(String url, String objKey, String filePath, int successCount) {

                            }
                        });
                    }
                    else {
                        // Compression has not reported back yet, so the loading dialog is closed
                        // and the user has to tap send again.
                        showSnackbarUtil("数据处理中请稍后...");
                        mDialog.dismiss();
                    }
                }
                else {
                    sendGroupDynamic();
                }


        }

    }

    /**
     * Reached only when no photos are selected.
     */
    private void sendGroupDynamic () {
        LogUtils.i("*****************************");
        LogUtils.i("content:" + content);
        LogUtils.i("audio:" + mAudioURL);
        LogUtils.i("mPictures:" + mPictures);
        LogUtils.i("*****************************");
        // addPhone may first send its own flag 3 request on the shared mDynamicApi. The setFlag(2)
        // that follows switches the API back to publishing before this onStart.
        addPhone();
        mDynamicApi.setContent(content).setPictures(mChoicePictures)
                .setMobile(mobile).setPrivilege_type(privilege_type)
                .setPrivilege_users(Arrays.toString(new String[]{ privilege_users }))
                .setShowProgress(false).setFlag(2);
        mPresenter.onStart();
    }

    @Override
    protected void setAdapters () {
        // The phone switch starts in the on state.
        tv_add_phone.setState(true);
    }

    @Override
    public void showMessage (String json) {
        // The flag tells which request this response belongs to. Flag 1 fills mQrcodeBean and the
        // phone field. Flag 2 confirms publishing, closes the screen after a delay and posts code
        // 200 with "sendText" on the bus. Flag 3 has no case, so its response is ignored.
        switch (mDynamicApi.getFlag()) {
            case 1:
                mQrcodeBean = mGson.fromJson(json, QrcodeBean.class);
                et_phone.setText(mQrcodeBean.getMobile());
                break;
            case 2:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                showSnackbarUtil("动态发布成功!");
                delayFinishActivity(this);
                RxBus.getDefault().post(200, "sendText");
                break;
        }

    }

    @Override
    public void showErrorMessage (String msg) {
        // Closes the loading dialog so the user can retry after a failed request.
        super.showErrorMessage(msg);
        SnackbarUtils.defaultShow(root, msg);
        mDialog.dismiss();
    }

    /**
     * Submits a typed number only when it is non-empty, differs from the mobile already in
     * mQrcodeBean (or no bean has loaded yet) and passes JudgeMobileUtils.isMobileNO. Otherwise
     * nothing is sent.
     */
    public void addPhone () {
        String phone = et_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && (null == mQrcodeBean || !TextUtils.equals(phone, mQrcodeBean.getMobile()))) {
            if (JudgeMobileUtils.isMobileNO(phone)) {
                mDynamicApi.setMobile(phone).setFlag(3);
                mPresenter.onStart();
            }
        }
    }



    /**
     * Mutates the caller's list. The position must be a valid index, or remove throws
     * IndexOutOfBoundsException.
     */
    public void delete (int position, List<PhotoInfo> photoInfos) {
        photoInfos.remove(position);
        mapSelectHelper.deletes(photoInfos);
    }

    @Override
    public BasePresenter getClazz () {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished (Loader<SimplePresenter> loader, SimplePresenter data) {
        // The loader hands back the presenter. The API is created here with flag 1, so the first
        // onStart loads the data that showMessage case 1 uses to fill the phone field.
        mPresenter = data;
        mDynamicApi = new IssueGroupDynamicApi();
        mDynamicApi.setRxAppCompatActivity(this);
        mDynamicApi.setFlag(1);
        mPresenter.setApi(mDynamicApi);
        mPresenter.onViewAttached(this);
        mPresenter.onStart();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Storage, camera and audio permissions are asked for together, and the picker opens only
        // once all are granted.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted () {
                mapSelectHelper.showPopupWindow();
            }

            @Override
            public void onPermissionDenied () {
                showSnackbarUtil("请从手机设置中,开启相机权限!");
            }
        });

    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The path is looked up by position and then removed by value, which removes its first
        // occurrence in mPictures.
        String path = mPictures.get(position);
        mPictures.remove(path);
        snpl_add_photos_issue.setData(mPictures);
        // Walks backwards so that removing an entry does not shift the indices still to be
        // checked. Every compressed copy of the deleted original is dropped, so it is not uploaded
        // later.
        for (int i = mCompressResults.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(path, mCompressResults.get(i).getOriginFilePath()))
                mCompressResults.remove(i);
        }
        // Passes the remaining paths to the helper so its selection stays in step with the grid.
        mapSelectHelper.delete(mPictures);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Tapping an existing photo opens the same picker as the add button, behind the same
        // permission request.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted () {
                mapSelectHelper.showPopupWindow();
            }

            @Override
            public void onPermissionDenied () {
                showSnackbarUtil("请从手机设置中,开启相机权限!");
            }
        });
    }

    private class CompressingReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(AbsBaseActivity.TAG, "onReceive:" + Thread.currentThread().getId());
            // A broadcast without the flag extra yields -1. Only flag 1 is acted on, and every
            // other value is ignored.
            int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            Log.d(AbsBaseActivity.TAG, " flag:" + flag);
            if (flag != 0) {
                if (flag == 1) {
                    // Replaces, not merges, the results. For example, a first broadcast with three
                    // items followed by one with two leaves two entries.
                    mCompressResults.clear();
                    mCompressResults.addAll((ArrayList<ItemMap>) intent.getSerializableExtra("gui.com.lgimagecompressor.message.result"));
                    isCompress = true;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery, so the subscriber no longer touches the dialog or finishes this
        // activity after it is destroyed.
        if (mBusSubscription != null && !mBusSubscription.isUnsubscribed()) {
            mBusSubscription.unsubscribe();
        }
        if (reciver != null) {

            // Pairs with the registration in onCreate. Leaving the receiver registered would leak
            // this activity.
            unregisterReceiver(reciver);
        }
    }

}
