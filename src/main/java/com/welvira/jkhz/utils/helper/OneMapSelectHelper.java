/*
 * Lets the user pick one image from the camera or the gallery, compresses it and uploads it to an
 * OSS bucket, and separately uploads voice clips, returning public URLs through listeners. A
 * caller gets the shared instance, calls register with a context and root view, then calls
 * showPopupWindow, which sets up GalleryFinal and shows a camera/album popup. onClick opens the
 * chosen source, asking for permissions first where needed. The GalleryFinal result callback
 * passes the first photo to mapCompress, which fills itemMap in the background, and uploading
 * later reads itemMap to send the file.
 */
package com.welvira.jkhz.utils.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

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
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.popup.TakePhonePopup;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ThreadUtils;
import com.welvira.jkhz.utils.ViewUtils;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * @描述 单图上传Helper
 * 上传完回调返回图片地址
 */

public class OneMapSelectHelper implements View.OnClickListener {

    /**
     * Root view that anchors the popup and snackbars and posts listener callbacks to the UI
     * thread; set by register.
     */
    View root;
    private Context context;
    /**
     * Created on the first showPopupWindow call and reused after that.
     */
    private TakePhonePopup mPopupWindow;
    /**
     * Built in initGallery and passed to every GalleryFinal open call, so it is null until
     * showPopupWindow has run.
     */
    private FunctionConfig mFunctionConfig;

    private static OneMapSelectHelper helper;
    /**
     * Upload target for the last picked photo; it stays null until compression in mapCompress
     * emits a file, which is how uploading knows the data is not ready yet.
     */
    ItemMap itemMap;
    private boolean isAvatar;
    /**
     * Set through setOnUploadingMapListener and told when a photo is picked; uploading takes its
     * own listener argument instead.
     */
    private OnUploadingMapListener listener;

    public final static String ALI_BUCKET_NAME = "welvira-yaoyue-uploads-1";
    /**
     * Public URL prefix for avatars, made by Constant.getOssUrl from the bucket name and a base
     * URL; object keys use AVATAR as the matching path prefix.
     */
    public static final String ALI_MAP_AVATAR = Constant.getOssUrl(ALI_BUCKET_NAME, "http://photos.example/avatar/");
    public static final String AVATAR = "avatar/";
    public static final String ALI_MAP_VOICE = "http://audio.example/chat/";
    public static final String CHAT = "chat/";
    public final static int ALBUM_REQUEST = 10;
    public final static int CAMERA_REQUEST = 11;

    private OneMapSelectHelper() {
    }

    /**
     * Creates the single shared instance on the first call; creation is not synchronised.
     */
    public static OneMapSelectHelper getHelper() {
        if (helper == null) {
            helper = new OneMapSelectHelper();
        }

        return helper;
    }

    /**
     * Must run before showPopupWindow, because the popup, the gallery config and the callbacks all
     * read context and root; returns the shared instance for chaining.
     */
    public OneMapSelectHelper register(@NonNull Context context, @NonNull View root) {
        this.root = root;
        this.context = context;
        return helper;
    }

