/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls onResp on this activity. For pay responses (type 5), onResp
 * reads stored flags to choose a broadcast action that names the payment flow that finished. It
 * then broadcasts within the app package and finishes. Other response types are ignored and do not
 * finish the activity. The activity is also added to AppManager on creation.
 */
package com.welvira.jkhz.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    private String hongbao = "issue";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        registerReceiver(hongbaoReceiver, new IntentFilter());
        LogUtils.i(TAG, "========prepare======" + 100 + "==");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent is passed straight to handleIntent; setIntent keeps later getIntent calls
        // in step with it.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.i(TAG, "========prepare======" + 101 + "==");
    }

    /**
     * 微信支付结果回调
     *
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.i(TAG, "========prepare======" + 102 + "==");
        Intent intent = new Intent();
        if (resp.getType() == 5) {//支付
            // Only errCode 0 sets an action. For -2, -1 and any other code a log line is written,
            // and the intent is still broadcast with no action set.
            switch (resp.errCode) {
                case -2:
                    LogUtils.i("WXPayEntryActivity", "====onResp=====-2===========" + resp.errCode);
                    break;
                case -1:
                    LogUtils.i("WXPayEntryActivity", "====onResp=====-1===========" + resp.errCode);
                    break;
                case 0:
                    LogUtils.i("WXPayEntryActivity", "====onResp=====0===========" + resp.errCode);
                    // The outer test and the inner chain check the same three flags in the same
                    // order. When several match, fill_reward wins over chat_red_packet, which wins
                    // over rechargMoney. Example: fill flag "rechargMoney" with chat flag
                    // "chat_red_packet" gives action chat_red_packet. If none match, the action is
                    // WX_SHARE.
                    if (TextUtils.equals("fill_reward", SharePrefUtils.getInstance().getFillReward()) ||
                            TextUtils.equals("chat_red_packet", SharePrefUtils.getInstance().getChatRedPacket())||
                            TextUtils.equals("rechargMoney", SharePrefUtils.getInstance().getFillReward())) {
                        if (TextUtils.equals("fill_reward", SharePrefUtils.getInstance().getFillReward())) {
                            intent.setAction("fill_reward");
                            // Overwriting the fill-reward flag with WX_SHARE uses it up, so a
                            // later successful payment without a fresh flag no longer matches
                            // fill_reward or rechargMoney.
                            SharePrefUtils.getInstance().setFillReward("WX_SHARE");
                            LogUtils.i("fill_reward 广播 设置  Action hongbao  fill_reward");
                        } else if (TextUtils.equals("chat_red_packet", SharePrefUtils.getInstance().getChatRedPacket())) {
                            intent.setAction("chat_red_packet");
                            // Only the fill-reward flag is overwritten here. This class never
                            // clears the chat red-packet flag, so it keeps matching on later
                            // successful payments.
                            SharePrefUtils.getInstance().setFillReward("WX_SHARE");
                        } else if (TextUtils.equals("rechargMoney", SharePrefUtils.getInstance().getFillReward())) {
                            intent.setAction("rechargMoney");
                            SharePrefUtils.getInstance().setFillReward("WX_SHARE");
                        }
                    } else {
                        LogUtils.i("fill_reward 广播 设置  Action hongbao  WX_SHARE");
                        intent.setAction("WX_SHARE");
                    }
                    break;
                default:
                    LogUtils.i("WXPayEntryActivity", "====onResp================" + resp.errCode);
                    break;
            }
            // share_type holds the raw payment errCode for every outcome, for example 0 on success
            // or -2 on cancel.
            intent.putExtra("share_type", resp.errCode);
            intent.setPackage(getPackageName());
            // The broadcast is limited to this app's package, and finish follows only for pay
            // responses.
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * For action "hongbao" it sets the hongbao field to fill_reward. Any other action is only
     * logged.
     */
    private BroadcastReceiver hongbaoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.i("fill_reward 广播 hongbao  fill_reward " + intent.getAction());
            if (TextUtils.equals("hongbao", intent.getAction())) {
                LogUtils.i("fill_reward 广播 hongbao  fill_reward");
                hongbao = "fill_reward";
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hongbaoReceiver != null) {
            unregisterReceiver(hongbaoReceiver);
        }
    }


}
