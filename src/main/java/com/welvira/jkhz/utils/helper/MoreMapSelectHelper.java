/*
 * Lets an activity pick several images from the camera or album through a popup and GalleryFinal,
 * compress them, and upload them to an OSS bucket, reporting progress and results to listeners.
 * Callers get an instance from getHelper, call register with the activity and a root view, then
 * showPopupWindow; it configures GalleryFinal and shows the popup, whose clicks open the camera or
 * album. Picked photos land in mSelectedList, which the next gallery opening preselects. In CHAT
 * mode the photos are sent to CompressorIntentService, and a registered broadcast receiver uploads
 * each compressed file through uploadingChat. The batch upload methods share the count field to
 * know when every file has finished, and onDestroy must be called to unregister the receiver.
 */
package com.welvira.jkhz.utils.helper;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.popup.TakePhonePopup;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.service.CompressorIntentService;
import com.welvira.jkhz.utils.JudgeNetUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 类描述: 图片选择器, 适合多张选择
 * <p>
 */

public class MoreMapSelectHelper implements View.OnClickListener {

    /**
     * Request codes handed to GalleryFinal; the result callback uses them to tell an album pick
     * (replace the selection) from a camera shot (append to it).
     */
    private static final int ALBUM_REQUEST = 10;
    private static final int CAMERA_REQUEST = 11;
    /**
     * Current selection; it is preselected in the gallery, replaced by album results, appended to
     * by camera results, and can be overwritten by delete or deletes.
     */
    private ArrayList<PhotoInfo> mSelectedList = new ArrayList<>();
    private TakePhonePopup mTakePhonePopup;
    private CompressingReciver reciver;
    private IntentFilter mIntentFilter;
    private Activity activity;
    private FunctionConfig mFunctionConfig;
    /**
     * Object-key folder and matching base URL; setAvatar switches both together between the chat
     * and avatar values.
     */
    private String type = "chat/";
    private String category = ALI_MAP_CHAT;
    public static final String AVATAR = "avatar/";
    public static final String CHAT = "chat/";
    /**
     * The bucket name is referenced by qualified name, which is legal before its declaration, and
     * because that field is a compile-time constant its value is already available here.
     */
    public static final String ALI_MAP_CHAT = com.welvira.jkhz.utils.Constant.getOssUrl(MoreMapSelectHelper.ALI_BUCKET_NAME, "http://example-uploads.img.example/chat/");
    public static final String ALI_MAP_AVATAR = com.welvira.jkhz.utils.Constant.getOssUrl(MoreMapSelectHelper.ALI_BUCKET_NAME, "http://example-uploads.img.example/avatar/");
    /**
     * Bucket used by every PutObjectRequest built in this class.
     */
    public static final String ALI_BUCKET_NAME = "example-uploads";

    /**
     * Gets the results of the chat uploads started by the compression broadcast and of the
     * single-image upload.
     */
    private OnUploadingServiceListener mUpListener;
    /**
     * Anchor for the popup and the view whose post moves upload callbacks onto the main thread.
     */
    View root;
    /**
     * Upper limit on how many images one gallery session may select; initGallery subtracts the
     * count already held by the caller.
     */
    private int mMaxImageSize = 9;
    /**
     * Overwritten by each getHelper call, so it refers only to the most recently created instance.
     */
    private static MoreMapSelectHelper helper;
    private MapType mapItemType;
    /**
     * Told about the whole selection after every successful camera or album result.
     */
    OnSelectMapListener lstener;

    /**
     * CHAT makes register install the compression receiver, and makes uploadBusinessImage report
     * each file on its own; DYNAMIC does neither.
     */
    public enum MapType {
        CHAT, DYNAMIC
    }

    private MoreMapSelectHelper() {

    }

    /**
     * Changes only the branch taken by the receiver and uploadBusinessImage; it does not register
     * or unregister the receiver.
     */
    public void setMapItemType(MapType mapItemType) {
        this.mapItemType = mapItemType;
    }

    public void setAvatar(boolean avatar) {
        type = avatar ? MoreMapSelectHelper.AVATAR : MoreMapSelectHelper.CHAT;
        category = avatar ? MoreMapSelectHelper.ALI_MAP_AVATAR : MoreMapSelectHelper.ALI_MAP_CHAT;
    }

