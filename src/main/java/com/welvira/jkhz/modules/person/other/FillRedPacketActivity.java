/*
 * Collects a red packet's count, amount and remark, shows the total to pay, and returns the packet
 * details to the calling screen once payment succeeds. On load the presenter queries the server
 * twice in sequence: the api flag moves from 1 (balance) to 2 (whether a pay password exists).
 * Text watchers recompute the total whenever count or amount changes. The generate button
 * validates the input and opens a payment popup. Balance payment returns the result at once, while
 * WeChat payment creates an order on a worker thread and waits for a "fill_reward" broadcast
 * before returning the same result.
 */
package com.welvira.jkhz.modules.person.other;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.RedPacketWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.WeChatPayManager;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.api.FillRedPacketApi;
import com.welvira.jkhz.modules.person.bean.PayBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FillRedPacketActivity extends RxBaseActivity<SimplePresenter<FillRedPacketActivity, FillRedPacketApi>> {

    private static final String TAG = "red packet  ------->>::";
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;

    /**
     * Drives the total formula in both text watchers and the minimum check in pay(). It is
     * returned to the caller as the TYPE extra.
     */
    private int mStatus = 0;                           //界面状态 0普通红包，1拼手气


    @BindView(R.id.et_red_packet_count)
    EditText et_red_packet_count;                      //数量
    @BindView(R.id.et_red_packet_yuan)
    EditText et_red_packet_yuan;                       //单个大小
    /**
     * Both strings start empty rather than null, so the trim() calls in the watchers and in pay()
     * are safe before any input.
     */
    private String mPerSize = "";                      //单个大小
    private String mCount = "";                        //数量
    /**
     * Kept as a float rounded to two decimals. It is sent to the popup and returned as MONEY via
     * amount + "", so a total of 0.90 is written as "0.9".
     */
    private float amount = 0;                          //共需要多少个钱
    private String remark = "恭喜发财，大吉大利";

    @BindView(R.id.tv_red_packet_change)
    TextView tv_red_packet_change;                     //普通拼手气切换
    @BindView(R.id.tv_red_packet_size)
    TextView tv_red_packet_size;                       //需要付的钱


    @BindView(R.id.btn_bind_done)
    Button btn_bind_done;                              //生成红包

    @BindView(R.id.tv_red_packet_total)
    TextView tv_red_packet_total;
    @BindView(R.id.tv_red_packet_hint)
    TextView tv_red_packet_hint;

    @BindView(R.id.ll_red_count)
    LinearLayout ll_red_count;
    @BindView(R.id.ll_red_money)
    LinearLayout ll_red_money;

    private InputMethodManager mManager;

    @BindView(R.id.et_red_hint)
    EditText et_red_hint;

    @BindView(R.id.ll_red_hint)
    LinearLayout ll_red_hint;

    @BindView(R.id.tv_person_count)
    TextView tv_person_count;

    /**
     * Read from the "fill_red_packet" extra. In setLogic, 2 shows the group size and a limit hint,
     * and 3 fixes the count at one. Any other value leaves the layout unchanged.
     */
    private int mRedPacketMode = 0;                   //红包的状态
    private int mGroupPersonNumber = 0;

    private FillRedPacketApi packetApi;
    private PayBean payBean;
    private String mBalance;

    @BindView(R.id.root)
    LinearLayout root;

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected void getIntents() {
        // Both extras default to 0 when the caller omits them.
        mRedPacketMode = getIntent().getIntExtra("fill_red_packet", 0);
        mGroupPersonNumber = getIntent().getIntExtra("group_person_number", 0);
    }

    private boolean isFirstDecimals;
    private Subscription mBusSubscription;

    @Override
    protected void setLogic() {
        // The RxBus registration and the broadcast receiver set up here are both released in
        // onDestroy.
        RxBus.getDefault().register(this);
        mDialog = CustomDialog.createLoadingDialog(this);
        registerReceiver(fillRewardReceiver, new IntentFilter("fill_reward"));
        mManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (mRedPacketMode == 2) {
            //群聊红包，显示群人数
            tv_person_count.setText(String.format(getString(R.string.group_person_number), "" + mGroupPersonNumber));
            et_red_packet_yuan.setHint(getString(R.string.red_packet_limit));

        } else if (mRedPacketMode == 3) {

            //如果是系统红包不需要，拼手气的点击，普通
            mCount = "1";
            ViewUtils.visibility(false, ll_red_count, tv_person_count);
            ViewUtils.visibility(true, ll_red_hint);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (msg.what == 0) {

                mDialog.dismiss();
                showSnackbarUtil("支付失败");
            } else if (msg.what == 1) {

                String pay = (String) msg.obj;
                //接收是微信支付的类型
                SharePrefUtils.getInstance().setFillReward("fill_reward");
                //微信支付
                WeChatPayManager.pay(pay, FillRedPacketActivity.this);
            } else if (msg.what == 2) { //微信发送成功发送完数据后

                Intent intent = new Intent();
                intent.putExtra("TYPE", mStatus + "");
                intent.putExtra("NUM", mCount);
                intent.putExtra("MONEY", amount + "");
                intent.putExtra("desc", remark);
                // Uses the same result code and extras as the balance path in showPopupWindow, so
                // the caller handles both payment routes identically.
                setResult(101, intent);
                mDialog.dismiss();
                AppManager.getAppManager().finishActivity(FillRedPacketActivity.this);
            }
        }
    };


    @Override
    protected void initEvent() {

        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(FillRedPacketActivity.this);
            }
        });

        //切换红包类型
        tv_red_packet_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the amount makes the user re-enter it, because the same number means a
                // per-packet amount in one mode and a total in the other.
                et_red_packet_yuan.setText("");
                // The current label of the toggle decides the direction: if it shows the
                // lucky-packet text, the screen switches to mode 1; otherwise it switches back to
                // mode 0.
                if (TextUtils.equals(getResources().getString(R.string.yaoyue_hongbao_luck), tv_red_packet_change.getText().toString())) {

                    tv_red_packet_change.setText(getResources().getString(R.string.yaoyue_hongbao_comm));
                    tv_red_packet_total.setText(getResources().getString(R.string.yaoyue_hongbao_tatal));
                    tv_red_packet_hint.setText(getResources().getString(R.string.yaoyue_hongbao_system));
                    mStatus = 1;
                } else {

                    tv_red_packet_change.setText(getResources().getString(R.string.yaoyue_hongbao_luck));
                    tv_red_packet_total.setText(getResources().getString(R.string.yaoyue_hongbao_money));
                    tv_red_packet_hint.setText(getResources().getString(R.string.yaoyue_hongbao_effect));
                    mStatus = 0;
                }
            }
        });

        //生成红包
        btn_bind_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(v);
            }
        });

        //设置红包的个数
        et_red_packet_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mCount = s.toString();
                // Keeps the cursor at the end of the text after each edit.
                et_red_packet_count.setSelection(mCount.length());

                if (TextUtils.isEmpty(mCount.trim()) || TextUtils.isEmpty(mPerSize.trim())) { //有一个为空时不计算

                } else {

                    if (mStatus == 0) {

                        // Float multiplication can add noise: 0.3 × 3 gives 0.90000004. The
                        // BigDecimal rounding below turns this into 0.90, and then 0.9 as a float.
                        amount = Float.valueOf(mPerSize.trim()) * Integer.valueOf(mCount.trim());
                    } else if (1 == mStatus) {
                        amount = Float.valueOf(mPerSize);
                    }
                    BigDecimal bg = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
                    amount = bg.floatValue();
                    //输出不超过2位小数的金额
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);
                    // Only prints the formatted value to standard output. The label is updated
                    // from amount itself.
                    System.out.println("-------------> " + nf.format(amount));

                    //金额的输入改变了，所以开始赋值
                    setMoneySize(amount + "");
                }
            }
        });
        //输入每人的红包大小
        et_red_packet_yuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // formatText may call setText on the same field, which fires this watcher again
                // with the corrected text before afterTextChanged finishes.
                formatText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

                mPerSize = s.toString().trim();
                if (mPerSize.length() > 0) {
                    char c = mPerSize.charAt(0);
                    if (TextUtils.equals(String.valueOf(c), ".")) {
                        // A leading dot is stored with a zero prefix, so ".5" becomes "0.5".
                        mPerSize = 0 + mPerSize;
                    }
                }

                if (TextUtils.isEmpty(mCount.trim()) || TextUtils.isEmpty(mPerSize.trim())) { //有一个为空时不计算

                } else {
                    // For example, 0.5 per packet with count 3 gives a total of 1.5. In mode 1 the
                    // entered value is already the total and the count is ignored.
                    if (mStatus == 0) { //固定的值为红包总金额
                        amount = Float.valueOf(mPerSize.trim()) * Integer.valueOf(mCount.trim());
                    } else if (1 == mStatus) {  //随机红包总金额

                        amount = Float.valueOf(mPerSize);
                    }

                    BigDecimal bg = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
                    amount = bg.floatValue();

                    String money = amount + "";

                    setMoneySize(money);
                }
            }
        });

        //接收消息
        mBusSubscription = RxBus.getDefault().toObservable(com.welvira.jkhz.base.rxbus.Message.class).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<com.welvira.jkhz.base.rxbus.Message>() {
            @Override
            public void call(com.welvira.jkhz.base.rxbus.Message message) {

                // A "payPasswordSuccess" event with code 200 marks the pay password as set. The
                // popup then receives true even if the earlier server check returned false.
                if (200 == message.getCode() && TextUtils.equals("payPasswordSuccess", message.getObject().toString())) { //收到支付信息

                    isHavePayPassword = true;
                }
            }
        });
    }

    /**
     * Example: "0.05" shows "￥ 0.00" with a space, and "1.5" shows "￥1.5" without one. An empty
     * string leaves the label unchanged.
     */
    private void setMoneySize(String money) {

        if (!TextUtils.isEmpty(money)) { //小于0.1时显示0.00
            if (Double.parseDouble(money) < 0.1) {
                tv_red_packet_size.setText("￥ 0.00");
            } else {
                tv_red_packet_size.setText("￥" + money);
            }
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_chat_red_packet;
    }

    @Override
    public void showMessage(String data) {

        // The api flag tells the two responses apart. Flag 1 parses the balance, switches to flag
        // 2 and starts the pay-password query. Flag 2 only reads whether a pay password exists.
        if (1 == packetApi.getFlag()) {

            payBean = mGson.fromJson(data, PayBean.class);
            mBalance = String.valueOf(payBean.getData().getBalance_available());
            packetApi.setFlag(2);
            //查询服务器是否设置了支付密码
            mPresenter.onStart();
        } else if (2 == packetApi.getFlag()) {

            payBean = mGson.fromJson(data, PayBean.class);
            isHavePayPassword = payBean.getData().getExists_pay_password() == 1;
        }
    }

    @Override
    public void showErrorMessage(String error) {

    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<FillRedPacketActivity, FillRedPacketApi>> loader, SimplePresenter<FillRedPacketActivity, FillRedPacketApi> data) {

        // The order matters here. The api must get its activity and be handed to the presenter,
        // and the flag must be set to 1, before onStart, so the first response is parsed as the
        // balance.
        mPresenter = data;
        packetApi = new FillRedPacketApi();
        packetApi.setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(packetApi);
        packetApi.setFlag(1);
        mPresenter.onStart();
    }

    /**
     * Limits the amount to one decimal place, so "1.25" becomes "1.2". A lone "." becomes "0.". A
     * leading zero followed by a digit collapses to "0", so "07" becomes "0". Each setText
     * re-enters the watcher with the corrected text.
     */
    private void formatText(CharSequence s) {

        if (s.toString().contains(".")) { //输入的是小数
            if (s.length() - 1 - s.toString().indexOf(".") > 1) { //小数点之后超过一位
                //只能是一位小数，多了就截取

                s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                et_red_packet_yuan.setText(s);
                //设置一下输入框的最后的光标所在处
                et_red_packet_yuan.setSelection(s.length());
            }
        }

        if (s.toString().trim().equals(".")) { // 输入的是小数点
            //这个变量说明是第一位是小数
            isFirstDecimals = true;
            s = "0" + s;// 自动补零
            et_red_packet_yuan.setText(s);
            et_red_packet_yuan.setSelection(2);
            // 光标停在后面
        }

        if (isFirstDecimals) { //第一个是小数
            // Returns early on empty text, so the last-character lookup below is only reached when
            // the text has at least one character.
            if ((s.toString().length() - 1) < 0) return;

            //获取最后一个字符
            char c = s.toString().trim().charAt(s.length() - 1);
            if (TextUtils.equals(String.valueOf(c), ".")) {// 如果最后输入的一位是小数点
                s = s + "0";
                et_red_packet_yuan.setText(s);
                et_red_packet_yuan.setSelection(2);
            }
        }
        // Catches inputs such as "05" and keeps only the leading zero. Inputs such as "0.5" pass,
        // because their second character is a dot.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) { //第一个是0，并且长度大于1
            if (!s.toString().substring(1, 2).equals(".")) { // 第一个开头是0，第二个不是小数
                //截取第一个字符0
                et_red_packet_yuan.setText(s.subSequence(0, 1));
                et_red_packet_yuan.setSelection(1);
            }
        }
    }

    //点击生成红包
    private void pay(View v) {

        // Hides the keyboard first, so the popup or snackbar is not covered by it.
        mManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        String content = et_red_hint.getText().toString().trim();
        // An empty remark keeps the default greeting.
        if (!TextUtils.isEmpty(content))
            remark = content;

        if (TextUtils.isEmpty(mCount.trim())) {
            showSnackbarUtil(getResources().getString(R.string.yaoyue_hongbao_count_null));
            return;
        } else if (TextUtils.isEmpty(mPerSize.trim())) {
            showSnackbarUtil(getResources().getString(R.string.yaoyue_hongbao_size_null));
            return;
        } else {

            if (mStatus == 0) {

                // In fixed mode each packet must be at least 0.1.
                if (Float.valueOf(mPerSize.trim()) < 0.1) {
                    showSnackbarUtil(getResources().getString(R.string.yaoyue_hongbao_size_small));
                    return;
                }
            } else if (1 == mStatus) {
                // In lucky mode the average share must reach 0.1. For example, a total of 0.5
                // split into 6 packets averages about 0.083 and is rejected.
                if ((Float.valueOf(mPerSize.trim()) / Integer.valueOf(mCount)) < 0.1) {
                    showSnackbarUtil(getResources().getString(R.string.yaoyue_hongbao_size_small2));
                    return;
                }
            }
            showPopupWindow(v);
        }

    }

    private RedPacketWindow packetWindow;

    public void showPopupWindow(View v) {

        // Nothing happens until the balance response has filled payBean. A click before then
        // neither shows the popup nor gives any message.
        if (payBean != null) {

            // The popup receives the loaded balance, the rounded total and the pay-password flag.
            packetWindow = new RedPacketWindow(FillRedPacketActivity.this, root, mBalance, amount + "", isHavePayPassword);
            packetWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
            packetWindow.setOnPayListener(new RedPacketWindow.onPayListener() {
                @Override
                public void onBalancePay(String payMoney) { //余额支付,直接回传数据

                    LogUtils.i("余额支付");
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", mStatus + "");
                    intent.putExtra("NUM", mCount);
                    intent.putExtra("MONEY", amount + "");
                    intent.putExtra("desc", remark);
                    setResult(101, intent);
                    AppManager.getAppManager().finishActivity(FillRedPacketActivity.this);
                    packetWindow.dismiss();
                }

                @Override
                public void onWxRechargePay(String wxPayMoney, String payMoney) {

                    LogUtils.i("微信支付");
                    createOrder(wxPayMoney);
                    packetWindow.dismiss();
                }
            });
        }
    }

    private void createOrder(final String money) {

        // The order request runs off the main thread. Its outcome is posted to the handler, which
        // does all the UI work.
        new Thread() {
            public void run() {

                String orderInfo = WeChatPayManager.createOrder(FillRedPacketActivity.this, money, "20");
                LogUtils.i("微信支付：" + orderInfo);
                if (TextUtils.isEmpty(orderInfo)) {

                    // An empty order string is treated as failure, and the handler shows the
                    // payment-failed snackbar.
                    handler.sendEmptyMessage(0);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = orderInfo;
                    handler.sendMessage(message);
                }
            }
        }.start();

    }

    /**
     * Set either by the server's pay-password check in showMessage or by the RxBus event in
     * initEvent.
     */
    private boolean isHavePayPassword = false;

    private BroadcastReceiver fillRewardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // On the "fill_reward" broadcast, this posts message 2, which returns the packet
            // details with result 101 and closes the screen.
            if (TextUtils.equals("fill_reward", intent.getAction())) {
                /**
                 * 收到支付完成广播
                 */
                LogUtils.i("fill_reward 红包界面的广播接收");

                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver field is assigned at construction and registered in setLogic, so it is
        // unregistered here together with the RxBus registration and the event subscription.
        if (fillRewardReceiver != null)
            unregisterReceiver(fillRewardReceiver);

        RxBus.getDefault().unRegister(this);
        if (mBusSubscription != null && !mBusSubscription.isUnsubscribed()) {
            mBusSubscription.unsubscribe();
        }
    }
}
