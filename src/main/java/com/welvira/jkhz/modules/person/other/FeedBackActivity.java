/*
 * Lets the user write feedback text, optionally attach photos, and submit both to the server
 * through HttpService.feedBack. Picking photos through MoreMapSelectHelper fills mPictures and
 * clears isCompress. A compressor broadcast, caught by CompressingReciver, then fills
 * mCompressResults and sets isCompress. Submitting from the toolbar's right button needs non-empty
 * text. With photos, it waits for compression, uploads the compressed images and passes the
 * returned URL to tickling; without photos, it calls tickling with an empty URL. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.welvira.jkhz.modules.person.other;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommDialog;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.helper.ItemMap;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 反馈意见
 */

public class FeedBackActivity extends AbsBaseActivity implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.et_input_content_feed)
    EditText et_input_content_feed;
    @BindView(R.id.tv_input_count_personal)
    TextView tv_input_count_personal;
    @BindView(R.id.snpl_add_photos_issue)
    BGASortableNinePhotoLayout snpl_add_photos_issue;
    @BindView(R.id.rl_feed_container)
    RelativeLayout rl_feed_container;
    @BindView(R.id.ll_feed_container)
    LinearLayout ll_feed_container;
    /**
     * Non-cancelable progress dialog shown on submit; every success and error path below dismisses
     * it, so a path that skipped dismissal would leave the screen blocked.
     */
    private CommDialog mDialog;
    private MoreMapSelectHelper helper;
    /**
     * Photo paths in grid order, so a grid position given to the delete callback indexes straight
     * into this list.
     */
    private List<String> mPictures = new ArrayList<>();
    private static final int PERMISSION_REQUEST_CODE = 10004;
    static String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };
    private CompressingReciver reciver;
    /**
     * Gates upload: false from each new photo selection until the compressor broadcasts flag 1, so
     * submission never uploads results from an older selection.
     */
    private boolean isCompress;
    /**
     * Compressed images from the latest broadcast; each ItemMap's origin path links it back to an
     * entry in mPictures.
     */
    private ArrayList<ItemMap> mCompressResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reciver = new CompressingReciver();
        // The action must match the one the compressor broadcasts, or compression results are
        // never delivered and submission with photos stays blocked.
        IntentFilter intentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
        registerReceiver(reciver, intentFilter);
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        mDialog = new CommDialog(this, R.style.CommDialog);
        mDialog.setCancelable(false);

        // The helper is bound to this activity and the inherited status layout; it drives photo
        // picking, upload and the selected-photo count used on submit.
        helper = MoreMapSelectHelper.getHelper().register(this, mStatusLayout);
        snpl_add_photos_issue.setDelegate(this);

        String format = getString(R.string.person_feed_back_count);
        // Starts the counter at zero with a one-character highlight, the same span length
        // afterTextChanged uses for counts below 10.
        influence(1, String.format(format, "0"), tv_input_count_personal);
    }

    @Override
    protected void initEvent() {
        //限定字符长度
        et_input_content_feed.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the length reaches 150; the text itself is not trimmed here.
                if (s.length() >= 150) {
                    showSnackbarUtil("最多只能输入150个字!");
                }
                String format = getString(R.string.person_feed_back_count);
                //设置高亮长度
                influence(s.length() > 9 ? 2 : 1, String.format(format, "" + s.length()), tv_input_count_personal);
            }
        });

        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(FeedBackActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // Read once and made final so the async upload callback submits exactly the text
                // present at click time.
                final String string = et_input_content_feed.getText().toString();
                if (TextUtils.isEmpty(string)) {
                    showSnackbarUtil("请输入意见或建议内容!");
                } else {
                    //显示dialog
                    mDialog.show();
                    if (helper.getSelectedSize() > 0) {
                        //有图片
                        if (isCompress) {
                            //重新上传处理后
                            helper.uploadBusinessImage(mCompressResults, true, new MoreMapSelectHelper.OnUploadingServiceListener() {
                                @Override
                                public void onSuccess(String url) {
                                    tickling(url, string);
                                }

                                @Override
                                public void onSuccessByOneToOne(String url, String objectKey, String result, int tag) {

                                }

                                @Override
                                public void onError(String errorResult) {
                                    // On upload failure only the dialog is closed; text and photos
                                    // stay so the user can resubmit.
                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            mDialog.dismiss();
                            showSnackbarUtil("数据准备中,请稍后...");
                        }
                    } else {
                        // No photos selected, so feedback is sent with an empty image URL.
                        tickling("", string);
                    }
                }
            }
        });

        helper.setSelectMapLstener(new MoreMapSelectHelper.OnSelectMapListener() {

            @Override
            public void onSuccess(List<PhotoInfo> models, String type) {
                // Any new selection invalidates earlier compression results until the next
                // broadcast arrives.
                isCompress = false;
                // A null list leaves the previous pictures and grid untouched; otherwise the grid
                // is rebuilt from each PhotoInfo's path.
                if (models != null) {
                    //加载图片
                    mPictures.clear();
                    for (int i = 0, l = models.size(); i < l; i++) {
                        mPictures.add(models.get(i).getPhotoPath());
                    }
                    snpl_add_photos_issue.setData(mPictures);
                }
            }
        });
    }


    /**
     * Sends the feedback text and image URL. On success it switches the screen to the thank-you
     * container, hides the submit button and schedules the activity to close. On error it only
     * dismisses the dialog.
     */
    private void tickling(final String imageUrl, final String string) {
        HttpOnNextListener listener = new HttpOnNextListener() {
            @Override
            public void onNext(String result, String mothead) {
                // Waits 200 ms and moves to the main thread before touching views, since the UI
                // changes must run there.
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ll_feed_container.setVisibility(View.VISIBLE);
                        rl_feed_container.setVisibility(View.GONE);
                        toolbar.setRightVisibility(View.GONE);
                        showSnackbarUtil("反馈成功!");
                        delayFinishActivity(FeedBackActivity.this);
                    }
                });
            }

            @Override
            public void onError(Object e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        };
        HttpManager manager = new HttpManager(this, listener);
        // The built-in progress display is turned off because mDialog is already showing.
        manager.doHttpActivityDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.feedBack(string, imageUrl);
            }
        }.setShowProgress(false));
    }


    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Adding a photo needs storage and camera access; the picker popup opens only after they
        // are granted.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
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
        // The path is read by position before removal; removing by value then drops the first
        // equal entry from the list.
        String s = mPictures.get(position);
        mPictures.remove(s);
        snpl_add_photos_issue.setData(mPictures);
        // Walks backwards so that removing an item does not shift indexes not yet visited; every
        // compressed entry whose origin path matches is removed.
        for (int i = mCompressResults.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(s, mCompressResults.get(i).getOriginFilePath()))
                mCompressResults.remove(i);
        }
        // Passes the remaining list to the helper so its selected count, checked on submit, stays
        // in step with the grid.
        helper.delete(mPictures);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Tapping an existing photo also reopens the picker behind the same permission check.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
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
     * Colors the first lastIndex characters of msg blue and sets the result on tv; lastIndex must
     * not exceed msg's length, or setSpan fails.
     */
    private void influence(int lastIndex, String msg, TextView tv) {
        SpannableStringBuilder sp = new SpannableStringBuilder(msg);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        sp.setSpan(span, 0, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }


    /**
     * Receives results from the image compressor. Flag 1 replaces mCompressResults with the
     * broadcast list and marks compression done; any other flag is ignored.
     */
    private class CompressingReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive:" + Thread.currentThread().getId());
            // Defaults to -1 when the extra is absent, which falls through the switch unchanged.
            int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            Log.d(TAG, " flag:" + flag);
            switch (flag) {
                case 0:
                    break;
                case 1:
                    mCompressResults.clear();
                    mCompressResults.addAll((ArrayList<ItemMap>) intent.getSerializableExtra("gui.com.lgimagecompressor.message.result"));
                    isCompress = true;
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers the case where onCreate did not reach registration, since
        // unregistering a receiver that was never registered throws.
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
    }
}
