/*
 * Connects a chat input bar's emoticon keyboard to four things: emoji insertion, an extra-actions
 * grid (album, camera, red packet), red-packet payment and voice-note uploads to OSS. One
 * constructor drives the full chat keyboard and registers it with the shared MoreMapSelectHelper,
 * whose per-image upload callbacks come back here and are passed on to the OnSelectListener. The
 * other constructor drives an emoji-only keyboard. For the full keyboard, initKeyBoard or
 * initP2PKeyBoard must run first, because they build the gallery config that the album and camera
 * calls reuse. The host activity forwards onActivityResult so that a filled-in red packet is paid
 * over HTTP and then sent as a chat message.
 */
package com.welvira.jkhz.utils.helper.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.listener.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.SimpleUserdefEmoticonsKeyBoard;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.modules.message.bean.SendRedPacket;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.modules.person.other.FillRedPacketActivity;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ThreadUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import sj.keyboard.adpater.SimpleUserDefAppsGridView;
import sj.keyboard.adpater.SimpleUserDefP2PGridView;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.SimpleCommonUtils;
import sj.keyboard.widget.FuncLayout;

/**
 * Receives function-panel callbacks from the keyboard and upload callbacks from
 * MoreMapSelectHelper. Only one of keyboard and mBusKeyboard is set, depending on which
 * constructor ran.
 */
public class KeyBoardHeleper implements FuncLayout.OnFuncKeyBoardListener, MoreMapSelectHelper.OnUploadingServiceListener {

    private Context context;
    private PhotoInfo photoInfo;
    SimpleUserdefEmoticonsKeyBoard keyboard;
    private MoreMapSelectHelper mMoreMapSelectHelper;
    private String url;
    private FunctionConfig mFunctionConfig;
    private OnSelectListener listener;
    /**
     * Member count passed to the red-packet screen, by the group keyboard only. It stays 0 unless
     * setGroupNumber is called before the grid item is tapped.
     */
    private int mGroupNumber = 0;
    private ArrayList<PhotoInfo> mSelectedList = new ArrayList<>();

    /**
     * Registers the keyboard with the shared helper in chat mode. Call initKeyBoard or
     * initP2PKeyBoard afterwards to fill the panels.
     */
    public KeyBoardHeleper(SimpleUserdefEmoticonsKeyBoard keyboard, Context context) {
        this.keyboard = keyboard;
        this.context = context;
        mMoreMapSelectHelper = MoreMapSelectHelper.getHelper();
        mMoreMapSelectHelper.register(context, keyboard, MoreMapSelectHelper.MapType.CHAT);
    }

    public void setGroupNumber(int number) {
        mGroupNumber = number;
    }

    public void initKeyBoard() {
        initGallery();
        SimpleCommonUtils.initEmoticonsEditText(keyboard.getEtChat());
        // Emoji taps are routed through disposeData, which edits this keyboard's text field.
        keyboard.setAdapter(SimpleCommonUtils.getCommonAdapter(context, (o, actionType, isDelBtn) -> disposeData(o, actionType, isDelBtn)));
        keyboard.addOnFuncKeyBoardListener(this);
        SimpleUserDefAppsGridView itemView = new SimpleUserDefAppsGridView(context);
        keyboard.addFuncView(itemView);
        // Position 0 opens the album, 1 the camera and 2 the red-packet screen; other positions do
        // nothing. Until the IM login has succeeded, a login prompt is shown instead.
        itemView.setOnGridViewItemClickListener((view, position) -> {
            if (!LoginImManager.getInstance().isLoginSuccess()) {
                ViewUtils.showLogoFF(context, keyboard);
            } else {
                // Set on every tap, so this helper is the one that receives the upload results for
                // the images picked next, even after removerListener has run.
                mMoreMapSelectHelper.setOnUploadingServiceListener(this);
                switch (position) {
                    case 0:
                        openPhotoAlbum(context);//打开相册
                        break;
                    case 1:
                        openCamera(context);//打开相机
                        break;
                    case 2:
                        Intent intent = new Intent(context, FillRedPacketActivity.class);
                        // The group variant passes mode 2 plus the member count, while
                        // initP2PKeyBoard passes mode 3 and no count.
                        intent.putExtra("fill_red_packet", 2);
                        intent.putExtra("group_person_number", mGroupNumber);
                        ((Activity) context).startActivityForResult(intent, 101);
                        break;
                }
            }
        });
    }

