/*
 * Screen for publishing a supply post, made of text, a product category chosen through
 * DemandItemChoiceActivity, optional photos, and an optional share to WeChat. Photos are
 * compressed elsewhere, and the results arrive through a broadcast caught by CompressingReciver.
 * Upload starts in one of two ways: from issue() if compression has already finished, or from the
 * receiver if the send button was pressed first. Once the server accepts the post, the activity
 * either shares it to WeChat and reports the share, or goes straight to goBack(). goBack()
 * broadcasts refresh events and closes the screen after two seconds.
 */
package com.welvira.jkhz.modules.business.other;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

/**
 * 发布供应
 */
public class IssueProvideActivity extends AbsBaseActivity implements HttpOnNextListener, ShareHelper.OnWxShareListener, BGASortableNinePhotoLayout.Delegate, View.OnClickListener {

    /**
     * Registered in initLoaderManager and unregistered in onDestroy; it is null if
     * initLoaderManager never ran, which is why onDestroy checks it.
     */
    private CompressingReciver reciver;
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.et_input_content_issue)
    EditText et_input_content_issue;
    @BindView(R.id.rl_product_category_issue)
    CommItemStyle rl_product_category_issue;
    @BindView(R.id.snpl_add_photos_issue)
    BGASortableNinePhotoLayout snpl_add_photos_issue;
    @BindView(R.id.rl_provide_space_issue)
    CommItemStyle rl_provide_space_issue;
    @BindView(R.id.rl_price_unit_issue)
    CommItemStyle rl_price_unit_issue;
    @BindView(R.id.rl_share_to_weixin)
    CommItemWithSwitch rl_share_to_weixin;
    private ShareHelper mShareHelper;
    private boolean isShareToWeiChat = false;
    private ImageUploadDialog mDialog;
    private IssueApi mApi;
    private HttpManager mHttpManager;
    /**
     * Compressed image entries from the latest compression broadcast; each entry keeps its
     * original path so deleting a photo can remove its match here.
     */
    private ArrayList<ItemMap> mCompressResults = new ArrayList<>();
    /**
     * Server id of the published post, read from the publish response; it is used for the WeChat
     * share and for the share report.
     */
    private String mMomentId = "";
    private IWXAPI mIWXAPI;
    /**
     * Set only after a category result (request code 100) comes back; both issue() and the
     * compression receiver refuse to proceed without it.
     */
    private boolean isChoiceCategory;
    /**
     * True once the compression broadcast has delivered results; it is reset to false whenever a
     * new photo selection arrives, so stale results are not uploaded.
     */
    private boolean isCompress;
    private MoreMapSelectHelper mSelectHelper;
    // 供应时间间隔
    private int mIntervalTim = 0;
    /**
     * Records that the user pressed send, so a compression broadcast that arrives later can start
     * the upload on its own.
     */
    private boolean isClickToSend;
    /**
     * Guards against a second upload when both issue() and the receiver could start one; it is
     * cleared again only when the upload fails.
     */
    private boolean isStartedUpload;

    /**
     * Local paths of the selected photos in display order; this is the list shown by the
     * nine-photo layout and the denominator for upload progress.
     */
    private List<String> mPictures = new ArrayList<>();
    private BigDecimal mBigDecimal = null;
    /**
     * Upload progress fraction between 0 and 1, truncated to one decimal before it is shown.
     */
    private float mSuccessCount = 0;
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Storage and camera permissions requested before the photo picker popup opens.
     */
    static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //分享授权
        mShareHelper = ShareHelper.getShareHelper();
        // Passes savedInstanceState through to the share helper, which must be registered before
        // any share content is set in issue().
        mShareHelper.registerShare(this, savedInstanceState, 1);
        mShareHelper.setWxShareListener(this);
        mShareHelper.setShareType("momment");
    }

    @Override
    protected void initLoaderManager() {
        reciver = new CompressingReciver();
        // Listens for the compressor's result broadcast; the extras read in CompressingReciver use
        // the same prefix as this action.
        IntentFilter intentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        registerReceiver(reciver, intentFilter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_issue_provides;
    }

    @Override
    protected void getIntents() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void setAdapters() {
    }

    @Override
    protected void setLogic() {
        // The request object is built once and reused for every publish attempt. The fixed fields
        // are set here, and content, category item, section, units and pictures are filled in
        // later by issue(), onActivityResult and the upload callback.
        mApi = new IssueApi();
        mApi.setReward_as("1");
        mApi.setCategory("6");
        mApi.setFlag(10);
        mHttpManager = new HttpManager(this, this);
        // mSelectHelper is created here and used by initEvent, so initEvent must run after this
        // method.
        mSelectHelper = MoreMapSelectHelper.getHelper().register(this, root);
        snpl_add_photos_issue.setDelegate(this);

        // 供应
        String issue_to_whos = getString(R.string.business_issue_product_category);

        // Colors characters 5 and 6 of the category label; the end index 7 is exclusive.
        foreSpan(issue_to_whos, R.color.yaoyue_hongbao, 5, 7, rl_product_category_issue.getLeft2Tv());

        mDialog = new ImageUploadDialog(this, R.style.DialogStyle);
        // Minimum number of seconds between two posts, read from preferences; the toolbar send
        // handler compares it against the last stored issue time.
        mIntervalTim = SharePrefUtils.getInstance().getIssueIntervalTime();
    }

    private void foreSpan(String text, int color, int start, int end, TextView tv) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Resolves the color resource against this context before wrapping it in a span.
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, color));
        // SPAN_INCLUSIVE_INCLUSIVE makes the color also cover text later inserted at either edge
        // of the range.
        spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannable);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(IssueProvideActivity.this);
            }
        });

        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View v) {
                // The interval is converted to milliseconds: for example, with an interval of 30
                // the post is allowed only if more than 30000 ms have passed since the stored
                // issue time.
                if ((System.currentTimeMillis() - SharePrefUtils.getInstance().getIssueTime()) > (mIntervalTim * 1000)) {
                    // 发布供应
                    issue();
                } else {
                    showSnackbarUtil("供应发布时间间隔" + mIntervalTim + "秒!");
                }
            }
        });

        // 是否分享到微信
        rl_share_to_weixin.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch is only honoured when WeChat is installed and reports a supported API
                // level; otherwise it is forced back off and isShareToWeiChat keeps its previous
                // value.
                if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() > 0) {
                    isShareToWeiChat = isChecked;
                } else {
                    showSnackbarUtil("您没有安装微信,请先安装微信!");
                    rl_share_to_weixin.setSwitchCompatOpened(false);
                }
            }
        });

        mSelectHelper.setSelectMapLstener(new MoreMapSelectHelper.OnSelectMapListener() {
            @Override
            public void onSuccess(List<PhotoInfo> resultList, String baseImage) {
                // A new selection invalidates earlier compression results until the next broadcast
                // arrives.
                isCompress = false;
                if (null != resultList) {
                    // The new selection fully replaces the list, so the picker result is treated
                    // as the complete set of photos.
                    mPictures.clear();
                    int len = resultList.size();
                    for (int i = 0; i < len; i++) {
                        mPictures.add(resultList.get(i).getPhotoPath());
                    }
                    snpl_add_photos_issue.setData(mPictures);
                }
            }
        });

        rl_product_category_issue.setOnClickListener(this);
        rl_provide_space_issue.setOnClickListener(this);
    }

    private void issue() {
        //内容
        String input_content = et_input_content_issue.getText().toString().trim();
        // A post must have either text or at least one photo; a photo-only post with empty text is
        // accepted.
        if (TextUtils.isEmpty(input_content.trim()) && mPictures.size() <= 0) {
            showSnackbarUtil("请输入内容或者选择图片!");
            return;
        }

        // Content is stored on the request before the remaining checks run, so a rejected attempt
        // still leaves the latest text on mApi.
        mApi.setContent(input_content);

        if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
            showSnackbarUtil("网络异常,请检查网络!");
            return;
        }

        // Category is mandatory even for photo-only posts.
        if (!isChoiceCategory) {
            showSnackbarUtil("请选择产品类别!");
            return;
        }

        //判断输入内容
        if (!TextUtils.isEmpty(input_content) && input_content.length() < 6) {
            // Reached only when text is present but shorter than 6 characters; empty text skips
            // both length checks.
            showSnackbarUtil("供应的内容长度6~1000个字!");
            return;
        }

        if (!TextUtils.isEmpty(input_content) && input_content.length() > 1000) {
            showSnackbarUtil("供应的内容长度6~1000个字!");
            return;
        }

        if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            showSnackbarUtil("网络异常,请检查网络!");
            return;
        }

        // Marks the send so the compression receiver can start the upload if compression finishes
        // after this point.
        isClickToSend = true;
        if (isShareToWeiChat) {
            mShareHelper.setShareContent(input_content, SharePrefUtils.getInstance().getRealName());
            // The share image is the first selected photo, or the user's stored profile photo path
            // when no photo is selected.
            mShareHelper.getShareFile(mPictures.size() > 0 ? mPictures.get(0) : SharePrefUtils.getInstance().getPhotoPath());
        }

        // With photos, the dialog shows upload progress instead of the request's own progress
        // indicator. If compression is not yet done, nothing more happens here and
        // CompressingReciver starts the upload later.
        if (mPictures.size() > 0) {
            mApi.setShowProgress(false);
            mDialog.show();
            mDialog.setText("正在准备上传...");
            if (isCompress) {
                LogUtils.i(TAG, "===== 273 ========");
                uploadingImg();
            }
        } else {
            // Without photos the post is sent at once, and the request's own progress indicator is
            // shown.
            mApi.setShowProgress(true);
            mHttpManager.doHttpActivityDealWithNo(mApi);
        }
    }

    /**
     * 上传图片
     */
    private void uploadingImg() {
        // Set before the upload call so a compression broadcast arriving meanwhile does not start
        // a second upload.
        isStartedUpload = true;
        mSelectHelper.uploading(mCompressResults, new MoreMapSelectHelper.OnUploadingServiceListener() {
            @Override
            public void onSuccess(String protraitMap) {
                LogUtils.i(TAG, "===== 306 ======== ");
                mDialog.setText(getString(R.string.business_issue_upload_success));
                // The combined picture string returned by the helper becomes the pictures field,
                // and only then is the post itself sent.
                mApi.setPictures(protraitMap);
                mHttpManager.doHttpActivityDealWithNo(mApi);
            }

            @Override
            public void onSuccessByOneToOne(String url, String objectKey, String uploadFilePath, int count) {
                LogUtils.i(TAG, "========uploadingImg====351=== " + count);
                // Fraction of photos uploaded so far; for example, 2 of 3 gives 0.666….
                mSuccessCount = ((1.0f * count) / mPictures.size());

                // Truncates toward zero at one decimal, so 0.666… becomes 0.6 and progress moves
                // in steps of ten percent.
                mBigDecimal = new BigDecimal(mSuccessCount).setScale(1, RoundingMode.DOWN);
                mSuccessCount = mBigDecimal.floatValue();

                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                // 设置精确到小数点后1位
                numberFormat.setMaximumFractionDigits(1);
                LogUtils.i(TAG, "========uploadingImg====358=== " + mSuccessCount);
                // The value is formatted with the US locale so the decimal point parses back with
                // Float.valueOf; 0.6 becomes 60 and is shown as 60%.
                float result = Float.valueOf(numberFormat.format(mSuccessCount)) * 100;
                LogUtils.i(TAG, "========uploadingImg====361=== " + getString(R.string.business_issue_upload) + (int) result + "%");
                mDialog.setText(getString(R.string.business_issue_upload) + ((int) result) + "%");
            }

            @Override
            public void onError(final String errorMessage) {
                // The failure callback is moved to the UI thread before the dialog is touched.
                // isStartedUpload is reset so that a later send can retry the upload.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isStartedUpload = false;
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        showErrorMessage(errorMessage);
                    }
                });
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onNext(String resulte, String mMethod) {
        // Called when publishing succeeds, whether or not photos were uploaded first; the progress
        // dialog from the photo path is closed here.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        showSnackbarUtil("发布成功!");
        int redome = 0;
        try {
            // If parsing fails, mMomentId keeps its previous value (initially empty), and that
            // value is still used for sharing. The red envelope count is only logged.
            JSONObject object = new JSONObject(resulte);
            redome = object.optInt("red_envelope");
            mMomentId = object.optString("moments_id");
            LogUtils.i(TAG, "========动态发布成功!=======" + mMomentId + "=======" + redome + "=========" + isShareToWeiChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When sharing, goBack() is deferred to the share callbacks onShareWxSuccess or
        // onShareError.
        if (isShareToWeiChat) {
            mShareHelper.sendMessageToWechatFriends(String.format(getString(R.string.business_issue_demand_share_title), SharePrefUtils.getInstance().getRealName()), mMomentId, "1", "2");
        } else {
            goBack();
        }
    }

    @Override
    public void onShareWxSuccess(String result) {
        // Uses a separate HttpManager with its own listener so the share report's response does
        // not go through this activity's onNext.
        HttpManager manager = new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String resulte, String mMethod) {
                LogUtils.i(TAG, "========prepare======15==" + resulte);
                goBack();
            }

            @Override
            public void onError(Object e) {

            }
        });

        manager.doHttpActivityDeal(new BaseApi() {

            @Override
            public Observable getObservable(HttpService methods) {
                // Reports the share of this post to the server; goBack() runs only after this
                // request responds.
                return methods.share(mMomentId, "1", "1");
            }
        }.setRxAppCompatActivity(this).setShowProgress(false));
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
        goBack();
    }

    private void goBack() {
        LogUtils.i(TAG, "========goBack====400==");
        //刷新UI
        Intent intent = new Intent();
        // The refresh broadcast is sent immediately, while closing the screen waits for the timer
        // below.
        intent.setAction("refresh_person_fragment");
        intent.putExtra("refresh_person_fragment", 2);
        sendBroadcast(intent);
        // The timer runs on the io scheduler, but the result is observed on the main thread, so
        // finishing the activity and sending the broadcasts happen on the UI thread two seconds
        // later.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        AppManager.getAppManager().finishActivity(IssueProvideActivity.this);
                        Intent dynaintent = new Intent();
                        dynaintent.putExtra("flag", 2);
                        dynaintent.setAction("BUSDYNA");
                        sendBroadcast(dynaintent);
                        RxBus.getDefault().post(200, "IssueBusiness", "11");
                    }
                });
    }

    @Override
    public void onError(Object e) {
        // Shared failure path for the publish request; it closes the upload dialog if it is open
        // and shows the error's text.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        showSnackbarUtil(e.toString());
    }

    @Override
    public void onClick(View v) {
        // One chooser activity serves three pickers. The flag extra selects the list, and the
        // request code routes the result in onActivityResult (100 category, 103 space, 104 price
        // unit).
        Intent intent = new Intent(this, DemandItemChoiceActivity.class);
        switch (v.getId()) {
            case R.id.rl_product_category_issue:
                intent.putExtra("flag", 0);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_provide_space_issue:
                intent.putExtra("flag", 3);
                startActivityForResult(intent, 103);
                break;
            // This row gets its click listener only after a non-empty space is chosen, so this
            // case cannot fire before then.
            case R.id.rl_price_unit_issue:
                intent.putExtra("flag", 4);
                startActivityForResult(intent, 104);
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The picker popup opens only after all listed permissions are granted.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE,new PermissionsResultListener() {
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
        // The path is taken from mPictures, not from models, so the two lists must stay in the
        // same order. remove(Object) then drops the first entry equal to that path.
        String path = mPictures.get(position);
        mPictures.remove(path);
        snpl_add_photos_issue.setData(mPictures);
        // Iterates backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (int i = mCompressResults.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(path, mCompressResults.get(i).getOriginFilePath()))
                mCompressResults.remove(i);
        }
        // Keeps the helper's own selection in step with the remaining photos.
        mSelectHelper.delete(mPictures);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE,new PermissionsResultListener() {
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
        mShareHelper.onDestroy();
        // Unregisters only if registration happened, to match initLoaderManager.
        if (null != reciver) {
            unregisterReceiver(reciver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the chooser returned RESULT_OK with data.
        if (null != data && RESULT_OK == resultCode) {
            if (100 == requestCode) {
                isChoiceCategory = true;
                // The chosen item's integer id is stored as a string; a missing extra yields "0".
                mApi.setReward_item("" + data.getIntExtra("whos", 0));
                rl_product_category_issue.setRight2Text(data.getStringExtra("web_url"));
            } else if (103 == requestCode) {
                //供应空间
                String s = data.getStringExtra("web_url");
                mApi.setSection(s);
                rl_provide_space_issue.setRight2Text(s + data.getStringExtra("web_title"));
                LogUtils.i(TAG, "======= " + s + " ===== " + data.getStringExtra("web_title"));
                // An empty space value leaves the price unit row unconfigured and not clickable.
                if (!TextUtils.isEmpty(s)) {
                    rl_price_unit_issue.setLeft2TextII(getString(R.string.business_issue_price_unit));
                    rl_price_unit_issue.setRight2TextII(getString(R.string.business_issue_no_size));
                    rl_price_unit_issue.setOnClickListener(this);
                }
            } else if (104 == requestCode) {
                // A whos value of 1, which is also the default when the extra is missing, only
                // updates the displayed text and leaves the request's units unchanged.
                int whos = data.getIntExtra("whos", 1);
                if (1 != whos) {
                    mApi.setUnits(data.getStringExtra("web_url"));
                }
                rl_price_unit_issue.setRight2Text(data.getStringExtra("web_url"));

            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden if the helper decides the touch falls outside
        // the focused input.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                // When the keyboard is actually hidden, the touch is consumed, so that tap does
                // not reach any view.
                if (KeyBoardUtils.hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives the compressor's completion broadcast, stores the results, and starts the upload if
     * the user already pressed send.
     */
    private class CompressingReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.i(TAG, "===== 482 ========" + Thread.currentThread().getName());
            // A missing flag reads as -1 and is ignored, just like any value other than 1.
            int flage = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            LogUtils.i(TAG, "===== 484 ========" + flage);
            // 1: 压缩完成
            if (1 == flage) {
                // Each completion broadcast replaces the previous results instead of adding to
                // them.
                mCompressResults.clear();
                mCompressResults.addAll((ArrayList<ItemMap>) intent.getSerializableExtra("gui.com.lgimagecompressor.message.result"));
                isCompress = true;
                LogUtils.i(TAG, "===== 494 ========" + flage);
                // The upload starts here only if send was already pressed, a category is chosen,
                // and no upload is running. Otherwise issue() starts it later because isCompress
                // is now true.
                if (!isStartedUpload && isChoiceCategory) {
                    if (isClickToSend) {
                        uploadingImg();
                    }
                }
            }
        }
    }
}
