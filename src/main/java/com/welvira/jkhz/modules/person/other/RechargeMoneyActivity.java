/*
 * Lets the user top up a balance through WeChat Pay. A click runs pay, which checks through
 * ShareHelper that WeChat is available, reads the amount and calls createPay. createPay builds the
 * order on a new thread and returns the result to the main-thread handler, which either reports
 * failure or starts the WeChat payment. When a "rechargMoney" broadcast arrives, the receiver
 * sends message 3, which shows success, posts the amount on RxBus and closes the screen. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.welvira.jkhz.modules.person.other;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.WeChatPayManager;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ShareHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RechargeMoneyActivity extends RxBaseActivity {

    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_money)
    Button btnMoney;
    /**
     * Set once the user types a lone "."; nothing shown resets it, so from then on formatText
     * appends "0" to any text that ends with ".".
     */
    private boolean isFirstDecimals;

    private ShareHelper mShareHelper;
    /**
     * Kept as a field because the success branch of the handler posts it later, after the
     * asynchronous payment.
     */
    String money;

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_recharge_money;
    }

    @Override
    public void showMessage(String obj) {

    }

    @Override
    public BasePresenter getClazz() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册广播
        registerReceiver(broadcastReceiver, new IntentFilter("rechargMoney"));
        // The receiver is registered here and stays active until onDestroy, so a success broadcast
        // can arrive while the WeChat payment is in progress.
        super.onCreate(savedInstanceState);
        mShareHelper = ShareHelper.getShareHelper();
        // This must run before any click, because pay reads mShareHelper to check for WeChat.
        mShareHelper.registerShare(RechargeMoneyActivity.this, savedInstanceState, 1);
    }

    @Override
    protected void initEvent() {
        goBack(this, title);
        btnMoney.setOnClickListener(view -> pay(view));
    }

    /**
     * 微信充值
     */
    final void pay(View view) {
        if (mShareHelper.getisWx()) {
            // The watcher is attached only inside a click, so text typed before the first click is
            // not formatted, and each later click adds another watcher.
            etMoney.addTextChangedListener(new TextChangedWacherListenter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    formatText(s, etMoney);// 格式化输入框
                }
            });

            // An empty amount stops the flow before any order is made; no other check on the
            // amount is done here.
            money = etMoney.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                showSnackbarUtil(getString(R.string.yaoyue_hongbao_size_null));
                return;
            }
            createPay(money);
        } else {
            showSnackbarUtil("请安装微信客户端");
        }
    }

    /**
     * 创建订单
     */
    private void createPay(final String moneyTotal) {
        // Disabled until the handler receives message 0 or 1, which blocks a second order while
        // the first is being built.
        btnMoney.setClickable(false);
        Thread xmitThread = new Thread() {
            @Override
            public void run() {
                // Runs off the main thread, and the result goes back through the handler so that
                // view changes happen on the main thread.
                String sinfo = WeChatPayManager.createOrder(RechargeMoneyActivity.this, moneyTotal, "20");
                LogUtils.i("微信支付：" + sinfo);

                // A null or empty result counts as failure and is sent as message 0.
                if (TextUtils.isEmpty(sinfo)) {
                    handler.sendEmptyMessage(0);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = sinfo;
                    handler.sendMessage(msg);
                }
            }
        };
        xmitThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showSnackbarUtil("支付失败");
                    btnMoney.setClickable(true);
                    break;
                case 1:
                    //支付
                    String sinfo = (String) msg.obj;
                    // The value stored here is the same string as the broadcast action that later
                    // signals success.
                    SharePrefUtils.getInstance().setFillReward("rechargMoney");
                    WeChatPayManager.pay(sinfo, RechargeMoneyActivity.this);
                    // The button is enabled again as soon as the payment is handed to WeChat, not
                    // when it completes.
                    btnMoney.setClickable(true);
                    break;
                case 3:
                    //支付成功
                    showSnackbarUtil("充值成功");
                    // The 300 ms delay keeps the success snackbar on screen briefly before finish
                    // closes the activity.
                    Observable.timer(300L, TimeUnit.MILLISECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                RxBus.getDefault().post(200, "rechargMoney", money);
                                finish();
                            });
                    break;
                default:
                    break;
            }
        }
    };

    //广播接受者
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "rechargMoney" action is turned into message 3; any other intent is
            // ignored.
            if (TextUtils.equals("rechargMoney", intent.getAction())) {
                Message message = handler.obtainMessage();
                message.what = 3;
                handler.sendMessage(message);
            }
        }
    };

    /**
     * 格式化输入的金额
     */
    private void formatText(CharSequence s, EditText et) {
        // For example, "12.345": the "." is at index 2, and 6 - 1 - 2 = 3 > 1, so the text is cut
        // to "12.3". Each setText call fires the watcher again, so formatText runs again on the
        // new text.
        if (s.toString().contains(".")) {
            //小数点后超过一位时截断为一位
            if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 2);
                et.setText(s);
                et.setSelection(s.length());
            }
        }
        // 只输入小数点时在前面补0
        if (s.toString().trim().equals(".")) {
            isFirstDecimals = true;
            s = "0" + s;
            et.setText(s);
            et.setSelection(2);
        }
        if (isFirstDecimals) {
            if (s.toString().length() - 1 >= 0) {
                char pointChar = s.toString().trim().charAt(s.length() - 1);
                final String pointStr = String.valueOf(pointChar);
                if (TextUtils.equals(pointStr, ".")) {
                    s = s + "0";
                    et.setText(s);
                    et.setSelection(2);
                }
            }
        }
        // 如果第一个数字为0，第二个不为点，就不允许输入
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                et.setText(s.subSequence(0, 1));
                et.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, BasePresenter data) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, so a failure is only
        // logged.
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            LogUtils.i("广播注销失败");
            e.printStackTrace();
        }
    }
}
