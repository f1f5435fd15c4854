/*
 * Builds share payloads for the WeChat, QQ, QQ Zone and Weibo SDKs and reports each share's
 * outcome to listeners. registerShare must run first, because it stores the host activity and
 * creates the SDK API objects that every send method uses. Each send method pairs a title with a
 * link from formatShareStr and a summary from getShareContent, whose text depends on mShareType
 * and the target platform; mShareFile supplies the thumbnail and falls back to a bundled asset.
 * Outcomes arrive through QQShareListener (via onActivityResult), the "WX_SHARE" broadcast caught
 * by ShareReceiver, or the Weibo onResponse callback. The handleShareCallback methods then post
 * the share to the server through HttpManager.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxlife.RxAppCompatActivity;
import com.welvira.jkhz.base.rxlife.RxFragment;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.popup.GetHongbaoPopupWindow;
import com.welvira.jkhz.define.popup.HongbaoNoMoneyPopupWindow;
import com.welvira.jkhz.modules.business.other.ChoiceShareActivity;
import com.welvira.jkhz.modules.business.other.RemindActivity;
import com.welvira.jkhz.modules.invitation.bean.WechatFriendBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShareHelper implements IWeiboHandler.Response {
    public Tencent mTencent;
    public IWXAPI mIWXAPI;
    /**
     * Selects the summary and URL style in getShareContent and formatShareStr; it holds one of the
     * type strings below, and APP is the default.
     */
    private String mShareType = APP;
    /**
     * Static, so it is shared by every instance; the last registerShare call replaces it for all
     * of them.
     */
    private static IWeiboShareAPI mWeiboAPI;
    private static HashMap<String, String> hashMap;
    private Activity activity;
    private OnShareListener listener;
    /**
     * Module codes passed to sendMessageToWechat and stored through SharePrefUtils.setModule
     * before the share is sent.
     */
    public static final String MODULE_COMMENTS = "1";
    public static final String MODULE_YAOYUE = "2";
    public static final String MODULE_APP = "3";
    public static final String MODULE_ALLIANCE = "4";
    public static final String MODULE_GROUP_LIST = "5";
    public static final String MODULE_GROUP_INFO = "6";
    public static final String MODULE_GROUP_NOTE = "7";

    /**
     * Values for mShareType. They also become the type parameter of the share URL, except
     * COLLEGE_CMS, which formatShareStr maps to MOMENT.
     */
    public static final String MOMENT = "momment";
    public static final String COLLEGE_CMS = "business";
    public static final String CARD = "card";
    public static final String GROUP_NOTE = "note";
    public static final String GROUP_LIST = "grouplist";
    public static final String GROUP_INFO = "groupinfo";
    public static final String APPLICATION = "application";

    /**
     * Holds the same value as MODULE_COMMENTS.
     */
    public static final String MODULE_MOMENTS = "1";

    /**
     * Platform codes reported to the listeners. MODULE_ALLIANCE also holds "4", so getShareContent
     * checks against it match PLATFORM_QQ_ZONE.
     */
    public static final String PLATFORM_WECHAT_FRIEND = "1";
    public static final String PLATFORM_WECHAT_CIRCLE = "2";
    public static final String PLATFORM_QQ_FRIEND = "3";
    public static final String PLATFORM_QQ_ZONE = "4";
    public static final String PLATFORM_WEIBO = "5";
    /**
     * Positional format for the share link: type, then id, then sid. For example, type "card", id
     * "12" and empty sid give "public_share.html?type=card&id=12&sid=".
     */
    public static final String SHARE_URL="public_share.html?type=%1$s&id=%2$s&sid=%3$s";

    public static final String APP = "jk_group";
    /**
     * Image used as the share thumbnail. It is filled asynchronously by getShareFile and
     * setShareFile, and when it is null the send methods fall back to getDefaultShareFile.
     */
    public File mShareFile = null;

    /**
     * Static reference that getShareHelper replaces each time; onDestroy only checks that it is
     * non-null.
     */
    private static ShareHelper shareHelper;

    public ShareReceiver shareReceiver;
    /**
     * Set when the WeChat receiver is registered, so onDestroy knows it must unregister it.
     */
    private boolean flag = false;
    /**
     * Receives QQ results forwarded by onActivityResult. Each outcome is reported 600 ms later on
     * the main thread, and cancel is reported as an error, just as a failure is.
     */
    public IUiListener QQShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (listener != null) {
                LogUtils.i("WXEntryActivity", "=========WXEntryActivity========onComplete=====");
                Observable.timer(600, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                listener.onShareSuccess(mPlatform);
                            }
                        });
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (listener != null) {
                LogUtils.i("WXEntryActivity", "=========WXEntryActivity========onError=====" + uiError.errorDetail + "===" + uiError.errorMessage);
                Observable.timer(600, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                listener.onShareError(mPlatform);
                            }
                        });
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                LogUtils.i("WXEntryActivity", "=========WXEntryActivity========onCancel=====");
                Observable.timer(600, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                listener.onShareError(mPlatform);
                            }
                        });
            }
        }
    };
    /**
     * Platform code of the current share, read by QQShareListener and ShareReceiver. Only
     * sendMessageToQQII and the two WeChat send methods set it.
     */
    private String mPlatform = "";

    /**
     * Summary text. setShareContent seeds it and getShareContent overwrites it, so each
     * getShareContent call starts from the previous result.
     */
    private String content = "";
    private String mUName = "";

    public void setShareType(String type) {
        this.mShareType = type;
    }

    private ShareHelper() {

    }

    /**
     * Every call builds a fresh instance and stores it in the static field, so callers must keep
     * the returned object and call registerShare on it.
     */
    public static ShareHelper getShareHelper() {
        shareHelper = new ShareHelper();
        return shareHelper;
    }


    /**
     * Parses the server JSON and picks a popup from is_accept: 0 shows GetHongbaoPopupWindow with
     * the reward, 1 shows HongbaoNoMoneyPopupWindow with false, and -1 shows it with true. Any
     * other value shows nothing.
     */
    public static void shareWechatCircle(@NonNull String mAvatar, @NonNull String mUserName, @NonNull String result, @NonNull View root, @NonNull Context context) {
        WechatFriendBean bean = new Gson().fromJson(result, WechatFriendBean.class);
        int bIsAccept = bean.getData().getIs_accept();
        bean.getData().getBalance_available();
        String reward = bean.getData().getReward();
        if (0 == bIsAccept) {
            new GetHongbaoPopupWindow(mAvatar, mUserName, reward, root, context);
        } else if (1 == bIsAccept) {
            new HongbaoNoMoneyPopupWindow(context, false, root);
        } else if (-1 == bIsAccept) {
            new HongbaoNoMoneyPopupWindow(context, true, root);
        }
    }

    /**
     * Must run before any send method, because it sets activity, mWeiboAPI, mTencent and mIWXAPI.
     * When the activity is being recreated, it also lets the Weibo SDK deliver a pending response
     * to onResponse.
     */
    public void registerShare(Activity activity, Bundle savedInstanceState, int shareType) {
        this.activity = activity;
        SharePrefUtils.getInstance().setShareType(shareType);
        mWeiboAPI = WeiboShareSDK.createWeiboAPI(activity, activity.getString(R.string.weibo_app_id));
        mWeiboAPI.registerApp();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        mIWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        if (savedInstanceState != null) {
            mWeiboAPI.handleWeiboResponse(activity.getIntent(), this);
        }
    }

    /**
     * Registers the receiver at most once. Calling it again only sets flag, because shareReceiver
     * stays non-null until onDestroy clears it.
     */
    public void registerWxShareReceiver() {
        flag = true;
        if (shareReceiver == null) {
            LogUtils.i("register : ---->> " + activity.getClass().getName());
            shareReceiver = new ShareReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WX_SHARE");
            activity.registerReceiver(shareReceiver, intentFilter);
        }
    }

    /**
     * Only builds the QQ friend bundle, leaving the actual share to the caller. It returns null
     * when SharePrefUtils reports QQ as absent, so callers must check for null.
     */
    public Bundle sendMessageToQQII(String title, String momentId, String sid) {


        Bundle bundle = null;
        if (SharePrefUtils.getInstance().isQQExist()) {
            bundle = new Bundle();
            // Lets QQShareListener report the result as PLATFORM_QQ_FRIEND.
            mPlatform = "3";
            if (mShareFile == null)
                mShareFile = getDefaultShareFile(activity);
            String t = title;
            // Titles are cut to their first 30 characters, so a 45-character title keeps
            // characters 0 to 29.
            if (title.length() > 30) {
                t = title.substring(0, 30);
            }
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, mShareFile.getAbsolutePath());
            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, t);
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, getShareContent(PLATFORM_QQ_FRIEND));
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, formatShareStr(momentId, sid));
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        }
        return bundle;
    }
    /**
     * Strips HTML markup from the text before storing it. getShareContent keeps this text for the
     * business and group types and appends to it for moments and group notes.
     */
    public void setShareContent(String Content, String name) {
        LogUtils.i("ShareHelper", "====setShareContent====" + " content : " + Content);
        content = Html.fromHtml(Content).toString();
        mUName = name;
    }

    /**
     * Builds the summary from mShareType, the platform and the profile fields saved in
     * SharePrefUtils, stores it in content and returns it cut to 40 characters.
     */
    private String getShareContent(String platform) {
        String realName = TextUtils.isEmpty(SharePrefUtils.getInstance().getRealName()) ? "" : SharePrefUtils.getInstance().getRealName();
        String company = TextUtils.isEmpty(SharePrefUtils.getInstance().getCompany()) ? "" : SharePrefUtils.getInstance().getCompany();
        String position = TextUtils.isEmpty(SharePrefUtils.getInstance().getPosition()) ? "" : SharePrefUtils.getInstance().getPosition();
        if (TextUtils.equals(CARD, mShareType)) {
            String headText = mUName + " 的健康汇销名片";
            String contentText = "点击查看详:" + (TextUtils.isEmpty(company) ? "" : (company + ".")) + (TextUtils.isEmpty(position) ? "" : (position + ".")) + (TextUtils.isEmpty(realName) ? "" : realName) + " 邀请您加入80万行业资源平台,找讲师、找厂家、找经销商就上健康汇销!";
            // This matches WeChat timeline ("2") and also "4", which is the QQ Zone platform code.
            if (TextUtils.equals(PLATFORM_WECHAT_CIRCLE, platform) || TextUtils.equals(MODULE_ALLIANCE, platform)) {
                content = headText + "," + "点击查看详;80万健康行业资源平台邀请您加入";
            } else {
                content = contentText;
            }
        } else if (TextUtils.equals(MOMENT, mShareType)) {
            String headText = String.format(activity.getResources().getString(R.string.share_no_hongbao_no_content), mUName);
            String contentText = "健康产业APP：" + (TextUtils.isEmpty(company) ? "" : (company + ".")) + (TextUtils.isEmpty(position) ? "" : (position + ".")) + (TextUtils.isEmpty(realName) ? "" : realName) + "在分享动态、邀请您也来分享!";
            if (TextUtils.equals(PLATFORM_WECHAT_CIRCLE, platform)) {
                // When content holds only whitespace, the localized head text is used in its
                // place; otherwise the stored content is kept and the invitation text is appended
                // after a comma.
                content = TextUtils.isEmpty(content.trim()) ? headText + "," + contentText : content + "," + contentText;
            } else {
                content = contentText;
            }
        } else if (TextUtils.equals(COLLEGE_CMS, mShareType)
                || TextUtils.equals(GROUP_LIST, mShareType)
                || TextUtils.equals(GROUP_INFO, mShareType)) {
            // 保持已设置的内容
        } else if (TextUtils.equals(GROUP_NOTE, mShareType)) {
            LogUtils.i("ShareHelper", "======0======" + content + " ======= " + mShareType);
            String headText = activity.getResources().getString(R.string.share_group_notice);
            String contentText = "健康产业APP：" + (TextUtils.isEmpty(company) ? "" : (company + ".")) + (TextUtils.isEmpty(position) ? "" : (position + ".")) + (TextUtils.isEmpty(realName) ? "" : realName) + "在分享群公告、邀请您也来分享!";
            if (TextUtils.equals(PLATFORM_WECHAT_CIRCLE, platform)
                    || TextUtils.equals(MODULE_ALLIANCE, platform)) {
                content = TextUtils.isEmpty(content.trim()) ? headText + "," + contentText : content + "," + contentText;
                LogUtils.i("ShareHelper", "======1======" + content + " ========= con : " + headText + " ======== conn : " + contentText);
            } else {
                content = contentText;
                LogUtils.i("ShareHelper", "======2======" + content);
            }
        } else if (TextUtils.equals(APP, mShareType)) {

            // Fills the join_to_jkhx_app resource with the real name and the current content.
            content = String.format(activity.getString(R.string.join_to_jkhx_app), realName, content);

        } else {
            String contentText = "80万行业资源平台,找讲师、找厂家、找经销商就上健康汇销!";
            content = String.format(activity.getString(R.string.join_to_jkhx_default_app), realName);
            if (TextUtils.equals(PLATFORM_WECHAT_CIRCLE, platform)) {

                content = content + "," + contentText;
            } else {

                content = contentText;
            }
        }
        // For example, a 55-character result becomes its first 40 characters. Because content is
        // overwritten, a later call appends to this shortened text.
        content = content.length() > 40 ? content.substring(0, 40) : content;
        return content;
    }

    public void sendMessageToQQZone(String title, String momentId) {

        // Uses the cached mShareFile and an empty sid.
        sendMessageToQQZone(mShareFile, title, momentId, "");
    }

    /**
     * Unlike sendMessageToQQZoneII, this shares directly through mTencent with its own listener.
     * Cancel only logs, so the listener hears nothing, and mPlatform is left unchanged.
     */
    public void sendMessageToQQZone(File shareFile, String title, String momentId, String sid) {


        final Bundle params = new Bundle();
        if (shareFile == null)
            shareFile = getDefaultShareFile(activity);
        String t = title;
        if (title.length() > 30) {
            t = title.substring(0, 30);
        }
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareFile.getAbsolutePath());
        params.putString(QQShare.SHARE_TO_QQ_TITLE, t);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, getShareContent(PLATFORM_QQ_ZONE));
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, formatShareStr(momentId, sid));
        // Asks the QQ SDK to open the QQ Zone share dialog automatically.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        mTencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                LogUtils.i("share qqZone分享成功" + o.toString());
                if (listener != null) {
                    listener.onShareSuccess(PLATFORM_QQ_ZONE);
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (listener != null) {
                    listener.onShareError(PLATFORM_QQ_ZONE);
                }
                LogUtils.i("share qqZone分享失败");
            }

            @Override
            public void onCancel() {
                LogUtils.i("share qqZone取消");
            }
        });
    }

    /**
     * Builds the QQ Zone bundle without sending it and returns null when QQ is reported absent. It
     * does not set mPlatform, so QQShareListener reports whatever code was set last.
     */
    public Bundle sendMessageToQQZoneII(String title, String momentId, String sid) {

        Bundle bundle = null;
        if (SharePrefUtils.getInstance().isQQExist()) {
            bundle = new Bundle();


            if (mShareFile == null)
                mShareFile = getDefaultShareFile(activity);
            String t = title;
            if (title.length() > 30) {
                t = title.substring(0, 30);
            }
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, mShareFile.getAbsolutePath());
            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, t);
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, getShareContent(PLATFORM_QQ_ZONE));
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, formatShareStr(momentId, sid));
            bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        return bundle;
    }

    /**
     * Shares to a WeChat chat only when WeChat is installed and reports API support above 0;
     * otherwise it shows a toast.
     */
    public void sendMessageToWechat(String title, String momentId, String module, String platform) {
        if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() > 0) {
            sendMessageToWechat(mShareFile, title, momentId, "", module, platform);
        } else {
            showSnackbarUtil("您没有安装微信,请先安装微信!");
        }
    }

    /**
     * Saves the moment id, module and platform to SharePrefUtils and mPlatform before sending, and
     * registers the "WX_SHARE" receiver that later reports the result.
     */
    public void sendMessageToWechat(File shareFile, String title, String momentId, String sid, String module, String platform) {
        registerWxShareReceiver();
        SharePrefUtils.getInstance().setPk(momentId);
        SharePrefUtils.getInstance().setModule(module);
        SharePrefUtils.getInstance().setPlatform(platform);
        mPlatform = platform;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = formatShareStr(momentId, sid);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        String t = title;
        if (title.length() > 30) {
            t = title.substring(0, 30);
        }
        msg.title = t;
        LogUtils.i("ShareHelper", "=====sendMessageToWechat======" + "title : " + t + "==========" + "shareFile : " + (shareFile == null));
        msg.description = getShareContent(PLATFORM_WECHAT_FRIEND);
        // Thumbnail fallback order: the given file, then the default asset copy, then the asset
        // cached by OKHttpUtils. The result is then thumbnailed and scaled to 150x150.
        Bitmap bmp = BitmapFactory.decodeFile(shareFile == null ? getDefaultShareFile(activity).getAbsolutePath() : shareFile.getAbsolutePath());

        if (bmp == null) {
            bmp = BitmapFactory.decodeFile(OKHttpUtils.getAssetsCacheFile(activity, "share_default_icon.png").getAbsolutePath());
        }

        Bitmap thuBmp = Bitmap.createScaledBitmap(BitmapUtils.createBitmapThumbnail(bmp, true), 150, 150, true);
        msg.thumbData = BitmapUtils.getBitmapByte(thuBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("object");
        req.message = msg;
        // Session scene: the link goes to a WeChat chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mIWXAPI.sendReq(req);
    }

    public void sendMessageToWechatFriends(String title, String momentId, String module, String platform) {
        if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() > 0) {
            sendMessageToWechatFriends(mShareFile, title, momentId, "", module, platform);
        } else {
            showSnackbarUtil("您没有安装微信,请先安装微信!");
        }
    }

    /**
     * Applies the same installed-and-supported check that guards the WeChat send methods.
     */
    public boolean getisWx() {
        if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Same flow as sendMessageToWechat, but it uses the timeline scene and the timeline variant of
     * the summary.
     */
    public void sendMessageToWechatFriends(File shareFile, String title, String momentId, String sid, String module, String platform) {

        registerWxShareReceiver();
        SharePrefUtils.getInstance().setPk(momentId);
        SharePrefUtils.getInstance().setModule(module);
        SharePrefUtils.getInstance().setPlatform(platform);
        mPlatform = platform;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = formatShareStr(momentId, sid);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = getShareContent(PLATFORM_WECHAT_CIRCLE);

        // For card, moment and group-note shares, and for an empty title, the summary is also used
        // as the title, so the title is at most 40 characters.
        if (TextUtils.equals(CARD, mShareType) || TextUtils.equals(MOMENT, mShareType) || TextUtils.equals(GROUP_NOTE, mShareType) || TextUtils.isEmpty(title)) {
            msg.title = msg.description;
        } else {
            msg.title = title;
        }

        Bitmap bmp = BitmapFactory.decodeFile(shareFile == null ? getDefaultShareFile(activity).getAbsolutePath() : shareFile.getAbsolutePath());

        if (bmp == null) {
            bmp = BitmapFactory.decodeFile(OKHttpUtils.getAssetsCacheFile(activity, "share_default_icon.png").getAbsolutePath());
        }

        Bitmap thuBmp = Bitmap.createScaledBitmap(BitmapUtils.createBitmapThumbnail(bmp, true), 150, 150, true);
        msg.thumbData = BitmapUtils.getBitmapByte(thuBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("object");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mIWXAPI.sendReq(req);
        LogUtils.i("ShareHelper", "========sendMessageToWechatFriends=======");
    }

    public void sendMessageToWeibo(String momentId, String title) {

        sendMessageToWeibo(momentId, "", title, mShareFile);
    }

    /**
     * Sends a text object whose text is the share URL; the outcome comes back through onResponse.
     */
    public void sendMessageToWeibo(String momentId, String sid, String title, File shareFile) {

        WeiboMessage weiboMessage = new WeiboMessage();
        TextObject textObject = getTextObj(momentId, sid, title, shareFile);
        weiboMessage.mediaObject = textObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboAPI.sendRequest(activity, request);
    }

    public void setOnShareListener(OnShareListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the WeChat path, the decoded image is scaled straight to 150x150, with no
     * createBitmapThumbnail step.
     */
    private TextObject getTextObj(String momentId, String sid, String title, File shareFile) {
        TextObject textObject = new TextObject();
        String url = formatShareStr(momentId, sid);
        textObject.text = url;
        String t = title;
        if (title.length() > 30) {
            t = title.substring(0, 30);
        }
        textObject.title = t;
        textObject.description = getShareContent(PLATFORM_WEIBO);
        Bitmap bmp = BitmapFactory.decodeFile(shareFile == null ? getDefaultShareFile(activity).getAbsolutePath() : shareFile.getAbsolutePath());

        if (bmp == null) {
            bmp = BitmapFactory.decodeFile(OKHttpUtils.getAssetsCacheFile(activity, "share_default_icon.png").getAbsolutePath());
        }

        Bitmap thuBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        textObject.thumbData = BitmapUtils.getBitmapByte(thuBmp);
        return textObject;
    }

    /**
     * Produces "object" followed by the current milliseconds, or the milliseconds alone when type
     * is null.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    if (listener != null)
                        listener.onShareSuccess(PLATFORM_WEIBO);
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    if (listener != null)
                        listener.onShareError(PLATFORM_WEIBO);
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    if (listener != null)
                        listener.onShareError(PLATFORM_WEIBO);
                    break;
            }
        }
    }

    /**
     * Passes the share data to RemindActivity as intent extras, sending the title unchanged.
     */
    public void sendMessageToYaoYueFriend(int id1, final String id2, String name, String url, String title, String content) {
        Intent intent = new Intent(activity, RemindActivity.class);
        intent.putExtra("FLAG", id1);
        intent.putExtra("ID", id2);
        intent.putExtra("NAME", name);
        intent.putExtra("PIC", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        activity.startActivity(intent);
    }

    /**
     * Opens ChoiceShareActivity with a title built by shareTitle from share_type and name.
     */
    public void sendMessageToYaoYueGroup(int id1, final String id2, String name, String share_type, String url, String title, String content) {
        Intent intent = new Intent(activity, ChoiceShareActivity.class);
        intent.putExtra("FLAG", id1);
        intent.putExtra("ID", id2);
        intent.putExtra("PIC", url);
        intent.putExtra("TITLE", shareTitle(share_type, name));
        intent.putExtra("NAME", name);
        intent.putExtra("CONTENT", content);
        intent.putExtra("SHARE_TYPE", share_type);
        activity.startActivity(intent);
    }

    /**
     * share_type must be non-null, since a switch on a null String throws. An unknown type formats
     * the empty pattern and returns "".
     */
    private String shareTitle(String share_type, String name) {
        //类型 momment 说说 card 名片 note群公告
        String sh_title = "";
        switch (share_type) {
            case "momment":
                sh_title = "分享一条%s的动态";
                break;

            case "card":
                sh_title = "分享%s的名片";
                break;

            case "note":
                sh_title = "邀请你加入%s群";
                break;
        }
        return String.format(sh_title, name);
    }

    /**
     * Four cases decided by whether the text and the voice URL are empty. A voice URL adds the
     * voice-share prefix, and non-empty text is appended after a comma.
     */
    public static String getShareDynamicTitle(String context, String voiceUrl) {
        String contentTitle = "";
        if (!TextUtils.isEmpty(context)) {
            if (TextUtils.isEmpty(voiceUrl)) {
                contentTitle = "分享了一条联盟动态," + context;
            } else {
                contentTitle = "【语音分享】分享了一条联盟动态," + context;
            }
        } else {
            if (TextUtils.isEmpty(voiceUrl)) {
                contentTitle = "分享了一条联盟动态";
            } else {
                contentTitle = "【语音分享】分享了一条联盟动态";
            }
        }
        return contentTitle;
    }

    public static String getShareGroupListTitle(String userName, String groupTitle) {
        String contentTitle = "%1$s邀请你加入【%2$s】";
        return String.format(contentTitle, userName, groupTitle);
    }

    /**
     * The default text is kept only when the title is empty and isVoice is false. Any other
     * combination adds the voice icon, the tag with the title, or both.
     */
    public static String getShareGroupNoteTitle(boolean isVoice, String title) {
        String groupShareTitle = "一条群公告";
        if (TextUtils.isEmpty(title) && isVoice) {
            groupShareTitle = "🔈 一条群公告";
        } else if (!TextUtils.isEmpty(title) && !isVoice) {
            groupShareTitle = "[群公告]" + title;
        } else if (!TextUtils.isEmpty(title) && isVoice) {
            groupShareTitle = "🔈[群公告]" + title;
        }
        return groupShareTitle;
    }

    /**
     * The first list image is preferred over the avatar. mShareFile is set before the callback
     * runs, so the callback can rely on it.
     */
    public void getShareFile(List<String> list, String avatar, final OKHttpUtils.FileCallback callback) {
        String shareBitMapUrl = avatar;
        if (list != null && list.size() > 0) {
            shareBitMapUrl = list.get(0);
        }

        OKHttpUtils.cachePhoto(activity, shareBitMapUrl, "_share", new OKHttpUtils.FileCallback() {
            @Override
            public void onNewFile(File file) {
                mShareFile = file;
                LogUtils.i("file" + file.getAbsolutePath());
                if (callback != null)
                    callback.onNewFile(file);
            }
        });
    }


    /**
     * Glide loads the image asynchronously, so mShareFile keeps its previous value until
     * onResourceReady saves the bitmap as a timestamped PNG.
     */
    public void setShareFile(List<String> list, String avatar) {
        String shareBitMapUrl = avatar;
        try {
            if (list != null && list.size() > 0) {
                shareBitMapUrl = list.get(0);
            }

            Glide.with(activity)
                    .load(shareBitMapUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resources, GlideAnimation<? super Bitmap> glideAnimation) {
                            mShareFile = saveBitMapToFile(MyApplication.sContext, System.currentTimeMillis() + ".png", resources, true);
                            // If saving fails, the bundled default icon is used instead.
                            if (mShareFile == null)
                                mShareFile = getDefaultShareFile(MyApplication.sContext);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the share record through HttpService.share, tied to the fragment's lifecycle and
     * without a progress dialog. Both the result and any error are ignored.
     */
    public void handleShareCallbackInFragment(RxFragment fragment, Context context,
                                              final View v,
                                              String pk,
                                              String module,
                                              String platform) {
        final HttpManager httpManager;
        httpManager = new HttpManager(context, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
            }

            @Override
            public void onError(Object e) {

            }
        });

        BaseApi baseApi = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(pk, module, platform);
            }
        };
        httpManager.doHttpFragmentDeal(baseApi.setRxFragment(fragment).setShowProgress(false));
    }

    /**
     * Same request without a lifecycle owner; a successful response shows a "share succeeded"
     * snackbar on v.
     */
    public void handleShareCallbackInFragment(Context context,
                                              final View v,
                                              String pk,
                                              String module,
                                              String platform) {
        final HttpManager httpManager;
        httpManager = new HttpManager(context, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                SnackbarUtils.Short(v, "分享成功").show();
            }

            @Override
            public void onError(Object e) {

            }
        });

        BaseApi baseApi = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(pk, module, platform);
            }
        };
        httpManager.doHttpFragmentDealWithNo(baseApi.setShowProgress(false));
    }


    /**
     * Activity-bound variant; it shows the success snackbar and leaves the progress setting at
     * BaseApi's default.
     */
    public void handleShareCallbackInActivity(RxAppCompatActivity activity,
                                              Context context,
                                              final View v,
                                              String pk,
                                              String module,
                                              String platform) {
        final HttpManager httpManager;
        httpManager = new HttpManager(context, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                SnackbarUtils.Short(v, "分享成功").show();
            }

            @Override
            public void onError(Object e) {

            }
        });

        BaseApi baseApi = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(pk, module, platform);
            }
        };
        httpManager.doHttpActivityDeal(baseApi.setRxAppCompatActivity(activity));
    }

    /**
     * Activity variant without a lifecycle owner or progress dialog; it shows the success snackbar
     * on success.
     */
    public void handleShareCallbackInActivity(Context context,
                                              final View v,
                                              String pk,
                                              String module,
                                              String platform) {
        final HttpManager httpManager;
        httpManager = new HttpManager(context, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                SnackbarUtils.Short(v, "分享成功").show();
            }

            @Override
            public void onError(Object e) {

            }
        });

        BaseApi baseApi = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(pk, module, platform);
            }
        };
        httpManager.doHttpActivityDealWithNo(baseApi.setShowProgress(false));
    }

    public static void handleShareCallback(String pk, String module, String platform, final View v, Activity activity) {
    }

    /**
     * The host activity must forward its results here, or QQShareListener never fires for the
     * bundles built by the "II" methods.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, QQShareListener);
    }

    /**
     * The "application" type always gets one fixed page; every other type fills SHARE_URL after
     * Constant.getWapUrl().
     */
    private String formatShareStr(String momentId, String sid) {
        String url = "";
        if (TextUtils.equals(mShareType, "application")) {
            url = "http://wap.share-portal.example/group_share.html";
        } else {
            String urlType = mShareType;
            if (TextUtils.equals(COLLEGE_CMS, mShareType)) {
                urlType = MOMENT;
            }
            url = String.format(Constant.getWapUrl() + SHARE_URL, urlType, momentId, sid);
        }

        return url;
    }

    /**
     * An empty URL uses the default icon at once; otherwise the thumbnail URL from BitmapUtils is
     * loaded asynchronously and saved when ready.
     */
    public void getShareFile(String fileUrl) {
        LogUtils.i("getShareFile :1");
        if (TextUtils.isEmpty(fileUrl)) {
            mShareFile = getDefaultShareFile(MyApplication.sContext);
            LogUtils.i("getShareFile :2");
        } else {
            Glide.with(MyApplication.sContext)
                    .load(BitmapUtils.getThumbnail(fileUrl))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resources, GlideAnimation<? super Bitmap> glideAnimation) {
                            mShareFile = saveBitMapToFile(MyApplication.sContext, System.currentTimeMillis() + ".png", resources, true);
                            if (mShareFile == null)
                                mShareFile = getDefaultShareFile(MyApplication.sContext);
                        }
                    });
        }
    }

    /**
     * Saves the bitmap synchronously; a null bitmap or a failed save falls back to the default
     * icon.
     */
    public void setShareFile(Bitmap resources) {

        mShareFile = saveBitMapToFile(MyApplication.sContext, System.currentTimeMillis() + ".png", resources, true);
        if (mShareFile == null)
            mShareFile = getDefaultShareFile(MyApplication.sContext);
    }

    public File saveDrawableToFile(Context context, String fileName, Drawable drawable, boolean isCover) {

        Bitmap bitmap = drawableToBitmap(drawable);
        return saveBitMapToFile(context, fileName, bitmap, isCover);
    }

    /**
     * Returns null for a null context, a null bitmap, an empty fileName, or any exception. It
     * writes under a "WelviRa" folder in the external cache when storage is mounted, and in the
     * internal cache otherwise.
     */
    public static File saveBitMapToFile(Context context, String fileName, Bitmap bitmap, boolean isCover) {

        File resultFile = null;
        if (context == null || bitmap == null) {
            return resultFile;
        }

        // 判断是否传入fileName
        if (TextUtils.isEmpty(fileName)) {
            return resultFile;
        }

        FileOutputStream out = null;
        String fileDstPath;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // /storage/emulated/0/Android/data/com.welvira.jkhz/cache
                fileDstPath = context.getExternalCacheDir() + File.separator + "WelviRa" + File.separator + fileName;
            } else {
                // /data/data/com.welvira.jkhz/cache
                fileDstPath = context.getCacheDir() + File.separator + "WelviRa" + File.separator + fileName;
            }
            //将传入的fileName创建为gileDstFile
            File fileDstFile = new File(fileDstPath);
            if (!fileDstFile.exists()) {
                fileDstFile.mkdirs();
            }
            // 判断是否覆盖已有文件
            if (isCover) {
                fileDstFile.delete();
                out = new FileOutputStream(fileDstFile);

                // 生成文件到指定路径
                if (fileName.endsWith(".jpg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
                }
                out.flush();
            }

            LogUtils.i("FileSave", "===========saveDrawableToFile " + fileName + " success, save path is " + fileDstPath);
            resultFile = fileDstFile;
        } catch (Exception e2) {
            LogUtils.i("FileSave", "========saveDrawableToFile: " + fileName + " , error===" + e2);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    LogUtils.i("FileSave", "=========saveDrawableToFileclose error===========" + e);
                }
            }
        }
        return resultFile;
    }

    /**
     * Opaque drawables use RGB_565 and all others ARGB_8888. The drawable needs positive intrinsic
     * dimensions, because createBitmap rejects sizes of zero or less.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        //void draw (Canvas canvas)　　通过该方法，把一个drawable对象绘制到一个canvas对象上。

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas); // 把一个drawable对象绘制到一个canvas对象上
        return bitmap;
    }

    /**
     * Copies the bundled asset into FileUtils.SDPATH on every call. The File is returned even when
     * the copy throws an IOException.
     */
    public File getDefaultShareFile(Context context) {
        File shareFile = new File(FileUtils.SDPATH, "share_default_icon.png");
        try {
            InputStream is = context.getAssets().open("share_default_icon.png");
            FileOutputStream fos = new FileOutputStream(shareFile);
            int i;
            byte[] buffer = new byte[1024];
            while ((i = is.read(buffer)) > 0) {
                fos.write(buffer, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogUtils.i("INFO", "========" + shareFile.getAbsolutePath());
        return shareFile;
    }

    /**
     * Same copy as getDefaultShareFile, but for the app icon asset.
     */
    public File getDefaultShareAppFile(Context context) {
        File shareFile = new File(FileUtils.SDPATH, "share_app_icon.png");
        try {
            InputStream is = context.getAssets().open("share_app_icon.png");
            FileOutputStream fos = new FileOutputStream(shareFile);
            int i;
            byte[] buffer = new byte[1024];
            while ((i = is.read(buffer)) > 0) {
                fos.write(buffer, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogUtils.i("INFO", "========" + shareFile.getAbsolutePath());
        return shareFile;
    }

    /**
     * Receives the platform code of a QQ, QQ Zone or Weibo result.
     */
    public interface OnShareListener {
        void onShareSuccess(String platform);

        void onShareError(String platform);
    }

    /**
     * Handles the "WX_SHARE" broadcast. A missing result extra reads as -1, which is not ERR_OK,
     * so it is reported as an error. The result arrives 600 ms later on the main thread.
     */
    public class ShareReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final int error = intent.getIntExtra(Constant.RESULT, -1);
            if (onWxShareListener != null) {
                Observable.timer(600, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (error == BaseResp.ErrCode.ERR_OK) {
                                    LogUtils.i("WXEntryActivity", "onWxShareListener=====ERR_OK==========");

                                    onWxShareListener.onShareWxSuccess(mPlatform);

                                } else {
                                    LogUtils.i("WXEntryActivity", "onWxShareListener=====error==========");
                                    onWxShareListener.onShareError();
                                }
                            }
                        });
            }
        }
    }

    private OnWxShareListener onWxShareListener;

    public void setWxShareListener(OnWxShareListener onWxShareListener) {
        this.onWxShareListener = onWxShareListener;
    }

    public interface OnWxShareListener {
        void onShareWxSuccess(String platform);

        void onShareError();
    }

    /**
     * Unregisters the receiver only after registerWxShareReceiver has run; exceptions from
     * unregistering are caught and printed.
     */
    public void onDestroy() {
        try {
            if (flag && shareHelper != null) {
                LogUtils.i("register shareHelper :" + activity.getClass().getName());
                activity.unregisterReceiver(shareReceiver);
                shareReceiver = null;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    private Toast mToast;

    /**
     * Reuses one centered Toast, so a new message replaces the text of the one already showing.
     */
    public void showSnackbarUtil(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else {
            mToast.setText(msg);
            mToast.show();
        }

    }


}
