/*
 * Lets the user write a demand post, attach photos, pick a product category, a space and a unit,
 * and publish it through one shared IssueApi request sent by HttpManager. Photos are compressed
 * outside this class, and the results arrive by broadcast in CompressingReciver. The upload starts
 * from issue() or from that receiver, whichever finds compression done, a category chosen and send
 * pressed. onNext branches on the request flag: 11 is the limit check started from the highlighted
 * text, and 10 is the publish itself. A successful publish either starts a WX share, then reports
 * it and calls goBack, or calls goBack directly; goBack broadcasts refresh events and closes the
 * screen after two seconds.
 */
package com.welvira.jkhz.modules.business.other;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.modules.business.api.IssueApi;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.JudgeNetUtils;
import com.welvira.jkhz.utils.KeyBoardUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IssueDemandActivity extends AbsBaseActivity implements HttpOnNextListener, ShareHelper.OnWxShareListener, BGASortableNinePhotoLayout.Delegate, View.OnClickListener {
    /**
     * Request code passed to performRequestPermissions for the storage and camera permissions
     * listed below, asked before the photo picker opens.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private HttpManager mHttpManager;
    private ReportWindow mLimitWindow;
    /**
     * Minimum number of seconds between two publishes, read from SharePrefUtils in setLogic and
     * compared against the stored last issue time.
     */
    private int mIntervalTim = 0;
    /**
     * Single request object reused for both calls: the limit check (flag 11, reward_as "1") and
     * the publish (flag 10, reward_as "2"), so its current flag decides how onNext reads a reply.
     */
    private IssueApi mApi;
    private CompressingReciver reciver;
    private ShareHelper mShareHelper;
    private IWXAPI mIWXAPI;
    private ImageUploadDialog mDialog;

    @BindView(R.id.rl_share_to_weixin)
    CommItemWithSwitch rl_share_to_weixin;
    private boolean isShareToWeiChat = false;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.rl_product_category_issue)
    CommItemStyle rl_product_category_issue;
    @BindView(R.id.rl_provide_space_issue)
    CommItemStyle rl_provide_space_issue;
    @BindView(R.id.rl_price_unit_issue)
    CommItemStyle rl_price_unit_issue;
    /**
     * Set once issue() passes validation, so a compression broadcast that arrives later knows it
     * should start the upload itself.
     */
    private boolean isClickToSend;
    /**
     * 是否压缩图
     */
    private boolean isCompress;
    /**
     * 是否选择了产品目录
     */
    private boolean isChoiceCategory;
    /**
     * Compressed outputs from the latest broadcast; each ItemMap keeps its origin path so deleting
     * a photo can drop its compressed copy.
     */
    private ArrayList<ItemMap> mCompressResults = new ArrayList<>();
    /**
     * Id returned by a successful publish, used both as the shared page id and in the share report
     * call.
     */
    private String mMomentId = "";
    private MoreMapSelectHelper mSelectHelper;
    /**
     * Original local paths of the selected photos, in grid order; the grid, the share image and
     * the progress denominator all read this list.
     */
    private List<String> mPictures = new ArrayList<>();
    /**
     * 是否开始上传
     */
    private boolean isStartedUpload;
    @BindView(R.id.et_input_content_issue)
    EditText et_input_content_issue;
    @BindView(R.id.snpl_add_photos_issue)
    BGASortableNinePhotoLayout snpl_add_photos_issue;
    @BindView(R.id.tv_change_type_issue)
    TextView tv_change_type_issue;
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;

    private BigDecimal mBigDecimal = null;
    /**
     * Fraction of photos uploaded so far, truncated to one decimal for the progress text.
     */
    private float mSuccessCount = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareHelper = ShareHelper.getShareHelper();
        // Passing savedInstanceState lets the helper restore its share state when the activity is
        // recreated; this activity also receives its share callbacks.
        mShareHelper.registerShare(this, savedInstanceState, 1);
        mShareHelper.setWxShareListener(this);
        mShareHelper.setShareType("momment");
    }

    @Override
    protected void initLoaderManager() {
        // Listens for compression results; the receiver is unregistered in onDestroy.
        reciver = new CompressingReciver();
        IntentFilter intentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        registerReceiver(reciver, intentFilter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_issue_demand;
    }

    @Override
    protected void getIntents() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void setLogic() {
        mApi = new IssueApi();
        // Defaults for a publish request; the clickable span switches these to "1" and 11, and
        // issue() switches them back before sending.
        mApi.setReward_as("2");
        mApi.setCategory("6");
        mApi.setFlag(10);
        mHttpManager = new HttpManager(this, this);
        mSelectHelper = MoreMapSelectHelper.getHelper().register(IssueDemandActivity.this, root);
        snpl_add_photos_issue.setDelegate(this);
        // Colours characters 10 to 13 of the change-type text (the end index is exclusive) and
        // makes them clickable; the category label gets colour only, on characters 5 and 6.
        foreSpan(getString(R.string.business_issue_change_type), R.color.toolbar_right_text, 10, 14, tv_change_type_issue, true);
        foreSpan(getString(R.string.business_issue_product_category), R.color.yaoyue_hongbao, 5, 7, rl_product_category_issue.getLeft2Tv(), false);
        mDialog = new ImageUploadDialog(this, R.style.DialogStyle);
        mIntervalTim = SharePrefUtils.getInstance().getIssueIntervalTime();
    }

    /**
     * 设置字符串不同颜色
     */
    private void foreSpan(String text, int colorResoureId, int startIndex, int endIndex, TextView tv, boolean isAddClickableSpan) {
        // Both spans cover startIndex inclusive to endIndex exclusive, so the indices must lie
        // within the string's length or setSpan throws.
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, colorResoureId));
        ss.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (isAddClickableSpan) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Turns the shared request into the flag-11 limit check; onNext then either
                    // shows the limit window or opens IssueProvideActivity.
                    mApi.setReward_as("1");
                    mApi.setFlag(11);
                    mHttpManager.doHttpActivityDealWithNo(mApi);
                }
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tv.setText(ss);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(IssueDemandActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // Publishing is allowed only when more than mIntervalTim seconds have passed since
                // the stored issue time; for example, an interval of 30 requires a gap of over
                // 30000 ms.
                if ((System.currentTimeMillis() - SharePrefUtils.getInstance().getIssueTime()) > mIntervalTim * 1000) {
                    issue();
                } else {
                    showSnackbarUtil("需求发布时间间隔" + mIntervalTim + "秒!");
                }
            }
        });
        rl_share_to_weixin.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacting only to presses keeps the programmatic setSwitchCompatOpened(false)
                // below from running this logic again.
                if (buttonView.isPressed()) {
                    // Sharing is enabled only when the WX app is installed and reports a support
                    // API level above zero; otherwise the switch is forced back off.
                    if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() > 0) {
                        isShareToWeiChat = isChecked;
                    } else {
                        showSnackbarUtil("您没有安装微信,请先安装微信!");
                        rl_share_to_weixin.setSwitchCompatOpened(false);
                    }
                }
            }
        });
        mSelectHelper.setSelectMapLstener(new MoreMapSelectHelper.OnSelectMapListener() {
            @Override
            public void onSuccess(List<PhotoInfo> lstPhotos, String paths) {
                // A new selection needs new compression, so sending now waits for the next
                // compression broadcast instead of uploading stale results.
                isCompress = false;
                if (lstPhotos != null) {
                    mPictures.clear();
                    int size = lstPhotos.size();
                    for (int i = 0; i < size; i++) {
                        mPictures.add(lstPhotos.get(i).getPhotoPath());
                    }
                    snpl_add_photos_issue.setData(mPictures);
                }
            }
        });
        rl_product_category_issue.setOnClickListener(this);
        rl_provide_space_issue.setOnClickListener(this);
    }

    /**
     * Validates the form, prepares an optional share, then either sends the text-only publish at
     * once or shows the upload dialog for photos.
     */
    private void issue() {
        String content = et_input_content_issue.getText().toString().trim();
        // Resets the request to a publish, because a previous tap on the clickable span may have
        // left it at flag 11.
        mApi.setReward_as("2");
        mApi.setFlag(10);
        mApi.setContent(content);
        if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
            showSnackbarUtil("网络异常,请检查网络!");
        } else if (!isChoiceCategory) {
            showSnackbarUtil("请选择产品类别!");
        } else if (!TextUtils.isEmpty(content) && content.length() < 6) {
            showSnackbarUtil("需求的内容长度6~1000个字!");
        } else if (!TextUtils.isEmpty(content) && content.length() > 1000) {
            showSnackbarUtil("需求的内容长度6~1000个字!");
        } else if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            showSnackbarUtil("网络异常,请检查网络!");
        } else {
            isClickToSend = true;
            if (isShareToWeiChat) {
                mShareHelper.setShareContent(content, SharePrefUtils.getInstance().getRealName());
                // The share image is the first attached photo or, with no photos, the stored photo
                // path from SharePrefUtils.
                String path = mPictures.size() > 0 ? mPictures.get(0) : SharePrefUtils.getInstance().getPhotoPath();
                mShareHelper.getShareFile(path);
            }
            if (mPictures.size() > 0) {
                // For photo posts the upload dialog shows progress, so the request's own progress
                // display is turned off.
                mApi.setShowProgress(false);
                mDialog.show();
                mDialog.setText("正在准备上传...");
                // If compression has not finished, the upload is left to CompressingReciver, which
                // sees isClickToSend set and starts it.
                if (isCompress) {
                    uploadingImg();
                }
            } else {
                mApi.setShowProgress(true);
                mHttpManager.doHttpActivityDealWithNo(mApi);
            }
        }
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    public void showMessage(String json) {
    }

    @Override
    public void showErrorMessage(String msg) {
    }

    /**
     * 上传图片
     */
    private void uploadingImg() {
        // Marks an upload as running so a further compression broadcast does not start a second
        // one.
        isStartedUpload = true;
        mSelectHelper.uploading(mCompressResults, new MoreMapSelectHelper.OnUploadingServiceListener() {
            @Override
            public void onSuccess(String arryUrl) {
                LogUtils.i(TAG, "===== 306 ======== ");
                mDialog.setText(getString(R.string.business_issue_upload_success));
                mApi.setPictures(arryUrl);
                mHttpManager.doHttpActivityDealWithNo(mApi);
            }

            @Override
            public void onSuccessByOneToOne(String imageUrl, String objectKey, String localPath, int value) {
                LogUtils.i(TAG, "========uploadingImg====351=== " + value);
                // value is the number of finished files; for example, 2 of 3 gives 0.666…,
                // setScale with DOWN cuts it to 0.6, and the dialog then shows 60%.
                mSuccessCount = (value * 1.0f) / (mPictures.size());
                mBigDecimal = new BigDecimal(mSuccessCount).setScale(1, RoundingMode.DOWN);
                mSuccessCount = mBigDecimal.floatValue();
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(1);
                LogUtils.i(TAG, "========uploadingImg====358=== " + mSuccessCount);
                // Formatting with Locale.US guarantees a dot decimal separator, which
                // Float.valueOf needs to parse the text back.
                float v = Float.valueOf(numberFormat.format(mSuccessCount)) * 100;
                LogUtils.i(TAG, "========uploadingImg====361=== " + getString(R.string.business_issue_upload) + (int) v + "%");
                mDialog.setText(getString(R.string.business_issue_upload) + (int) v + "%");
            }

            @Override
            public void onError(String errors) {
                // Posts to the UI thread before touching the dialog, and clears isStartedUpload so
                // a later compression broadcast can start an upload again.
                IssueDemandActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isStartedUpload = false;
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        showErrorMessage(errors);
                    }
                });
            }
        });
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // The shared request's current flag tells which call this reply answers: 11 is the limit
        // check, anything else is the publish.
        if (11 == mApi.getFlag()) {
            try {
                JSONObject obj = new JSONObject(resulte);
                String text = obj.optString("message");
                int counts = obj.optInt("natural_day_counts");
                // A positive natural_day_counts shows the server message in a ReportWindow, whose
                // dismissal calls lightOn; zero opens IssueProvideActivity, broadcasts BUSDYNA
                // with flag 1 and closes this screen.
                if (counts > 0) {
                    mLimitWindow = new ReportWindow(this, 1, this);
                    mLimitWindow.setText(text);
                    mLimitWindow.setBottomRightText("我知道了");
                    mLimitWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                    mLimitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            lightOn();
                        }
                    });
                } else {
                    startActivity(new Intent(IssueDemandActivity.this, IssueProvideActivity.class));
                    Intent it = new Intent();
                    it.putExtra("flag", 1);
                    it.setAction("BUSDYNA");
                    sendBroadcast(it);
                    AppManager.getAppManager().finishActivity(IssueDemandActivity.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Publish reply: closes the upload dialog and keeps moments_id for the share and its
            // report.
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            showSnackbarUtil("发布成功!");
            try {
                JSONObject object = new JSONObject(resulte);
                int status = object.optInt("red_envelope");
                mMomentId = object.optString("moments_id");
                LogUtils.i(TAG, "========动态发布成功!=======" + mMomentId + "======="
                        + status + "========="
                        + isShareToWeiChat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With sharing on, closing is deferred to the share callbacks (onShareWxSuccess or
            // onShareError), which both end in goBack.
            if (isShareToWeiChat) {
                mShareHelper.sendMessageToWechatFriends(String.format(getString(R.string.business_issue_demand_share_title),
                        SharePrefUtils.getInstance().getRealName()),
                        mMomentId, "1", "2");
            } else {
                goBack();
            }
        }
    }

    /**
     * Broadcasts a refresh for the person fragment at once, then after 2000 ms on the main thread
     * closes this screen, broadcasts BUSDYNA with flag 2 and posts code 200 on RxBus.
     */
    private void goBack() {
        LogUtils.i(TAG, "========goBack====444==");
        Intent intent = new Intent();
        intent.setAction("refresh_person_fragment");
        intent.putExtra("refresh_person_fragment", 2);
        sendBroadcast(intent);
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        AppManager.getAppManager().finishActivity(IssueDemandActivity.this);
                        Intent it = new Intent();
                        it.putExtra("flag", 2);
                        it.setAction("BUSDYNA");
                        sendBroadcast(it);
                        RxBus.getDefault().post(200, "IssueBusiness", "10");
                    }
                });
    }

    @Override
    public void onError(Object ob) {
        // Any failed request closes the upload dialog and shows the error object's text.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        showSnackbarUtil(ob.toString());
    }

    @Override
    public void onClick(View v) {
        // The three rows open the same chooser, each with its own flag and request code;
        // onActivityResult handles codes 100 to 102.
        Intent intent = new Intent(this, DemandItemChoiceActivity.class);
        switch (v.getId()) {
            case R.id.rl_product_category_issue:
                intent.putExtra("flag", 0);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_provide_space_issue:
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 101);
                break;
            // This row gets its click listener only in onActivityResult, after a non-empty space
            // has been chosen.
            case R.id.rl_price_unit_issue:
                intent.putExtra("flag", 2);
                startActivityForResult(intent, 102);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareWxSuccess(String response) {
        // Reports the completed share for mMomentId through a separate HttpManager; goBack runs
        // only when that report succeeds, since its onError is empty.
        HttpManager manager = new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String resulte, String mothead) {
                LogUtils.i(TAG, "========prepare======15==" + resulte);
                goBack();
            }

            @Override
            public void onError(Object ob) {
            }
        });
        manager.doHttpActivityDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(mMomentId, "1", "1");
            }
        }.setRxAppCompatActivity(this).setShowProgress(false));
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
        goBack();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Both adding a photo and tapping an existing one ask for storage and camera permissions
        // first, then open the helper's picker popup.
        performRequestPermissions("上传头像,需要您授权相机权限!",
                permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        mSelectHelper.showPopupWindow();
                    }

                    @Override
                    public void onPermissionDenied() {
                        showSnackbarUtil("请从手机设置中,开启相机权限!");
                    }
                });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The path is removed by value, so only its first occurrence leaves mPictures; the
        // compressed list is walked backwards so removals do not skip entries.
        String path = mPictures.get(position);
        mPictures.remove(path);
        snpl_add_photos_issue.setData(mPictures);
        for (int i = mCompressResults.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(path, mCompressResults.get(i).getOriginFilePath()))
                mCompressResults.remove(i);
        }
        // Keeps the helper's own selection in step with the remaining paths.
        mSelectHelper.delete(mPictures);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        performRequestPermissions("上传头像,需要您授权相机权限!",
                permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        mSelectHelper.showPopupWindow();
                    }

                    @Override
                    public void onPermissionDenied() {
                        showSnackbarUtil("请从手机设置中,开启相机权限!");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share helper and the compression receiver registered in initLoaderManager.
        mShareHelper.onDestroy();
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (Activity.RESULT_OK == resultCode) {
                // Choosing a category sets isChoiceCategory, which issue() and the compression
                // receiver both require before sending.
                if (100 == requestCode) {
                    isChoiceCategory = true;
                    // Missing whos defaults to 1 and is sent as text, for example "1".
                    mApi.setReward_item(data.getIntExtra("whos", 1) + "");
                    rl_product_category_issue.setRight2TextII(data.getStringExtra("web_url"));
                } else if (101 == requestCode) {
                    String value = data.getStringExtra("web_url");
                    mApi.setSection(value);
                    rl_provide_space_issue.setRight2Text(value + data.getStringExtra("web_title"));
                    LogUtils.i(TAG, "======= " + value + " ===== " + data.getStringExtra("web_title"));
                    // A non-empty space unlocks the unit row by filling its labels and attaching
                    // the click listener.
                    if (!TextUtils.isEmpty(value)) {
                        rl_price_unit_issue.setLeft2TextII(getString(R.string.business_issue_count_unit));
                        rl_price_unit_issue.setRight2TextII(getString(R.string.business_issue_no_size));
                        rl_price_unit_issue.setOnClickListener(this);
                    }
                } else if (102 == requestCode) {
                    // With the default whos of 1, the unit is shown on the row but not put on the
                    // request.
                    if (1 != data.getIntExtra("whos", 1)) {
                        mApi.setUnits(data.getStringExtra("web_url"));
                    }
                    rl_price_unit_issue.setRight2Text(data.getStringExtra("web_url"));
                }
            }
        }
    }

    /**
     * 点击输入框外部时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the focused input, hides the keyboard and consumes the event
        // when hiding succeeded; any other touch passes through.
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

    /**
     * Receives compressor broadcasts; only flag 1 carries a result list, while flag 0, the default
     * -1 and any other value are ignored.
     */
    private class CompressingReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.i(TAG, "===== 492 ========" + Thread.currentThread().getName());
            final int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            LogUtils.i(TAG, "===== 494 ========" + flag);
            switch (flag) {
                case 0:
                    break;
                case 1:
                    mCompressResults.clear();
                    // Replaces any earlier results, so the latest compression wins; the cast
                    // assumes the extra is an ArrayList of ItemMap.
                    mCompressResults.addAll((ArrayList) intent.getSerializableExtra("gui.com.lgimagecompressor.message.result"));
                    isCompress = true;
                    // Starts the upload here only if the user has already pressed send with a
                    // category chosen and no upload is running; otherwise issue() starts it later.
                    if (!isStartedUpload && isChoiceCategory && isClickToSend) {
                        uploadingImg();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