    public void showPopupWindow() {
        // Casts context to Activity, so register must have been given an Activity.
        ViewUtils.hideSoftware((Activity) context);
        if (mPopupWindow == null) {
            mPopupWindow = new TakePhonePopup(context, 0, this);
        }
        //隐藏删除按钮
        mPopupWindow.setDeleteVisibility(View.GONE);
        // initGallery also shows the popup, after it has set up GalleryFinal, so either popup
        // option can open it.
        initGallery();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_popup_camera:

                openCamera();
                break;

            case R.id.tv_popup_album:
                openPhotoAlbum();
                break;

            default:
                break;
        }
        // Any click, including ids not handled above, closes the popup.
        mPopupWindow.dismiss();
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {

        // On Android 6.0+ with an AbsBaseActivity host, camera and storage permissions are
        // requested under code 302 before the gallery opens; otherwise the gallery opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof AbsBaseActivity) {
            ((AbsBaseActivity) context).performRequestPermissions("", new String[]{Manifest
                    .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 302, new PermissionsResultListener() {
                @Override
                public void onPermissionGranted() {
                    GalleryFinal.openGallerySingle(ALBUM_REQUEST, mFunctionConfig, hanlderResultCallback);
                }

                @Override
                public void onPermissionDenied() {
                    Toast.makeText(context, "请在权限管理界面打开相机权限", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            GalleryFinal.openGallerySingle(ALBUM_REQUEST, mFunctionConfig, hanlderResultCallback);
        }

    }

    /**
     * open Camera
     */
    private void openCamera() {

        // Same permission flow as openPhotoAlbum; the camera opens only once the permissions are
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof AbsBaseActivity) {
            ((AbsBaseActivity) context).performRequestPermissions("", new String[]{Manifest
                    .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 302, new PermissionsResultListener() {
                @Override
                public void onPermissionGranted() {
                    GalleryFinal.openCamera(CAMERA_REQUEST, mFunctionConfig, hanlderResultCallback);
                }

                @Override
                public void onPermissionDenied() {
                    Toast.makeText(context, "请在权限管理界面打开相机权限", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            GalleryFinal.openCamera(CAMERA_REQUEST, mFunctionConfig, hanlderResultCallback);
        }
    }

    /**
     * 上传
     */
    public void uploading(OnUploadingMapListener listener) {

        // itemMap is null while compression has not started or is still running, so the call stops
        // at once with a snackbar and an error callback.
        if (itemMap == null) {
            SnackbarUtils.defaultShow(root, "数据准备中请稍后");
            root.post(() -> listener.onError("数据准备中请稍后 "));
        } else {
            // Object key and file path come from the ItemMap built in mapCompress, where the path
            // is the picked photo's path.
            PutObjectRequest put = new PutObjectRequest(ALI_BUCKET_NAME,
                    itemMap.getObjectKey(), itemMap.getOriginFilePath());

            OssManager.getInstance().uploadWithOne(put, new OSSCompletedCallback() {

                @Override
                public void onSuccess(OSSRequest request, OSSResult result) {
                    if (listener != null) {
                        // Returns the public URL of the uploaded file; the PhotoInfo slot is null
                        // here, unlike in the pick notice from hanlderResultCallback.
                        root.post(() -> listener.onSuccess(itemMap.getFileUrl(), null));
                    }

                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientException, ServiceException
                        serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                    // Both exceptions are only printed; the listener gets a fixed message.
                    root.post(() -> listener.onError("图片上传失败"));
                }
            });
        }
    }

    /**
     * 图片压缩
     *
     * @param photoInfo photoinfo  文件路径
     */
    public void mapCompress(PhotoInfo photoInfo) {
        // Clearing first makes uploading refuse calls until the new compression ends, so an
        // earlier photo's key is not sent in its place.
        itemMap = null;
        Luban.get(context)
                .load(new File(photoInfo.getPhotoPath()))                     //传人要压缩的图片
                .putGear(3)                                //设定压缩档次
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .onErrorResumeNext(throwable -> Observable.empty())
                .subscribe(file -> {

                    // The long length is cast to int before the division, giving whole kilobytes;
                    // 204800 bytes gives 200.
                    int size = (int) file.length() / 1024;// 文件大小（KB）

                    // The name stem is the Unix time in seconds followed by a six-digit random
                    // number from 100000 to 999999; a random value of 0.5 gives (0.5*9+1)*100000 =
                    // 550000.
                    String randomStr = String.valueOf(System.currentTimeMillis() / 1000)
                            + (int) ((Math.random() * 9 + 1) * 100000) + "__";
                    LogUtils.i("timesTamp = " + randomStr);
                    // URL and object key share the same account folder and file name, so the URL
                    // returned after the upload points at the stored object, for example
                    // account/seconds550000__200__.jpg.
                    String fileUrl = ALI_MAP_AVATAR + SharePrefUtils.getInstance().getIm_Account()
                            + File.separator + randomStr + size + "__" + ".jpg";
                    String objectKey = AVATAR + SharePrefUtils.getInstance().getIm_Account()
                            + File.separator + randomStr + size + "__" + ".jpg";

                    itemMap = new ItemMap(fileUrl, objectKey, photoInfo.getPhotoPath(), 200);
                });
    }

    /**
     * Rebuilds the theme and function config each time the popup is shown and sets up GalleryFinal
     * again, which must happen before openCamera or openGallerySingle uses mFunctionConfig.
     */
    private void initGallery() {
        //配置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setCropControlColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setFabNornalColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setFabPressedColor(context.getResources().getColor(R.color.btn_pressed))
                .setCheckSelectedColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .build();


        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // The crop box is 100dp square, converted to pixels for this device.
        builder.setCropWidth(DensityUtils.dip2px(context, 100));
        builder.setCropHeight(DensityUtils.dip2px(context, 100));
        /**是否开启相机功能*/
        builder.setEnableCamera(true);
        /**是否开启编辑功能*/
        builder.setEnableEdit(true);
        /**是否开启裁剪功能*/
        builder.setEnableCrop(true);
        /**是否开启裁剪正方形功能*/
        builder.setCropSquare(true);
        /**是否开启强制裁剪功能*/
        builder.setForceCrop(true);
        builder.setForceCropEdit(false);
        mFunctionConfig = builder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(context, imageLoader, theme)
                .setFunctionConfig(mFunctionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .build();
        GalleryFinal.init(coreConfig);

        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public void setOnUploadingMapListener(OnUploadingMapListener listener) {
        this.listener = listener;
    }

    public interface OnUploadingMapListener {
        void onSuccess(String filePath, PhotoInfo photoInfo);

        void onError(String message);
    }


    /**
     * 回调结果
     */
    public GalleryFinal.OnHanlderResultCallback hanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // Only the first result is used, since the gallery opens in single mode; compression
            // starts here, and the listener hears of the pick at once with a null URL because
            // nothing is uploaded yet.
            if (resultList != null) {
                Thread thread = Thread.currentThread();
                LogUtils.i("threadname1111:" + thread.getName());
                mapCompress(resultList.get(0));
                if (listener != null) {
                    listener.onSuccess(null, resultList.get(0));
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    public interface onUploadingVoiceListener {
        void onVoice(String url, int second);
    }

    /**
     * Uploads a recorded voice file without needing register; the object key and the returned URL
     * share the chat account folder and a name built from the time, a random number and the
     * rounded length.
     */
    public static void uploadingVoice(float seconds, String filePath, View view, onUploadingVoiceListener listener) {
        // The length is rounded to whole seconds, so 3.6 becomes 4; the result goes into the name
        // and is passed back.
        int second = Math.round(seconds);
        int timesTamp = (int) (System.currentTimeMillis() / 1000);
        // The random part ranges from 10000 to 19998; a random value of 0.5 gives 14999.
        String randomStr = String.valueOf(timesTamp) + (int) (Math.random() * 9999 + 10000)
                + "__";
        String objectKey = CHAT + SharePrefUtils.getInstance().getIm_Account()
                + File.separator + randomStr + second + "__" + ".mp3";
        String mURL = ALI_MAP_VOICE + SharePrefUtils.getInstance().getIm_Account()
                + File.separator + randomStr + second + "__" + ".mp3";

        PutObjectRequest put = new PutObjectRequest(ALI_BUCKET_NAME,
                objectKey, filePath);

        OssManager.getInstance().uploadAudio(put, new SimpleOSSCompletedCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Calls the listener directly on the main thread; otherwise it posts through view,
                // so the listener always runs on the UI thread.
                if (ThreadUtils.isMainThread()) {
                    listener.onVoice(mURL, second);
                } else {
                    view.post(()-> listener.onVoice(mURL, second));
                }
            }
        });

    }

}