    /**
     * One-to-one chat variant of initKeyBoard; only the extras sent to the red-packet screen
     * differ.
     */
    public void initP2PKeyBoard() {
        initGallery();
        SimpleCommonUtils.initEmoticonsEditText(keyboard.getEtChat());
        keyboard.setAdapter(SimpleCommonUtils.getCommonAdapter(context, (o, actionType, isDelBtn) -> disposeData(o, actionType, isDelBtn)));
        keyboard.addOnFuncKeyBoardListener(this);
        SimpleUserDefP2PGridView itemView = new SimpleUserDefP2PGridView(context);
        keyboard.addFuncView(itemView);
        itemView.setOnGridViewItemClickListener((view, position) -> {
            if (!LoginImManager.getInstance().isLoginSuccess()) {
                ViewUtils.showLogoFF(context, keyboard);
            } else {
                mMoreMapSelectHelper.setOnUploadingServiceListener(this);
                switch (position) {
                    case 0:
                        openPhotoAlbum(context);//打开相册
                        break;
                    case 1:
                        openCamera(context);//打开相机
                        break;
                    case 2:
                        Intent intent = new Intent(context, FillRedPacketActivity.class);
                        intent.putExtra("fill_red_packet", 3);
                        ((Activity) context).startActivityForResult(intent, 101);
                        break;
                }
            }
        });
    }

    /**
     * Detaches this helper from the shared MoreMapSelectHelper so it stops getting upload results;
     * the next grid tap attaches it again.
     */
    public void removerListener() {
        mMoreMapSelectHelper.removerOnUploadingServiceListener(this);
    }

    @Override
    public void OnFuncPop(int height) {
    }

    private SimpleBusdefEmoticonsKeyBoard mBusKeyboard;

    /**
     * Emoji-only setup: keyboard, mMoreMapSelectHelper and mFunctionConfig are left unset, so only
     * emoji handling through disposeBusData is wired here.
     */
    public KeyBoardHeleper(Context context, SimpleBusdefEmoticonsKeyBoard keyboard) {
        this.context = context;
        this.mBusKeyboard = keyboard;
        initEmojiOnly();
    }

    /**
     * Installs the emoji adapter and panel listener on the bus keyboard; the constructor calls it
     * once.
     */
    public void initEmojiOnly() {
        SimpleCommonUtils.initEmoticonsEditText(mBusKeyboard.getEtChat());
        mBusKeyboard.setAdapter(SimpleCommonUtils.getCommonAdapter(context, (o, actionType, isDelBtn) -> disposeBusData(o, actionType, isDelBtn)));
        //这里只有表情的键盘, 表情面板的点击事件自行实现
        mBusKeyboard.addOnFuncKeyBoardListener(this);
    }

