/*
 * Edits the user's basic profile: avatar, name, company and position. getIntents parses a UserBean
 * from the JSON in the "web_url" extra. setLogic builds the HttpManager, registers the photo
 * helper, then calls setAdapters to prefill the fields. The toolbar's right button validates the
 * text, uploads a newly picked avatar first if there is one, then sends changePersonalInfoIII. A
 * success in onNext broadcasts a refresh, waits two seconds, closes the screen and broadcasts the
 * response.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.define.CustomItemStyleWithEdit;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.KeyWordUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.helper.OneMapSelectHelper;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能描述: 基本资料
 */
public class BasicActivity extends AbsBaseActivity implements HttpOnNextListener {

    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;

    @BindView(R.id.circle_person_photo)
    RoundImageView circle_person_photo;

    @BindView(R.id.view_header_certification)
    View view_header_certification;

    @BindView(R.id.rl_name_basic)
    CustomItemStyleWithEdit rl_name_basic;

    @BindView(R.id.rl_company_basic)
    CustomItemStyleWithEdit rl_company_basic;

    @BindView(R.id.rl_position_basic)
    CustomItemStyleWithEdit rl_position_basic;

    /**
     * Avatar URL sent to the server. It starts as the saved avatar from setAdapters, is replaced
     * by the uploaded path after a successful upload, and stays empty if the profile had none.
     */
    private String mUploadPath = "";
    private String mRealName = "";
    private String mCompanyName = "";
    /**
     * mMainService and mTag_Id are only copied from the loaded profile and sent back unchanged
     * with every save.
     */
    private String mMainService = "";
    private String mTag_Id = "";
    private String mPosition = "";

    private HttpManager mHttpManager;
    private OneMapSelectHelper mHelper;

    private UserBean mUserBean;

