/*
 * Screen for adding or deleting the user's QR code image. Intent extras set the title, the button
 * text and the current image key. When the title equals the update string, the screen shows the
 * current image and offers delete in the photo popup; otherwise it shows a guide. The upload
 * button first gets permissions, then configures GalleryFinal and opens the photo popup. A picked
 * or taken image is shown, compressed and uploaded to OSS, and then the key is sent to the server.
 * Add and delete share one UploadCodeApi whose flag chooses both the request and the branch taken
 * in onNext.
 */
package com.welvira.jkhz.modules.business.other;

import android.Manifest;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.listener.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ButtonTitlePopupWindow;
import com.welvira.jkhz.define.popup.TakePhonePopup;
import com.welvira.jkhz.listener.OnCameraBackMapCompressListener;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SelectMapUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for its own button and for both popups, which receive this, and as
 * the HTTP result listener for the HttpManager built in setLogic.
 */
public class UploadQrCodeActivity extends AbsBaseActivity implements View.OnClickListener, HttpOnNextListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.btn_upload_code)
    Button btn_upload_code;
    @BindView(R.id.sv_guide)
    ScrollView sv_guide;
    private TakePhonePopup mTakePhonePopup;
    /**
     * Holds the image key: it comes from the intent, is replaced by the OSS key after compression,
     * is cleared on delete, and is posted over RxBus after each success.
     */
    private String mQrCodeurl = "";
    private String mTitle = "";
    private String mButtonText = "";
    /**
     * One instance is reused for every request, so its flag must be set right before each send;
     * onNext reads the same flag back.
     */
    private UploadCodeApi mApi;
    private HttpManager mHttpManager;
    private ButtonTitlePopupWindow mTitlePopupWindow;
    private static final int PERMISSION_REQUEST_CODE = 10005; // 权限请求码
    private static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final int ALBUM_REQUEST_CODE = 10007;
    private static final int CAMERA_REQUEST_CODE = 10008;
    /**
     * Built in initGallery, so it is null until permission has been granted once; the album and
     * camera items can only be reached after that, because the popup is shown there.
     */
    private FunctionConfig mFunctionConfig;

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        // Any extra may be null; the TextUtils.equals check below accepts null.
        mTitle = getIntent().getStringExtra("title");
        mButtonText = getIntent().getStringExtra("button");
        mQrCodeurl = getIntent().getStringExtra("QrCodeUrl");
    }

    @Override
    protected void setLogic() {
        toolbar.setText(mTitle);
        btn_upload_code.setText(mButtonText);
        // The popup gets this as its listener, so its item ids arrive in onClick.
        mTakePhonePopup = new TakePhonePopup(this, 2, this);
        // The mode comes from comparing the title with the update_qr_code string: a caller passing
        // that string gets the existing image and the delete option.
        if (TextUtils.equals(mTitle, getString(R.string.update_qr_code))) {
            iv_qrcode.setVisibility(View.VISIBLE);
            sv_guide.setVisibility(View.GONE);
            mTakePhonePopup.setDeleteVisibility(View.VISIBLE);
            showQrCode(mQrCodeurl);
        } else {
            sv_guide.setVisibility(View.VISIBLE);
            iv_qrcode.setVisibility(View.GONE);
        }
        // Both objects must exist before the delete confirm or the upload callback sends a
        // request.
        mApi = new UploadCodeApi();
        mHttpManager = new HttpManager(this, this);
    }

    /**
     * Glide loads the path through BitmapUtils.getThumbnail and scales it to a 50dp square.
     */
    private void showQrCode(String path) {
        Glide.with(this).load(BitmapUtils.getThumbnail(path))
                .override(DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50)).into(iv_qrcode);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(UploadQrCodeActivity.this);
            }
        });
        btn_upload_code.setOnClickListener(this);
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_upload_qrcode;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Ids come from the upload button, the photo popup items and the delete confirm popup, all
        // wired to this.
        switch (v.getId()) {
            case R.id.btn_upload_code://上传二维码
                // The gallery is set up only after the storage and camera permissions are granted;
                // a denial leaves the screen as it was.
                performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        lightOff();
                        initGallery();
                    }

                    @Override
                    public void onPermissionDenied() {
                        showSnackbarUtil("请从手机设置中,开启相机权限!");
                    }
                });
                break;
            // Made visible in setLogic only in update mode.
            case R.id.tv_popup_delete:
                openDeleteDialog();
                break;
            case R.id.item_no:// 删除弹出框取消按钮
                // The popup is not null here, because this id only comes from the popup made in
                // openDeleteDialog.
                lightOn();
                mTitlePopupWindow.dismiss();
                break;
            case R.id.item_yes:// 删除弹出框确定按钮
                // Flag 0 selects deleteUserQrCode in getObservable and the delete branch in
                // onNext.
                mApi.setFlag(0);
                mHttpManager.doHttpActivityDealWithNo(mApi);
                break;
            case R.id.tv_popup_album:// 从相册中选择
                // Restores the dimming set by lightOff when the popup was shown.
                lightOn();
                mTakePhonePopup.dismiss();
                // GalleryFinal must already be set up by initGallery; both paths report to the
                // same callback.
                GalleryFinal.openGallerySingle(ALBUM_REQUEST_CODE, mFunctionConfig, mOnHanlderResultCallback);
                break;
            case R.id.tv_popup_camera:// 用相机中照一张
                lightOn();
                mTakePhonePopup.dismiss();
                GalleryFinal.openCamera(CAMERA_REQUEST_CODE, mFunctionConfig, mOnHanlderResultCallback);
                break;
            case R.id.tv_popup_cancel2:// 取消上方弹出框
                lightOn();
                mTakePhonePopup.dismiss();
                break;
            default:
                break;
        }
    }

    private void openDeleteDialog() {
        // Built once and reused on later delete taps.
        if (mTitlePopupWindow == null) {
            mTitlePopupWindow = new ButtonTitlePopupWindow(this, mStatusLayout, this);
            mTitlePopupWindow.setContent(getString(R.string.delete_qr_code_hint));
            mTitlePopupWindow.setYesButtonText(getString(R.string.ok_delete));
            mTitlePopupWindow.setNoButtonText(getString(R.string.cancel));
            mTitlePopupWindow.setBackground(R.drawable.white_btn_150);
            mTitlePopupWindow.setTitleVisibility(View.GONE);
        }
        lightOff();
        mTitlePopupWindow.show();
    }

    /**
     * 拍照或者从相册中选择裁剪图片
     */
    private void initGallery() {
        // The theme and function configs are rebuilt on each button press after permission is
        // granted.
        ThemeConfig mThemeConfig = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.colorPrimaryDark))
                .setCropControlColor(getResources().getColor(R.color.colorPrimaryDark))
                .setFabNornalColor(getResources().getColor(R.color.colorPrimaryDark))
                .setFabPressedColor(getResources().getColor(R.color.btn_pressed))
                .setCheckSelectedColor(getResources().getColor(R.color.colorPrimaryDark))
                .build();
        FunctionConfig.Builder mFunctionConfigBuilder = new FunctionConfig.Builder();
        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        mFunctionConfigBuilder.setEnableEdit(true);
        mFunctionConfigBuilder.setEnableCrop(true);
        mFunctionConfigBuilder.setCropSquare(true); // 是否裁剪成正方形
        mFunctionConfigBuilder.setForceCrop(false);
        mFunctionConfigBuilder.setForceCropEdit(false);
        // Kept in a field because the album and camera clicks pass it to GalleryFinal.
        mFunctionConfig = mFunctionConfigBuilder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, mThemeConfig)
                .setFunctionConfig(mFunctionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .build();
        // Must run before openGallerySingle or openCamera is called.
        GalleryFinal.init(coreConfig);
        lightOff();
        // The popup is shown over the screen's status layout, dimmed by lightOff just before.
        mTakePhonePopup.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * mFlag comes from BaseApi: 0 means delete, and any other value means add with url.
     */
    class UploadCodeApi extends BaseApi {
        private String url = "";

        @Override
        public Observable getObservable(HttpService retrofit) {
            // For example, flag 1 with url "k" calls addUserQrCode("k"), while flag 0 ignores url.
            return mFlag == 0 ? retrofit.deleteUserQrCode() : retrofit.addUserQrCode(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Override
    public void onNext(String result, String method) {
        // The flag is still the one set before the request, so it tells which request this result
        // belongs to.
        if (mApi.getFlag() == 0) {
            showSnackbarUtil("删除成功!");
            lightOn();
            mTitlePopupWindow.dismiss();
            // The key is cleared before posting, so listeners receive an empty string for a
            // removal.
            mQrCodeurl = "";
            iv_qrcode.setImageDrawable(null);
            RxBus.getDefault().post(200, "UploadQrCodeActivity", mQrCodeurl);
        }else {
            showSnackbarUtil("添加成功!");
            // Posts the uploaded key under event code 200, then closes the screen after a delay.
            RxBus.getDefault().post(200, "UploadQrCodeActivity", mQrCodeurl);
            delayFinishActivity(this);
        }
        LogUtils.i(TAG, "=====onNext=====" + result);

    }

    @Override
    public void onError(Object e) {
        // Shows the button again after it was hidden for the upload, so the user can retry.
        btn_upload_code.setVisibility(View.VISIBLE);
        LogUtils.i(TAG, "=====onError=====" + e.toString());
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Single selection, so only the first entry is read.
            if (resultList != null) {
                // 保存的图片地址列表
                File file = new File(resultList.get(0).getPhotoPath());
                showQrCode(file.getAbsolutePath());
                iv_qrcode.setVisibility(View.VISIBLE);
                sv_guide.setVisibility(View.GONE);
                // The button stays hidden while compression, upload and the request run; each
                // failure path shows it again.
                btn_upload_code.setVisibility(View.GONE);
                SelectMapUtils.cameraMapCompressForAvatar(file, UploadQrCodeActivity.this, new OnCameraBackMapCompressListener() {
                    @Override
                    public void onSuccess(File file, String urlKey, PutObjectRequest put) {
                        // Stored now so that the add branch of onNext posts this key.
                        mQrCodeurl = urlKey;
                        OssManager.getInstance().uploadWithOne(put, new SimpleOSSCompletedCallback() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // 网络请求延时10毫秒执行
                                Observable.timer(10, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                // The flag and url are set on the shared api right
                                                // before sending, and onNext branches on this flag.
                                                mApi.setFlag(1);
                                                mApi.setUrl(urlKey);
                                                mHttpManager.doHttpActivityDealWithNo(mApi);
                                            }
                                        });
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                super.onFailure(request, clientException, serviceException);
                                // The OSS callback may run off the UI thread, so the view change
                                // is posted with runOnUiThread.
                                runOnUiThread(() -> btn_upload_code.setVisibility(View.VISIBLE));
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        // A compression failure restores the button the same way, and nothing is
                        // uploaded.
                        runOnUiThread(() -> btn_upload_code.setVisibility(View.VISIBLE));
                    }
                });
            }
        }

        // A failure does nothing; the button was not hidden on this path, so it stays visible.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };
}