    /**
     * 表情点击回调
     *
     * @param o          如果是大表情为EmoticonEntity, 否则为EmojiBean
     * @param actionType 点击类型
     * @param isDelBtn   是否为删除按钮
     */
    final void disposeData(Object o, int actionType, boolean isDelBtn) {
        // The delete key removes the content before the cursor via delClick, whatever o holds.
        if (isDelBtn) {
            SimpleCommonUtils.delClick(keyboard.getEtChat());
        } else {
            if (o == null) {
                return;
            }
            if (actionType == Constant.EMOTICON_CLICK_BIGIMAGE) {
                if (o instanceof EmoticonEntity) {
                }
            } else {
                // A small emoji supplies its character through EmojiBean.emoji and other emoticon
                // entities through getContent. An empty result inserts nothing.
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start without replacing any selected range. For
                // example, cursor in "ab|c" plus emoji X gives "abXc".
                int index = keyboard.getEtChat().getSelectionStart();
                Editable editable = keyboard.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    }

    /**
     * Same handling as disposeData, but it edits the emoji-only keyboard's field.
     */
    final void disposeBusData(Object o, int actionType, boolean isDelBtn) {
        if (isDelBtn) {
            SimpleCommonUtils.delClick(mBusKeyboard.getEtChat());
        } else {
            if (o == null) {
                return;
            }
            if (actionType == Constant.EMOTICON_CLICK_BIGIMAGE) {
                if (o instanceof EmoticonEntity) {
                }
            } else {
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = mBusKeyboard.getEtChat().getSelectionStart();
                Editable editable = mBusKeyboard.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    }


    /**
     * A null intent is ignored. Only request code 101 together with result code 101 triggers
     * payment, reading the count, amount, description and type as strings.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        if (requestCode == 101 && resultCode == 101) {
            String type = data.getStringExtra("TYPE");
            String number = data.getStringExtra("NUM");
            String money = data.getStringExtra("MONEY");
            String desc = data.getStringExtra("desc");
            payRedPacket(number, money, desc, type);
        }
    }

    /**
     * Creates the red packet on the server, then sends the returned id as a custom message through
     * the host's send helper. Nothing is sent unless the context is a GroupChatActivity or a
     * ChatActivity.
     */
    private void payRedPacket(String number, String money, String desc, String type) {
        new HttpManager(context, new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                // The response must carry a data object with an id; the id becomes the message
                // payload.
                SendRedPacket sendRedPacket = new Gson().fromJson(result, SendRedPacket.class);
                String redPacketID = sendRedPacket.getData().getId();
                // 发送一个自定义红包消息
                if (context instanceof GroupChatActivity) {
                    ((GroupChatActivity) context).sendMessageHelper.sendRedPacket(redPacketID, TextUtils.isEmpty(desc) ? "恭喜发财，大吉大利" : desc);
                } else if (context instanceof ChatActivity) {
                    ((ChatActivity) context).mSendMessageHelper.sendP2PRedPacket(redPacketID, TextUtils.isEmpty(desc) ? "恭喜发财，大吉大利" : desc);
                }

            }

            @Override
            public void onError(Object e) {
                super.onError(e);
            }
        }).doHttpActivityDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                // Type "0" is sent as "1", and every other value, including null, is sent as "0".
                return methods.giveRedPacket(money, number, desc, TextUtils.equals("0", type) ? "1" : "0");
            }
        }.setShowProgress(true));
    }

    /**
     * Builds the theme colours and selection options, then passes them to GalleryFinal through a
     * static init. mFunctionConfig is kept because openPhotoAlbum and openCamera pass it on every
     * call.
     */
    private void initGallery() {
        ThemeConfig themeConfig = new ThemeConfig.Builder()
                //支持修改主题颜色
                .setTitleBarBgColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setCropControlColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setFabNornalColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setFabPressedColor(context.getResources().getColor(R.color.btn_pressed))
                .setCheckSelectedColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .build();

        //配置功能
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        //配置imageloader
        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        builder.setMutiSelect(true);
        // Caps one pick at 9 photos, with preview enabled.
        builder.setMutiSelectMaxSize(9);
        builder.setEnablePreview(true);
        mFunctionConfig = builder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(context, imageLoader, themeConfig)
                .setFunctionConfig(mFunctionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .build();
        GalleryFinal.init(coreConfig);
    }

    @Override
    public void OnFuncClose() {
        // Closing the function panel hides the soft keyboard of the full keyboard.
        EmoticonsKeyboardUtils.closeSoftKeyboard(keyboard);
    }

    /**
     * Uploads a recorded file to the OSS bucket. The listener receives the public URL, the local
     * file and the rounded length on the main thread, and only on success, since the callback
     * overrides onSuccess alone.
     */
    public void uploadingVoice(float seconds, String recorderFile, onUploadingVoiceListener listener) {
        // Rounds to whole seconds, e.g. 3.6 becomes 4 and 3.4 becomes 3.
        int second = Math.round(seconds);
        // Name prefix is epoch seconds plus a five-digit random in 10000..19999 plus "__". For
        // example, random 0.5 gives 0.5*9999+10000 = 14999.5, truncated to 14999, so the key ends
        // "<seconds>14999__4__.mp3".
        String timesTamp = String.valueOf((int) (System.currentTimeMillis() / 1000)) + (int) (Math.random() * 9999 + 10000) + "__";
        final String mAudioKey = "chat/" + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + second + "__.mp3";
        // Built from the same timestamp and length as the key, so the reported URL names the
        // object just uploaded.
        final String mAudioUrl = Constant.getOssUrl("welvira-yaoyue-uploads-1", "http://welvira-yaoyue-uploads-1.oss-cn-hangzhou.aliyuncs.com/chat/" + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + second + "__.mp3");
        PutObjectRequest putObjectRequest = new PutObjectRequest("welvira-yaoyue-uploads-1", mAudioKey, recorderFile);
        OssManager.getInstance().uploadAudio(putObjectRequest, new SimpleOSSCompletedCallback() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                if (listener != null)
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        listener.onVoice(mAudioUrl, new File(recorderFile), second);
                    }, 10);

            }
        });

    }

    /**
     * URL of the most recent uploadVoice call; each call overwrites it.
     */
    private String mRecordUrl = "";

    /**
     * Same upload as uploadingVoice, but it takes whole seconds already and uses a six-digit
     * random part.
     */
    public void uploadVoice(int second, String filePath, onUploadingVoiceListener listener) {
        // (random*9+1)*100000 lies in [100000, 1000000). For example, random 0.5 gives
        // (4.5+1)*100000 = 550000, so the prefix reads "<seconds>550000__".
        String timesTamp = String.valueOf(System.currentTimeMillis() / 1000) + (int) ((Math.random() * 9 + 1) * 100000) + "__";
        mRecordUrl = Constant.getOssUrl("welvira-yaoyue-uploads-1", "http://welvira-yaoyue-uploads-1.img-cn-hangzhou.aliyuncs.com/chat/" + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + second + "__.mp3");
        // The callback captures this local copy, so a second upload started before the first
        // finishes cannot change the URL reported for the first.
        final String recordUrl = mRecordUrl;
        String objectKey = "chat" + File.separator + SharePrefUtils.getInstance().getIm_Account() + File.separator +
                timesTamp + second + "__" + ".mp3";
        PutObjectRequest put = new PutObjectRequest("welvira-yaoyue-uploads-1", objectKey, filePath);
        OssManager.getInstance().uploadAudio(put, new SimpleOSSCompletedCallback() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                if (listener != null)
                    Observable.timer(10, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    LogUtils.i("123", "=====uploadVoice====2===" + ThreadUtils.isMainThread());
                                    listener.onVoice(recordUrl, new File(filePath), second);
                                }
                            });

            }
        });
    }


    /**
     * On Marshmallow and later it asks for camera and storage permission (request code 302), so
     * context must be an AbsBaseActivity; a denial does nothing. Picked images go to the shared
     * helper's result callback.
     */
    public void openPhotoAlbum(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((AbsBaseActivity) context).performRequestPermissions("",
                    new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    302, new PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {

                            // Gallery request code 10 with mFunctionConfig, which is null unless
                            // initGallery has run.
                            GalleryFinal.openGalleryMuti(10, mFunctionConfig, mMoreMapSelectHelper.hanlderResultCallback);
                        }

                        @Override
                        public void onPermissionDenied() {
                        }
                    });
        } else {
            GalleryFinal.openGalleryMuti(10, mFunctionConfig, mMoreMapSelectHelper.hanlderResultCallback);
        }
    }


    /**
     * Mirrors openPhotoAlbum but opens the camera, with gallery request code 11.
     */
    private void openCamera(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((AbsBaseActivity) context).performRequestPermissions("",
                    new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    302, new PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            GalleryFinal.openCamera(11, mFunctionConfig, mMoreMapSelectHelper.hanlderResultCallback);
                        }

                        @Override
                        public void onPermissionDenied() {
                        }
                    });
        } else {
            GalleryFinal.openCamera(11, mFunctionConfig, mMoreMapSelectHelper.hanlderResultCallback);
        }
    }

    @Override
    public void onSuccess(String mUrls) {

    }

    /**
     * Called for each uploaded image. An empty URL or a missing listener drops it; otherwise the
     * call is posted onto the keyboard view's queue, so OnImage runs on the UI thread with the
     * remote URL and the local path.
     */
    @Override
    public void onSuccessByOneToOne(String url, String objKey, String filePath, int successCount) {
        if (!TextUtils.isEmpty(url)) {
            if (listener != null) {
                keyboard.post(() -> listener.OnImage(url, filePath));
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
    }

    /**
     * Must be set before images are picked, or their upload results are dropped.
     */
    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        public void onClick(int pos);

        public void OnImage(String url, String path);
    }

    /**
     * Forwards teardown to the shared helper.
     */
    public void onDestroy() {
        mMoreMapSelectHelper.onDestroy();
    }

    /**
     * Receives the uploaded URL, the local recording and its length in seconds, passed as max.
     */
    public interface onUploadingVoiceListener {
        public void onVoice(String url, File file, int max);
    }
}
