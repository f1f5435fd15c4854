/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. For share responses
 * (type 2), onResp broadcasts the result within the app package. For successful auth responses
 * (type 1), it opens a bind, update, login or guide screen chosen by a stored flag and forwards
 * the auth code. A receiver registered in onCreate and removed in onDestroy flags the share when
 * sendWechat broadcasts, and shareCount limits the share broadcast to one between resets.
 */
package com.welvira.jkhz.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.welvira.jkhz.R;
import com.welvira.jkhz.comm.GuideActivity;
import com.welvira.jkhz.comm.login.LoginActivity;
import com.welvira.jkhz.modules.person.other.BindWeChatActivity;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private IWXAPI mIWXAPI;
    /**
     * Used three times: as the broadcast action, as the extra key and as the extra value.
     */
    public static final String WECHAT_RING_SHARE = "wechat_ring_share";
    private LinearLayout ll_entry_parent;
    /**
     * Set only by the broadcast receiver and never cleared within an instance. Once it is true,
     * every later share broadcast from this activity carries the WECHAT_RING_SHARE extra.
     */
    private boolean isWechatRingShare = false;
    /**
     * Reset to 0 in onCreate and onStop, so another share broadcast is allowed only after a new
     * creation or a stop.
     */
    public int shareCount = 0;//分享回调次数

    /**
     * Sends the WECHAT_RING_SHARE action limited to this app's package. Only a WXEntryActivity
     * whose receiver is already registered sees it and sets isWechatRingShare.
     */
    public static void sendWechat(Context context) {
        Intent mIntent = new Intent();
        mIntent.setAction(WECHAT_RING_SHARE);
        mIntent.putExtra(WECHAT_RING_SHARE, WECHAT_RING_SHARE);
        mIntent.setPackage(context.getPackageName());
        context.sendBroadcast(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        shareCount = 0;
        ll_entry_parent = (LinearLayout) findViewById(R.id.ll_entry_parent);
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        mIWXAPI.handleIntent(getIntent(), this);
        // The receiver is registered after handleIntent has run, so it cannot flag a response
        // already handled in this call.
        registerReceiver(mShareDynamicBroadcastReceiver, new IntentFilter(WECHAT_RING_SHARE));
    }

    @Override
    protected void onStop() {
        super.onStop();
        shareCount = 0;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are only logged; nothing is opened and the activity is not
        // finished here.
        LogUtils.i("info", "=====11====" + baseReq.getType());
    }


    /**
     * 微信分享和朋友圈逻辑区分
     * shareCount = 0  代表onResp回调还没有触发
     * shareCount = 1  代表onResp回调已经处理完成
     * 需要针对这一排序进行处理
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.i("WXEntryActivity", "==========onResp=========" + baseResp.errCode);
        if (baseResp.getType() == 2) {//分享
            Intent intent = new Intent();
            intent.setAction("WX_SHARE");
            intent.setPackage(getPackageName());
            // share_type comes from the stored share type and Constant.RESULT carries the SDK
            // error code, 0 on success. Listeners can then tell which share ended and how.
            int type = SharePrefUtils.getInstance().getShareType();
            intent.putExtra("share_type", type);
            intent.putExtra(Constant.RESULT, baseResp.errCode);
            if (isWechatRingShare) {
                intent.putExtra(WECHAT_RING_SHARE, WECHAT_RING_SHARE);
            }
            LogUtils.i("WXEntryActivity", "=========WXEntryActivity========share=====");
            // Only the first share response since the last reset is broadcast. A second onResp
            // before onStop logs but sends nothing.
            if (shareCount == 0) {
                sendBroadcast(intent);
                LogUtils.i("WXEntryActivity", "=========WXEntryActivity========share=====" + shareCount);
                shareCount = 1;
            }
        } else if (baseResp.getType() == 1) {//登录
            // The stored flag chooses the target screen. "bind" opens BindWeChatActivity with FLAG
            // 1, "update" opens it with FLAG 0, "login" opens LoginActivity and "guide" opens
            // GuideActivity. Any other value, including null, leaves intent null, so nothing
            // starts.
            String loginType = SharePrefUtils.getInstance().getisLoginOrBindWx();
            LogUtils.i("WXEntryActivity", "==========" + loginType);
            // A non-zero errCode, such as a cancelled or denied auth, starts nothing and only
            // reaches the final finish.
            if (baseResp.errCode == 0) {
                // Type 1 responses are SendAuth.Resp, whose code is forwarded below as the WECHAT
                // extra for the target screen to use.
                SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                Intent intent = null;
                if (TextUtils.equals("bind", loginType)) {//绑定
                    intent = new Intent(this, BindWeChatActivity.class);
                    intent.putExtra("FLAG", 1);
                } else if (TextUtils.equals("update", loginType)) {//更新
                    intent = new Intent(this, BindWeChatActivity.class);
                    intent.putExtra("FLAG", 0);
                } else if (TextUtils.equals("login", loginType)) {//登录
                    LogUtils.i("WXEntryActivity", "======3====");
                    intent = new Intent(this, LoginActivity.class);
                } else if (TextUtils.equals("guide", loginType)) {//引导
                    LogUtils.i("WXEntryActivity", "======4====");
                    intent = new Intent(this, GuideActivity.class);
                }

                if (intent != null) {
                    intent.putExtra("WECHAT", resp.code);
                    intent.putExtra("ERRORCODE", resp.errCode);
                    startActivity(intent);
                    finish();
                }
            }
        }
        // Runs for every response type, so the activity always closes after onResp. This includes
        // the auth path, where finish was already called.
        finish();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so handleIntent processes the latest
        // WeChat callback rather than the one that first started the activity.
        setIntent(intent);
        mIWXAPI.handleIntent(getIntent(), this);
    }

    /**
     * Only the action is compared; the extra that sendWechat adds is not read.
     */
    private BroadcastReceiver mShareDynamicBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(WECHAT_RING_SHARE, intent.getAction())) {
                isWechatRingShare = true;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShareDynamicBroadcastReceiver != null) {
            unregisterReceiver(mShareDynamicBroadcastReceiver);
        }
    }
}