    /**
     * Builds a fresh instance on every call, so selections and listeners are never shared between
     * callers.
     */
    public static MoreMapSelectHelper getHelper() {
        helper = new MoreMapSelectHelper();
        return helper;
    }

    public void setMaxImageSize(int maxImageSize) {
        mMaxImageSize = maxImageSize;
    }

    /**
     * Rebuilds the selection from file paths, so the next gallery opening preselects exactly
     * these; an empty list clears it.
     */
    public void delete(List<String> temp) {
        mSelectedList.clear();
        for (int i = 0, len = temp.size(); i < len; i++) {
            PhotoInfo info = new PhotoInfo(temp.get(i));
            mSelectedList.add(info);
        }
    }

    /**
     * Same as delete but takes PhotoInfo objects as they are.
     */
    public void deletes(List<PhotoInfo> temp) {
        mSelectedList.clear();
        mSelectedList.addAll(temp);
    }

    public int getSelectedSize() {
        return mSelectedList.size();
    }

    /**
     * The context must be an Activity, or IllegalStateException is thrown before any receiver is
     * registered. Only CHAT registers the compression-result receiver, which onDestroy later
     * unregisters.
     */
    public MoreMapSelectHelper register(Context context, View root, MapType mapType) {
        mapItemType = mapType;
        this.root = root;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            throw new IllegalStateException("context must be activity!");
        }

