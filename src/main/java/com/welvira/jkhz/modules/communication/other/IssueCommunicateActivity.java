/*
 * Drives a screen for publishing a text-and-photo post, with optional sharing to WeChat and a list
 * of friends to remind. Picked photo paths go into mPictures, and compression results arrive by
 * broadcast into mCompressResults. Uploading starts only once the user has tapped send
 * (isClickToSend) and compression has finished (isCompress), whichever happens last. Once the
 * images are uploaded, their URL is set on mApi and the post is sent. onNext then stores the
 * publish time, reads the new post id, and either shares to WeChat or calls goBack, which closes
 * the screen two seconds later.
 */
package com.welvira.jkhz.modules.communication.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.ImageUploadDialog;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.WeChatPayManager;
import com.welvira.jkhz.modules.business.api.IssueApi;
import com.welvira.jkhz.modules.business.other.RemindActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.JudgeNetUtils;
import com.welvira.jkhz.utils.KeyBoardUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.ItemMap;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <p>Description: 发布交流 </p>
 */

public class IssueCommunicateActivity extends AbsBaseActivity implements HttpOnNextListener, ShareHelper.OnWxShareListener, BGASortableNinePhotoLayout.Delegate {

    /**
     * 权限请求
     **/
    private static final int PERMISSION_REQUEST_CODE = 10004;
    /**
     * Storage and camera permissions, requested together before the photo picker opens from any
     * grid cell.
     */
    static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.et_input_content_issue)
    EditText et_input_content_issue;

    @BindView(R.id.tv_input_content_count)
    TextView tv_input_content_count;

    @BindView(R.id.snpl_add_photos_issue)
    BGASortableNinePhotoLayout snpl_add_photos_issue;

    @BindView(R.id.rl_share_to_weixin)
    CommItemWithSwitch rl_share_to_weixin;

    @BindView(R.id.rl_hint_to_look)
    CommItemStyle rl_hint_to_look;

    /**
     * Registered in onCreate and unregistered in onDestroy; it delivers the compressed image list.
     */
    private CompressingReciver reciver;

    private MoreMapSelectHelper helper;

    //压缩图片的地址
    private ArrayList<ItemMap> mCompressResults = new ArrayList<>();

    /**
     * Original paths of the picked photos, in the order shown in the grid. Its size is the
     * denominator of the upload progress and decides whether a post needs an image upload.
     */
    List<String> mPictures = new ArrayList<>();

    //发布的api
    private IssueApi mApi;

    //定义网络请求类
    private HttpManager mHttpManager;

    //上传图片时候等待中
    private ImageUploadDialog mDialog;

    /**
     * Only set by a user tap on the switch, and only while WeChat is installed; it chooses between
     * sharing and goBack after a successful post.
     */
    private boolean isShareToWeChat = false;
    private IWXAPI mIWXAPI;

    private static final int ISSUE_FILL_WALLET = 0x65;
    private static final int ISSUE_CHOICE_LABEL = 0x66;
    private ShareHelper mShareHelper;
    private String mContent = "";
    /**
     * Instance defaults kept for this screen; the post itself is configured through mApi in
     * setLogic.
     */
    private String mType = "1";
    private String mNum = "";
    private String mTotal = "";
    private String mRewardCount = "";
    /**
     * Filled from the "moments_id" field of the publish response and used both as the share target
     * and in the share-report request.
     */
    private String mMomentId = "";
    /**
     * Set from the RemindActivity result on RxBus and sent as the reminds field of the post; empty
     * when no friends were chosen.
     */
    private String mRemindInfo = "";

    /**
     * True once a compression broadcast with flag 1 has filled mCompressResults. A fresh photo
     * selection resets it to false until the next result arrives.
     */
    private boolean isCompress;
    /**
     * Records that send passed validation with a network, so a compression result arriving later
     * can start the upload itself.
     */
    private boolean isClickToSend;
    //是否开始上传数据
    private boolean isStartedUpload;

    /**
     * Minimum seconds between two posts, read from preferences in setLogic and compared against
     * the stored last publish time.
     */
    private int mIntervalTim = 0;

    /**
     * Upload progress as a fraction from 0 to 1, floored to one decimal before being shown as a
     * percentage.
     */
    private float mSuccessCount = 0f;
    private BigDecimal mBigDecimal = null;

    private Subscription mRxSubscription;

    @SuppressLint("HandlerLeak")
    private Handler createOrderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String result = (String) msg.obj;
                LogUtils.i(TAG, "========Order======5==");
                WeChatPayManager.pay(result, IssueCommunicateActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The share helper is registered and given this listener before super.onCreate, so share
        // callbacks have a target from the start.
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(this, savedInstanceState, 9);
        mShareHelper.setWxShareListener(this);
        mShareHelper.setShareType("momment");
        super.onCreate(savedInstanceState);
        //初始化图片压缩广播
        reciver = new CompressingReciver();
        IntentFilter intentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        // RECEIVER_NOT_EXPORTED only exists from API 33. There it stops other apps from delivering
        // this action to the receiver; older versions use the plain two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(reciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reciver, intentFilter);
        }
    }

    @Override
    protected void initLoaderManager() {
        mDialog = new ImageUploadDialog(this, R.style.DialogStyle);
    }

    @Override
    protected void getIntents() {

        // The API object created here is what the WeChat switch later queries for installation and
        // supported API level.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void setLogic() {
        // The helper owns photo selection, compression and upload for this screen, and reports
        // back through the listeners set in initEvent and uploadingImg.
        helper = MoreMapSelectHelper.getHelper().register(this, mStatusLayout);
        //发布的api
        mApi = new IssueApi();
        // Flag 5 is checked again in onNext to decide whether to record the publish time and
        // continue with sharing.
        mApi.setFlag(5);
        mApi.setCategory("4");
        //初始化网络
        mHttpManager = new HttpManager(this, this);

        snpl_add_photos_issue.setDelegate(this);

        // Listens on the main thread for the friend choice from RemindActivity. The subscription
        // is released in onDestroy so the activity is not kept alive by the bus.
        mRxSubscription = RxBus.getDefault().toObservable(com.welvira.jkhz.base.rxbus.Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<com.welvira.jkhz.base.rxbus.Message>() {
                    @Override
                    public void call(com.welvira.jkhz.base.rxbus.Message message) {
                        // 接收提醒好友的选择结果
                        if (200 == message.getCode() && TextUtils.equals("RemindActivity", message.getObject().toString())) {
                            mRemindInfo = message.getFirstParams();
                            if (rl_hint_to_look != null) {
                                rl_hint_to_look.setRight2Text("选择" + message.getSecondParams() + "个好友");
                            }
                        }
                    }
                });

        mIntervalTim = SharePrefUtils.getInstance().getIssueIntervalTime();
    }

    @Override
    protected void initEvent() {

        //"返回"操作监听
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                // With no text and no photos there is nothing to lose, so the screen closes at
                // once; otherwise a confirmation dialog asks before finishing.
                if (TextUtils.isEmpty(et_input_content_issue.getText().toString()) &&
                        (mPictures == null || mPictures.size() <= 0)) {
                    AppManager.getAppManager().finishActivity(IssueCommunicateActivity.this);
                } else {
                    ViewUtils.showDynamicCancelHint(IssueCommunicateActivity.this, root, v -> AppManager.getAppManager().finishActivity(IssueCommunicateActivity.this));
                }
            }
        });

        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // The interval is in seconds and the stored time is in milliseconds. For example,
                // with 30 s and a last post 10 s ago, 10000 > 30000 is false, so the interval hint
                // is shown instead of sending.
                if (System.currentTimeMillis() - SharePrefUtils.getInstance().getIssueTime() > (mIntervalTim * 1000)) {
                    sendProvide();
                } else {
                    showSnackbarUtil("动态发布时间间隔" + mIntervalTim + "秒!");
                }
            }
        });

        rl_share_to_weixin.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed filters out programmatic changes, so resetting the switch with
                // setSwitchCompatOpened(false) below does not re-enter this branch.
                if (compoundButton.isPressed()) {
                    if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() > 0) {
                        isShareToWeChat = b;
                    } else {
                        showSnackbarUtil("您没有安装微信,请先安装微信!");
                        rl_share_to_weixin.setSwitchCompatOpened(false);
                    }
                }
            }
        });

        //选择提醒好友
        rl_hint_to_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IssueCommunicateActivity.this, RemindActivity.class));
            }
        });


        // A new selection replaces the whole path list and marks compression as pending. An empty
        // or null list leaves the current photos unchanged.
        helper.setSelectMapLstener(new MoreMapSelectHelper.OnSelectMapListener() {
            @Override
            public void onSuccess(List<PhotoInfo> list, String msg) {
                isCompress = false;
                if (null != list && !list.isEmpty()) {
                    mPictures.clear();
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        mPictures.add(list.get(i).getPhotoPath());
                    }
                    if (snpl_add_photos_issue != null) {
                        snpl_add_photos_issue.setData(mPictures);
                    }
                }
            }
        });
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_issue_communicate;
    }

    //发布
    private void sendProvide() {

        mContent = et_input_content_issue.getText().toString().trim();

        if (TextUtils.isEmpty(mContent) && mPictures.size() <= 0) {
            showSnackbarUtil("请输入信息或者选择图片...");
            return;
        }

        if (!TextUtils.isEmpty(mContent) && mContent.length() < 6) {
            showSnackbarUtil("交流的内容长度6~5000个字!");
            return;
        }

        if (!TextUtils.isEmpty(mContent) && mContent.length() > 5000) {
            showSnackbarUtil("交流的内容长度6~5000个字!");
            return;
        }

        mApi.setContent(mContent);
        mApi.setReminds(mRemindInfo);
        //不显示进度框
        mApi.setShowProgress(false);
        if (isShareToWeChat) {
            mShareHelper.getShareFile(mPictures.size() > 0 ? mPictures.get(0) : SharePrefUtils.getInstance().getPhotoPath());
        }


        // Without a network nothing is sent and isClickToSend stays false, so a later compression
        // broadcast will not start an upload either.
        if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            showSnackbarUtil("网络异常,请检查网络!");
        } else {
            isClickToSend = true;
            if (isShareToWeChat) {
                mShareHelper.setShareContent(mContent, SharePrefUtils.getInstance().getRealName());
                mShareHelper.getShareFile(mPictures.size() > 0 ? mPictures.get(0) : SharePrefUtils.getInstance().getPhotoPath());
            }
            // With photos, the upload starts here only if compression already finished; otherwise
            // CompressingReciver starts it when the result arrives. Text-only posts go straight to
            // the request with the API's own progress shown.
            if (mPictures.size() > 0) {
                mApi.setShowProgress(false);
                mDialog.show();
                mDialog.setText("正在准备上传...");
                if (isCompress) {
                    uploadingImg();
                }
            } else {
                mApi.setShowProgress(true);
                mHttpManager.doHttpActivityDealWithNo(mApi);
            }
        }
    }

    private void uploadingImg() {
        // Set before uploading so a compression broadcast arriving meanwhile does not start a
        // second upload.
        isStartedUpload = true;
        helper.uploading(mCompressResults, new MoreMapSelectHelper.OnUploadingServiceListener() {

            // Receives the final image URL string, attaches it to the post and sends the publish
            // request, whose answer arrives in onNext or onError.
            @Override
            public void onSuccess(String url) {
                LogUtils.i(TAG, "===== 306 ======== ");
                mDialog.setText(getString(R.string.business_issue_upload_success));
                mApi.setPictures(url);
                mHttpManager.doHttpActivityDealWithNo(mApi);
            }

            @Override
            public void onSuccessByOneToOne(String url, String str, String filePath, int size) {
                LogUtils.i(TAG, "========uploadingImg====351=== " + size);
                // size is taken as the number of images done so far. For example, 2 of 3 gives
                // 0.666…, which is floored to 0.6, formatted as "0.6", multiplied to about 60, and
                // shown as 60%.
                mSuccessCount = (size * 1f / mPictures.size());
                mBigDecimal = new BigDecimal(mSuccessCount).setScale(1, RoundingMode.DOWN);
                mSuccessCount = mBigDecimal.floatValue();

                // Locale.US keeps the decimal point as "." so Float.valueOf can parse the
                // formatted text.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(1);
                LogUtils.i(TAG, "========uploadingImg====358=== " + mSuccessCount);
                float result = Float.valueOf(numberFormat.format(mSuccessCount)) * 100;

                LogUtils.i(TAG, "========uploadingImg====361=== " + getString(R.string.business_issue_upload) + (int) result + "%");
                mDialog.setText(getString(R.string.business_issue_upload) + (int) result + "%");
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared so the next send, with isCompress still true, can call
                        // uploadingImg again.
                        isStartedUpload = false;
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        showErrorMessage(msg);
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Share and bus subscriptions are released before super.onDestroy, and the receiver after
        // it.
        mShareHelper.onDestroy();
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroy();
        if (null != reciver) {
            unregisterReceiver(reciver);
        }
    }

    /**
     * BGASortableNinePhotoLayout相关接口实现
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Adding a photo opens the picker popup only after all three permissions are granted.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions,
                PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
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
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The path is removed by value, so with duplicate paths the first matching entry goes.
        String path = mPictures.get(position);
        mPictures.remove(path);
        snpl_add_photos_issue.setData(mPictures);
        // Walks backwards so that removing an entry does not shift the indexes still to be
        // visited, and drops every compressed result made from the deleted original.
        for (int i = mCompressResults.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(path, mCompressResults.get(i).getOriginFilePath()))
                mCompressResults.remove(i);
        }
        // Passes the remaining paths back to the helper so its selection matches the grid.
        helper.delete(mPictures);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Tapping an existing photo behaves like adding one: the same permission request, then the
        // picker popup.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions,
                PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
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

    /**
     * 广播接收者
     */
    private class CompressingReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.i(TAG, "===== 482 ========" + Thread.currentThread().getName());
            // A missing flag defaults to -1 and is ignored, like flag 0; only flag 1 carries the
            // compressed results.
            int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            LogUtils.i(TAG, "===== 484 ========" + flag);
            switch (flag) {
                case 0:
                    break;
                case 1:
                    // Results replace the previous list rather than add to it, matching the full
                    // re-selection done in the picker listener.
                    mCompressResults.clear();
                    ArrayList<ItemMap> mapVoList = (ArrayList<ItemMap>) intent.getSerializableExtra("gui.com.lgimagecompressor.message.result");
                    mCompressResults.addAll(mapVoList);
                    isCompress = true;
                    LogUtils.i(TAG, "===== 494 ========" + flag);
                    // Starts the upload only when send was already tapped and no upload is
                    // running; otherwise sendProvide starts it later because isCompress is now
                    // true.
                    if (!isStartedUpload) {
                        if (isClickToSend) {
                            uploadingImg();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onShareWxSuccess(String platform) {
        LogUtils.i(TAG, "========onShareWxSuccess======");
        // After a successful share, the share is reported to the server for the new post id before
        // the screen closes. If the report fails, only the dialog is closed.
        HttpManager httpManager = new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String resulte, String method) {
                goBack();
            }

            @Override
            public void onError(Object e) {
                mDialog.dismiss();
            }
        });
        httpManager.doHttpActivityDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(mMomentId, "1", "1");
            }
        }.setRxAppCompatActivity(this).setShowProgress(false));
    }

    @Override
    public void onShareError() {
        // The post itself has already been published at this point, so the screen still refreshes
        // and closes.
        showSnackbarUtil("分享失败!");
        LogUtils.i(TAG, "========onShareError========");
        goBack();
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Left empty, so the upload error path in uploadingImg only closes the dialog.
     */
    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onNext(String resulte, String method) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        showSnackbarUtil("发布成功!");

        // Publish success path: the stored time starts the next posting interval. A JSON parse
        // failure leaves mMomentId at its previous value.
        if (5 == mApi.getFlag()) {
            SharePrefUtils.getInstance().setIssueTime(System.currentTimeMillis());
            try {
                JSONObject jsonObject = new JSONObject(resulte);
                mMomentId = jsonObject.optString("moments_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isShareToWeChat) {
                mShareHelper.setShareContent(mContent, SharePrefUtils.getInstance().getRealName());
                // Sharing is asynchronous; goBack runs later from onShareWxSuccess, after the
                // share report, or from onShareError.
                mShareHelper.sendMessageToWechatFriends(String.format(getString(R.string.share_no_hongbao_no_content), SharePrefUtils.getInstance().getRealName()), mMomentId, "1", "2");
            } else {
                goBack();
            }
        }
    }


    private void goBack() {
        LogUtils.i(TAG, "========goBack====595==");
        //刷新个人页
        Intent intent = new Intent();
        // Asks any listener for this action to refresh the personal page, with extra value 2.
        intent.setAction("refresh_person_fragment");
        intent.putExtra("refresh_person_fragment", 2);
        sendBroadcast(intent);

        // Waits two seconds on an IO timer, then closes the screen on the main thread. It then
        // posts code 200 tagged "IssueCommunicateActivity" so other screens can react to the new
        // post.
        Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                AppManager.getAppManager().finishActivity(IssueCommunicateActivity.this);
                RxBus.getDefault().post(200, "IssueCommunicateActivity");
            }
        });
    }

    @Override
    public void onError(Object e) {
        // Any request failure closes the upload dialog and shows the error's text as the hint.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        showSnackbarUtil(e.toString());
    }

    @Override
    public void onLost(Network network) {
        LogUtils.i(TAG, "=======onLost=======");
        // After a two-second delay, closes the dialog, shows the network hint, and posts code 400
        // tagged "onLostNetWork" on RxBus.
        Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                showSnackbarUtil("网络异常,请检查网络!");
                RxBus.getDefault().post(400, "onLostNetWork");
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch outside the focused input, hides the keyboard. If the helper reports it hid
        // the keyboard, the touch is consumed so the tap only dismisses it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                if (KeyBoardUtils.hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