    /**
     * Set true only when the helper reports a newly picked photo. It decides whether saving must
     * upload before the profile request.
     */
    private boolean isChangeAvatar;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_basic;
    }

    @Override
    protected void getIntents() {
        // The profile arrives as JSON under the "web_url" key. If the extra is empty, mUserBean
        // stays null, and setAdapters reads it without a check.
        String data = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(data)) {
            mUserBean = JSONObject.parseObject(data, UserBean.class);
        }
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void setLogic() {
        // Reset first so a save never uploads unless a photo is picked in this session.
        isChangeAvatar = false;
        mHttpManager = new HttpManager(this, this);
        mHelper = OneMapSelectHelper.getHelper();
        // The helper must be registered before any photo popup or upload is used from initEvent's
        // listeners.
        mHelper.register(this, mStatusLayout);
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(BasicActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // Values are read when the button is pressed, so edits made after setAdapters's
                // prefill are the ones sent.
                mRealName = rl_name_basic.getRightEt().getText().toString();
                mCompanyName = rl_company_basic.getRightEt().getText().toString();
                mPosition = rl_position_basic.getRightEt().getText().toString();
                LogUtils.i(TAG, "========= " + mRealName +
                        " ========== " + mCompanyName +
                        " ======== " + mPosition);
                // Checks run in order and only the first failure is shown. Lengths count Java
                // chars: "A" (1) fails the 2–6 range, "123" passes the length check but fails as
                // numeric, and a three-character Chinese name passes both.
                if (TextUtils.isEmpty(mRealName) || mRealName.length() > 6 || mRealName.length() < 2) {
                    showSnackbarUtil("姓名长度2~6个字符");
                } else if (KeyWordUtils.isNumeric(mRealName)) {
                    showSnackbarUtil("姓名不能为纯数字");
                } else if (TextUtils.isEmpty(mCompanyName) || mCompanyName.length() > 15 || mCompanyName.length() < 2) {
                    showSnackbarUtil("公司长度2~15个字符");
                } else if (TextUtils.isEmpty(mPosition) || mPosition.length() > 8 || mPosition.length() < 2) {
                    showSnackbarUtil("职位2~8个字符");
                } else {
                    // With a new avatar, the profile request waits for the upload callback so it
                    // carries the new path instead of the old one.
                    if (isChangeAvatar) {
                        mHelper.uploading(new OneMapSelectHelper.OnUploadingMapListener() {
                            @Override
                            public void onSuccess(String ossPath, PhotoInfo photoInfo) {
                                // An empty upload path stops the save, so the old avatar path is
                                // never sent together with other changes from this branch.
                                if (TextUtils.isEmpty(ossPath)) {
                                    showErrorMessage("头像上传失败,请重试!");
                                } else {
                                    // Stored in the field because the request below reads
                                    // mUploadPath when HttpManager calls getObservable.
                                    mUploadPath = ossPath;
                                    mHttpManager.doHttpActivityDealWithNo(new BaseApi() {
                                        @Override
                                        public Observable getObservable(HttpService methods) {
                                            return methods.changePersonalInfoIII(mUploadPath, mRealName, mCompanyName,
                                                    mPosition, mMainService, mTag_Id);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {

                            }
                        });
                    } else {
                        // Without a new photo, mUploadPath still holds the saved avatar from
                        // setAdapters, or an empty string.
                        mHttpManager.doHttpActivityDealWithNo(new BaseApi() {
                            @Override
                            public Observable getObservable(HttpService methods) {
                                return methods.changePersonalInfoIII(mUploadPath, mRealName, mCompanyName,
                                        mPosition, mMainService, mTag_Id);
                            }
                        });
                    }
                }
            }
        });

        // throttleFirst passes only the first tap in each 1000 ms window: taps at 0, 400 and 1200
        // ms open the popup at 0 and 1200.
        RxView.clicks(circle_person_photo)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mHelper.showPopupWindow();
                    }
                });

        // Fires when the helper reports a picked photo. With photoInfo present, it marks the
        // avatar as changed and previews the local file. The server path is set only by the upload
        // started on save.
        mHelper.setOnUploadingMapListener(new OneMapSelectHelper.OnUploadingMapListener() {
            @Override
            public void onSuccess(String ossPath, PhotoInfo photoInfo) {
                if (photoInfo != null) {
                    isChangeAvatar = true;
                    Glide.with(BasicActivity.this)
                            .load(photoInfo.getPhotoPath())
                            .error(R.drawable.default_icon_bg)
                            .into(circle_person_photo);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }


    @Override
    protected void setAdapters() {
        // Assumes getIntents set mUserBean. Both ids are turned into strings by concatenation, so
        // an id of 3 becomes "3".
        UserBean.DataBean dataBean = mUserBean.getData();
        mMainService = dataBean.getMain_service_id() + "";
        mTag_Id = dataBean.getTag_identity_id() + "";
        if (!TextUtils.isEmpty(dataBean.getAvatar())) {
            // Loads a thumbnail of the saved avatar at 50dp square, converted to pixels, and keeps
            // the full avatar URL as the default upload path.
            Glide.with(this)
                    .load(BitmapUtils.getThumbnail(dataBean.getAvatar()))
                    .override(DensityUtils.dip2px(this, 50.0f), DensityUtils.dip2px(this, 50.0f))
                    .placeholder(R.drawable.default_icon_bg)
                    .into(circle_person_photo);
            mUploadPath = dataBean.getAvatar();
        }
        if (!TextUtils.isEmpty(dataBean.getNickname())) {
            rl_name_basic.getRightEt().setText(dataBean.getNickname());
            mRealName = dataBean.getNickname();
        }
        // The certification badge shows only when getVerify_status returns exactly 2.
        view_header_certification.setVisibility(2 == dataBean.getVerify_status() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(dataBean.getCompany())) {
            rl_company_basic.getRightEt().setText(dataBean.getCompany());
            mCompanyName = dataBean.getCompany();
        }
        if (!TextUtils.isEmpty(dataBean.getPosition())) {
            rl_position_basic.getRightEt().setText(dataBean.getPosition());
            mPosition = dataBean.getPosition();
        }
    }

    @Override
    public void showMessage(String m) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Success callback from HttpManager. The response string is passed on to other screens
     * unchanged.
     */
    @Override
    public void onNext(String resulte, String method) {
        LogUtils.i(TAG, "======== 253 ========== " + resulte);
        showSnackbarUtil("修改成功!");
        sendNofityToPersonFragment();
        // The two-second delay keeps the success snackbar visible before the screen closes.
        // observeOn moves the callback to the main thread for finishing and broadcasting.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        AppManager.getAppManager().finishActivity(BasicActivity.this);
                        // Broadcasts EDITINFO with flag 0 and the raw response under "web_url",
                        // the same key this screen reads its input from.
                        Intent intent = new Intent();
                        intent.setAction("EDITINFO");
                        intent.putExtra("flag", 0);
                        intent.putExtra("web_url", resulte);
                        sendBroadcast(intent);
                    }
                });
    }

    @Override
    public void onError(Object e) {
        LogUtils.i(TAG, "======== 237 ========== " + e.toString());
        showSnackbarUtil("修改失败,请重试!");
    }

    /**
     * 通知我的Fragment刷新数据了
     */
    private void sendNofityToPersonFragment() {
        // Broadcasts the refresh_person_fragment action with an extra of 1, so a receiver for that
        // action can reload the person data.
        Intent intent = new Intent();
        intent.setAction("refresh_person_fragment");
        intent.setFlags(1);
        intent.putExtra("refresh_person_fragment", 1);
        sendBroadcast(intent);
    }
}