        if (MapType.CHAT == mapType) {
            reciver = new CompressingReciver();
            mIntentFilter = new IntentFilter("gui.com.lgimagecompressor.message.broadcast");
            this.activity.registerReceiver(reciver, mIntentFilter);
        }
        return this;
    }

    /**
     * Register variant for DYNAMIC use: no receiver is installed, so compressed results are not
     * uploaded automatically.
     */
    public MoreMapSelectHelper register(Context context, View root) {
        this.root = root;
        mapItemType = MapType.DYNAMIC;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            throw new IllegalStateException("context must be activity!");
        }
        return this;
    }

    /**
     * Hides the keyboard, creates the popup once with this helper as its click listener, then
     * initGallery(0) configures GalleryFinal and shows the popup after a delay.
     */
    public void showPopupWindow() {
        ViewUtils.hideSoftware(activity);
        if (mTakePhonePopup == null) {
            mTakePhonePopup = new TakePhonePopup(activity, 0, this);
            LogUtils.i("MoreMapSelect", "==============170========== " + mSelectedList.size());
        }
        mTakePhonePopup.setDeleteVisibility(View.GONE);
        initGallery(0);
    }

    /**
     * size is the number of images the caller already holds; it lowers the gallery's selection
     * limit, for example 9 - 3 = 6.
     */
    public void showPopupWindow(int size) {
        ViewUtils.hideSoftware(activity);
        if (mTakePhonePopup == null) {
            mTakePhonePopup = new TakePhonePopup(activity, 0, this);
            LogUtils.i("MoreMapSelect", "==============180========== " + mSelectedList.size());
        }
        mTakePhonePopup.setDeleteVisibility(View.GONE);
        initGallery(size);
    }

    /**
     * The popup is dismissed after any click, including ids that match neither option.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_camera:
                openCamera();
                break;
            case R.id.tv_popup_album:
                openPhotoAlbum();
                break;
        }
        mTakePhonePopup.dismiss();
    }

    /**
     * Only a CHAT registration creates the receiver, so for DYNAMIC this does nothing.
     */
    public void onDestroy() {
        if (reciver != null) {
            activity.unregisterReceiver(reciver);
        }
    }

    /**
     * Listens for the compression service's broadcast; flag 1 carries the list of compressed
     * ItemMaps. A missing flag reads as -1 and, like any other value, is ignored. In CHAT mode the
     * list is uploaded at once through uploadingChat with mUpListener, and any exception is only
     * printed.
     */
    private class CompressingReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            switch (flag) {
                case 1:
                    try {
                        if (mapItemType == MapType.CHAT) {
                            ArrayList<ItemMap> itemMaps = (ArrayList<ItemMap>) intent
                                    .getSerializableExtra("gui.com.lgimagecompressor.message.result");
                            uploadingChat(itemMaps, mUpListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Rebuilds the global GalleryFinal configuration on each call, so the limit and the
     * preselection reflect the current state. mFunctionConfig is stored here because openCamera
     * and openPhotoAlbum reuse it, and they can run only after the popup appears at the end of
     * this method.
     */
    private void initGallery(int size) {
        //配置主题
        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .setTitleBarBgColor(activity.getResources().getColor(R.color.colorPrimaryDark))
                .setCropControlColor(activity.getResources().getColor(R.color.colorPrimaryDark))
                .setFabNornalColor(activity.getResources().getColor(R.color.colorPrimaryDark))
                .setFabPressedColor(activity.getResources().getColor(R.color.btn_pressed))
                .setCheckSelectedColor(activity.getResources().getColor(R.color.colorPrimaryDark))
                .build();
        //配置功能
        FunctionConfig.Builder builder = new FunctionConfig.Builder();

        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // A positive size lowers the limit by the images already held: max 9 with 2 held gives 7;
        // size 0 keeps the full limit.
        builder.setMutiSelectMaxSize(size > 0 ? mMaxImageSize - size : mMaxImageSize);
        // Passing the current selection makes the album open with those images checked, which is
        // why an album result replaces the list.
        builder.setSelected(mSelectedList);
        //多选进来
        builder.setMutiSelect(true);
        builder.setEnablePreview(true);
        mFunctionConfig = builder.build();

        //配置imageloader
        CoreConfig coreConfig = new CoreConfig.Builder(activity, imageLoader, themeConfig)
                .setFunctionConfig(mFunctionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .build();
        // GalleryFinal keeps this configuration globally, so it must be set before the camera or
        // album is opened.
        GalleryFinal.init(coreConfig);
        // The popup is shown 300 ms later on the main thread, centered on root, because
        // showAtLocation touches views.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mTakePhonePopup.showAtLocation(root, Gravity.CENTER, 0, 0));
    }

    //聊天中用一次压缩后, 多次上传
    private void compress(List<PhotoInfo> result) {
        // Each selected photo is sent to the compression service as its own action, all with the
        // same limit of 200. Results come back through the broadcast handled by
        // CompressingReciver. The whole current selection is passed in, not only the newest
        // result.
        for (int i = 0, len = result.size(); i < len; i++) {
            ItemMap param = new ItemMap();
            param.setMaxFileSize(200);
            param.setOriginFilePath(result.get(i).getPhotoPath());
            CompressorIntentService.startActionCompress(activity, param);
        }
    }

    /*
     * 逐张上传, 每张成功后单独回调
     * */
    public void uploadingChat(final ArrayList<ItemMap> itemMaps, final
    OnUploadingServiceListener listener) {
        // Nothing happens at all when listener is null; when offline it gets one onError and no
        // upload starts.
        if (listener != null) {
            if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
                listener.onError("网络异常,请检查网络!");
                return;
            } else {
                // Each image here is reported on its own, so the shared count is reset but not
                // used.
                count = 0;
                // Every file starts its own upload at once; completions may arrive in any order.
                for (int i = 0, len = itemMaps.size(); i < len; i++) {
                    final ItemMap itemMap = itemMaps.get(i);
                    PutObjectRequest putObjectRequest = new PutObjectRequest(ALI_BUCKET_NAME,
                            itemMap.getObjectKey(), itemMap.getOutPath());
                    OssManager.getInstance().uploadWithMuch(putObjectRequest, new
                            OSSCompletedCallback() {
                                @Override
                                public void onSuccess(OSSRequest request, OSSResult result) {
                                    // Posted through root so the listener runs on the main thread.
                                    // The last argument is the batch size, not a progress index:
                                    // with 3 files each call gets 3.
                                    root.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onSuccessByOneToOne(itemMap.getFileUrl(),
                                                    itemMap.getObjectKey(), itemMap.getOutPath(),
                                                    len);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(OSSRequest request, ClientException cliException,
                                                      ServiceException serException) {
                                    // Called on the upload callback's thread, unlike the success
                                    // path, and other uploads in the batch keep going.
                                    listener.onError("发送失败,请重试...");
                                }
                            });
                }
            }
        }
    }

    /**
     * Completion counter shared by the batch upload methods; each resets it to zero before
     * starting its uploads.
     */
    private int count = 0;

    /*
       发表动态等一次上传多张图片, 或还有其他文本, 最后拼接的适用
     */

    public void uploading(ArrayList<ItemMap> itemMaps, final
    OnUploadingServiceListener listener) {
        // When offline the listener gets one onError and no upload starts.
        if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
            listener.onError("网络异常,请检查网络!");
            return;
        } else {
            count = 0;
            final int len = itemMaps.size();
            for (int i = 0; i < len; i++) {
                final ItemMap itemMap = itemMaps.get(i);
                PutObjectRequest putObjectRequest = new PutObjectRequest(ALI_BUCKET_NAME,
                        itemMap.getObjectKey(), itemMap.getOutPath());
                OssManager.getInstance().uploadWithMuch(putObjectRequest, new
                        OSSCompletedCallback() {
                            @Override
                            public void onSuccess(OSSRequest request, OSSResult result) {
                                // The increment is done under the instance lock and captured
                                // before posting, so each Runnable sees its own position even when
                                // uploads finish on different threads.
                                final int reached;
                                synchronized (MoreMapSelectHelper.this) {
                                    reached = ++count;
                                }
                                root.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Progress report: empty strings plus how many files have
                                        // finished so far, 1 up to len.
                                        listener.onSuccessByOneToOne("", "", "",
                                                reached);
                                        // Only the upload that brings the count to len reports the
                                        // final result. A failed upload never increments count, so
                                        // after any failure this batch does not reach onSuccess.
                                        // An empty list starts nothing and produces no callback.
                                        if (reached == len) {
                                            StringBuilder sb = new StringBuilder();
                                            // URLs are joined in list order, not completion order,
                                            // each followed by a comma.
                                            for (int i = 0; i < len; i++) {
                                                ItemMap m = itemMaps.get(i);
                                                sb.append(m.getFileUrl()).append(",");
                                            }
                                            // The trailing comma is cut off: URLs a, b, c give
                                            // "a,b,c". The builder is never empty here because len
                                            // is at least 1.
                                            String urls = sb.toString().substring(0, sb.toString
                                                    ().length() - 1);
                                            listener.onSuccess(urls);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(OSSRequest request, ClientException cliException,
                                                  ServiceException serException) {
                                // Failures are posted to the main thread and reported once per
                                // failed file.
                                root.post(() -> listener.onError("发送失败,请重试..."));
                            }
                        });
            }
        }
    }

    /**
     * 一次性上传多图时使用
     */
    @Deprecated
    public void uploadIssueImage(final ArrayList<ItemMap> itemMaps, final
    OnUploadingServiceListener listener) {
        // Connectivity is checked before each file, so going offline mid-loop reports onError and
        // stops, while uploads already started keep running.
        count = 0;
        final int len = itemMaps.size();
        for (int i = 0; i < len; i++) {
            LogUtils.i("MoreMapSelectHelper", "========uploadIssueImage========" + itemMaps.get(i)
                    .getOutPath());
            if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
                listener.onError("网络异常,请检查网络!");
                break;
            } else {
                final PutObjectRequest putObjectRequest = new PutObjectRequest(ALI_BUCKET_NAME,
                        itemMaps.get(i).getObjectKey(), itemMaps.get(i).getOutPath());
                OssManager.getInstance().uploadWithMuch(putObjectRequest, new
                        OSSCompletedCallback() {
                            @Override
                            public void onSuccess(OSSRequest request, OSSResult result) {
                                // Incremented without a lock, and onSuccess is called on the
                                // upload callback's thread rather than through root.
                                count++;
                                if (count == len) {
                                    StringBuilder sb = new StringBuilder();
                                    // Commas are added only between entries: a, b give "a,b".
                                    for (int i = 0; i < len; i++) {
                                        sb.append(itemMaps.get(i).getFileUrl());
                                        if (i < len - 1) {
                                            sb.append(",");
                                        }
                                    }
                                    sb.substring(0, sb.toString().length() - 1);
                                    LogUtils.i("MoreMapSelectHelper", "========uploadIssueImage=====372===" +
                                            count);
                                    listener.onSuccess(sb.toString());
                                }
                            }

                            @Override
                            public void onFailure(OSSRequest request, ClientException cliException,
                                                  ServiceException serException) {
                                listener.onError("发送失败,请稍候重试!");
                            }
                        });
            }
        }
    }

    /**
     * 注意: 发布动态, 提交需求那种情况, 虽然类型为图片选择, 用type字段为多个时, 实际上传的时候,
     * 需要自己拼接Rul为 ["url1","url1"]这样的, 这样在解析的时候才能正确
     *
     * @param itemMaps       待上传的图片
     * @param isAddBrackets, true 加到[], false: 不加
     * @param listener       上传结果回调
     */

    public void uploadBusinessImage(final ArrayList<ItemMap> itemMaps, final boolean
            isAddBrackets, final OnUploadingServiceListener listener) {
        // When offline the listener gets one onError and no upload starts; the success branch
        // calls listener without a null check.
        if (!JudgeNetUtils.isConnected(MyApplication.myApplication)) {
            listener.onError("网络异常,请检查网络!");
            return;
        } else {
            LogUtils.i("uploadBusinessImage", "======= 420 ============ " + itemMaps.size());
            count = 0;
            final int len = itemMaps.size();
            for (int i = 0; i < len; i++) {
                final ItemMap itemMap = itemMaps.get(i);
                final PutObjectRequest putObjectRequest = new PutObjectRequest(ALI_BUCKET_NAME,
                        itemMaps.get(i).getObjectKey(), itemMaps.get(i).getOutPath());
                OssManager.getInstance().uploadWithMuch(putObjectRequest, new
                        OSSCompletedCallback() {
                            @Override
                            public void onSuccess(OSSRequest request, OSSResult result) {
                                // The count is taken under the instance lock so the final-result
                                // check sees a distinct value per completion.
                                final int reached;
                                synchronized (MoreMapSelectHelper.this) {
                                    reached = ++count;
                                }
                                root.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // CHAT reports each file on its own with its URL, key and
                                        // output path, and passes the batch size as the code.
                                        if (MapType.CHAT == mapItemType) {
                                            if (listener != null) {
                                                listener.onSuccessByOneToOne(itemMap
                                                        .getFileUrl(), itemMap.getObjectKey(),
                                                        itemMap.getOutPath(), len);
                                            }
                                        } else {
                                            // Other modes report progress, then on the last
                                            // completion build a list of quoted URLs in list
                                            // order.
                                            listener.onSuccessByOneToOne("", "", "", reached);
                                            if (reached == len) {
                                                StringBuilder sb = new StringBuilder();
                                                // With brackets, URLs a and b give ["a","b"];
                                                // without brackets they give "a","b".
                                                if (isAddBrackets) {
                                                    sb.append("[");
                                                }
                                                for (int i = 0; i < len; i++) {
                                                    sb.append("\"").append(itemMaps.get(i)
                                                            .getFileUrl()).append("\"");
                                                    if (i < len - 1) {
                                                        sb.append(",");
                                                    }
                                                }
                                                if (isAddBrackets) {
                                                    sb.append("]");
                                                }
                                                String urls = sb.toString();
                                                LogUtils.i("uploadBusinessImage", "=======" +
                                                        " 455 " + "============ " + urls);
                                                listener.onSuccess(urls);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(OSSRequest request, ClientException cliException,
                                                  ServiceException serException) {
                                // The listener is null-checked inside the posted Runnable and gets
                                // one onError per failed file.
                                root.post(() -> {
                                    if (listener != null) {
                                        listener.onError("发送失败,请重试...");
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * 进入相册选择图片
     */
    private void openPhotoAlbum() {
        // From API 23 on, camera and storage permissions are requested at runtime through the
        // activity, so the activity must be an AbsBaseActivity or the cast throws
        // ClassCastException. Older versions grant them at install, so the gallery opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((AbsBaseActivity) activity).performRequestPermissions
                    ("", new String[]{Manifest.permission.CAMERA, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE}, 302, new
                            PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Reuses the configuration built by initGallery, so the album opens
                            // with the current selection and limit.
                            GalleryFinal.openGalleryMuti(ALBUM_REQUEST, mFunctionConfig,
                                    hanlderResultCallback);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // The same toast is shown whichever of the two permissions was
                            // refused.
                            Toast.makeText(activity, "请在权限管理界面打开相机权限", Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            GalleryFinal.openGalleryMuti(ALBUM_REQUEST, mFunctionConfig, hanlderResultCallback);
        }
    }

    /**
     * 进入相机拍照
     */
    private void openCamera() {
        // Permission handling matches openPhotoAlbum; only the GalleryFinal call differs.
        LogUtils.i("MoreMapSelect", "=====openCamera===== mSelectedList : " + mSelectedList.size
                ());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((AbsBaseActivity) activity).performRequestPermissions
                    ("", new String[]{Manifest.permission.CAMERA, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE}, 302, new
                            PermissionsResultListener
                            () {
                        @Override
                        public void onPermissionGranted() {
                            GalleryFinal.openCamera(CAMERA_REQUEST, mFunctionConfig,
                                    hanlderResultCallback);
                        }

                        @Override
                        public void onPermissionDenied() {
                            Toast.makeText(activity, "请在权限管理界面打开相机权限", Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            GalleryFinal.openCamera(CAMERA_REQUEST, mFunctionConfig, hanlderResultCallback);
        }
    }

    /**
     * Receives both album and camera results; a null result list is ignored.
     */
    public GalleryFinal.OnHanlderResultCallback hanlderResultCallback = new GalleryFinal
            .OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {

                if (reqeustCode == ALBUM_REQUEST) {
                    // The album was opened with the current selection preselected, so its result
                    // is the full new selection.
                    mSelectedList.clear();
                    mSelectedList.addAll(resultList);
                    LogUtils.i("MoreMapSelect", "========275===== mSelectedList : " +
                            mSelectedList.size() + " ======= resultList : " + resultList.size());
                } else {
                    // A camera result holds only the new shot, so it is added to what was already
                    // selected.
                    mSelectedList.addAll(resultList);
                    LogUtils.i("MoreMapSelect", "========280===== mSelectedList : " +
                            mSelectedList.size() + " ======= resultList : " + resultList.size());
                }

                // The listener gets the whole selection, not just the new images, and always a
                // null extra.
                if (lstener != null) {
                    lstener.onSuccess(mSelectedList, null);
                }

                // Compression starts only when at least one image is selected.
                if (mSelectedList.size() > 0) {
                    compress(mSelectedList);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failures are only logged; the selection and listeners are left unchanged.
            LogUtils.i("MoreMapSelect", "=======273======= " + requestCode + " ============= " +
                    errorMsg + " ========== " + mSelectedList.size());
        }
    };

    /**
     * 上传一张图片
     */

    public void uploading(ItemMap itemMap) {
        // Uploads one file through uploadWithOne. Results go to mUpListener as it stands when the
        // posted Runnable runs, so replacing or removing the listener before completion redirects
        // or drops the result.
        PutObjectRequest putObjectRequest = new PutObjectRequest(ALI_BUCKET_NAME, itemMap
                .getObjectKey(), itemMap.getOutPath());
        OssManager.getInstance().uploadWithOne(putObjectRequest, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                root.post(() -> {
                    if (mUpListener != null) {
                        mUpListener.onSuccess(itemMap.getFileUrl());
                    }
                });
            }

            @Override
            public void onFailure(OSSRequest request, ClientException cliException, ServiceException serException) {
                root.post(() -> {
                    if (mUpListener != null) {
                        mUpListener.onError("发送失败,请重试...");
                    }
                });
            }
        });
    }

    public void setOnUploadingServiceListener(OnUploadingServiceListener listener) {
        // The current listener always matches itself here, so this just clears it before the new
        // one is stored.
        removerOnUploadingServiceListener(mUpListener);
        mUpListener = listener;
    }

    public void removerOnUploadingServiceListener(OnUploadingServiceListener listener) {
        // Clears the field only if the given listener is the current one, so a stale listener
        // cannot remove a newer one.
        if (listener == mUpListener) {
            mUpListener = null;
        }
    }

    /**
     * onSuccess gets one URL or a joined URL string, depending on the upload method. In
     * onSuccessByOneToOne, code is the batch size for per-file chat reports and the number
     * finished so far for progress reports.
     */
    public interface OnUploadingServiceListener {
        void onSuccess(String info);

        void onError(String error);

        /**
         * 一对一时上传成功
         */
        void onSuccessByOneToOne(String url, String info, String outPath, int code);
    }

    /**
     * Notified with the whole selection after each successful pick; extra is always null.
     */
    public interface OnSelectMapListener {
        void onSuccess(List<PhotoInfo> info, String extra);

    }

    public void setSelectMapLstener(OnSelectMapListener lstener) {
        this.lstener = lstener;
    }
}
