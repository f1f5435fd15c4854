/*
 * Shows a full-screen popup for paying an amount from a stored balance after a pay-password check.
 * The constructor parses both amounts and decides, from the saved mobile number and the passed
 * flag, whether a password field or a pay button with a hint is shown. It then builds, wires and
 * fills the views in that order. Entering a password sends it to the server. On success, the
 * registered onPayListener gets either a full balance payment or the shortfall to pay by WeChat.
 * Without a bound phone or a set password, the button instead opens the matching setup screen and
 * closes the popup.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.password_ex.SecurityPasswordEditText;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.person.other.BindMobileActivity;
import com.welvira.jkhz.modules.person.other.SettingPayPasswordActivity;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;

import java.math.BigDecimal;

import rx.Observable;

/**
 * 红包支付弹窗
 */
public class RedPacketWindow extends PopupWindow {

    Context context;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_fll_money)
    TextView tv_fll_money;
    @BindView(R.id.tv_balance_hint)
    TextView tv_balance_hint;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.btn_pay)
    TextView btn_pay;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ll_red_packet)
    LinearLayout ll_red_packet;
    @BindView(R.id.security_linear)
    SecurityPasswordEditText security_linear;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_password_error_hint)
    LinearLayout llPasswordErrorHint;


    /**
     * Amounts are parsed from the constructor strings and kept as doubles; decimal-exact
     * arithmetic happens only in verifyPassword.
     */
    double balanceMoney = 0;
    double payMoney = 0;


    private boolean isBindPhone = true;
    private boolean isSettingPassword = false;
    /**
     * Counts failed password checks; onError uses it to decide when the reset prompt appears.
     */
    int errorCount = 0;
    private View view;
    /**
     * May stay null; both callbacks check for null before calling it.
     */
    onPayListener payListener;


    /**
     * @param context
     * @param balanceMoney        余额
     * @param payMoney            支付的金额
     * @param isSettingPassword   是否设置了支付密码
     */
    public RedPacketWindow(Context context, View view, @NonNull String balanceMoney, @NonNull String payMoney, boolean isSettingPassword) {
        this.context = context;
        // Both amounts must be numeric strings; parseDouble throws on anything else, so the popup
        // is not built.
        this.balanceMoney = Double.parseDouble(balanceMoney);
        this.payMoney = Double.parseDouble(payMoney);
        this.view = view;

        //手机号
        String userMobile = SharePrefUtils.getInstance().getUserMobile();
        // A mobile number of five characters or fewer counts as not bound, e.g. "12345" gives
        // false.
        this.isBindPhone = !TextUtils.isEmpty(userMobile) && userMobile.length() > 5;


        this.isSettingPassword = isSettingPassword;


        LogUtils.i("RedPacketWindow context" + this.context);
        LogUtils.i("RedPacketWindow balanceMoney" + this.balanceMoney);
        LogUtils.i("RedPacketWindow payMoney" + this.payMoney);
        LogUtils.i("RedPacketWindow isBindPhone" + isBindPhone);
        LogUtils.i("RedPacketWindow isSettingPassword" + this.isSettingPassword);
        LogUtils.i("RedPacketWindow ---------------------------------------------------");
        // initView must run first: ButterKnife.bind fills the view fields that setListener and
        // setData use, and they are null before it.
        initView();
        setListener();
        setData();


    }


    private void setData() {
        // Amounts are doubles, so the full_money and _balance_hint formats must take a
        // floating-point argument.
        tv_fll_money.setText(String.format(context.getString(R.string.full_money), payMoney));
        tv_balance_hint.setText(String.format(context.getString(R.string._balance_hint), balanceMoney));


        // The password field's flag is true only when a phone is bound and a password is set. The
        // pay button and hint get the exact negation, so the two modes are exclusive.
        ViewUtils.visibility(isBindPhone && isSettingPassword, security_linear);



        ViewUtils.visibility(!isBindPhone || !isSettingPassword, btn_pay,tv_hint);

    }

    private void setListener() {
        //返回
        iv_close.setOnClickListener(v -> dismiss());

        //密码输入
        security_linear.setSecurityEditCompileListener(password -> verifyPassword(password));

        //点击支付按钮 没有绑定手机 和没有设置密码的时候
        btn_pay.setOnClickListener(v -> {

            //没有绑定手机
            if (!isBindPhone) {
                // A missing phone takes priority over a missing password. Here the amounts go as
                // string extras.
                LogUtils.i("BindMobileActivity");
                Intent intent = new Intent(context, BindMobileActivity.class);
                intent.putExtra("balanceMoney", balanceMoney + "");
                intent.putExtra("payMoney", payMoney + "");
                context.startActivity(intent);

            } else
                //没有设置密码
                if (!isSettingPassword) {
                LogUtils.i("SettingPayPasswordActivity");
                Intent intent = new Intent(context, SettingPayPasswordActivity.class);
                // Here the amounts go as double extras rather than strings.
                intent.putExtra("balanceMoney", balanceMoney);
                intent.putExtra("payMoney", payMoney);
                context.startActivity(intent);
            }

            // Runs after either branch, so the popup closes once a setup screen has been started.
            dismiss();

        });
    }


// balanceMoney 余额
// payMoney 支付的金额


    //验证密码
    final void verifyPassword(String password) {
        new HttpManager(context, new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {

                //余额足够支付
                if (balanceMoney >= payMoney) {
                    if (null != payListener) {
                        payListener.onBalancePay(String.valueOf(payMoney));
                    }
                } else {
                    //获取支付微信支付的钱
                    BigDecimal wxPayMoney = BigDecimal.valueOf(payMoney).subtract(BigDecimal.valueOf(balanceMoney));

                    //微信支付
                    if (null != payListener)
                        payListener.onWxRechargePay(wxPayMoney.toPlainString(), String.valueOf(payMoney));

                }

            }

            @Override
            public void onError(Object e) {
                SnackbarUtils.defaultShow(root, "密码错误请重新输入");
                security_linear.setNull();


                // The first two failures only raise the count to 1 and then 2. From the third
                // failure on, the red packet panel is swapped for the error prompt.
                if (errorCount < 2) {
                    errorCount++;
                } else {
                    llPasswordErrorHint.setVisibility(View.VISIBLE);
                    ll_red_packet.setVisibility(View.GONE);
                    // These listeners are set again on every failure from the third on, replacing
                    // the earlier ones. OK opens the password screen with the "updatePassword"
                    // marker, and the popup stays open.
                    tvOk.setOnClickListener(v -> {
                        Intent intent = new Intent(context, SettingPayPasswordActivity.class);
                        intent.putExtra("balanceMoney", balanceMoney);
                        intent.putExtra("payMoney", payMoney);
                        intent.putExtra(Constant.RESULT, "updatePassword");
                        context.startActivity(intent);

                    });

                    // Cancel only restores the red packet panel. errorCount is not reset, so the
                    // next failure shows the prompt again.
                    tvCancel.setOnClickListener(v -> {
                        llPasswordErrorHint.setVisibility(View.GONE);
                        ll_red_packet.setVisibility(View.VISIBLE);
                    });
                }

            }
        }).doHttpActivityDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                // Sends the entered password for the server check. onNext ignores the result body;
                // only reaching onNext matters.
                return methods.checkPayPassword(password);
            }
        }.setShowProgress(true).setCache(false));
    }

    private void initView() {
        // Inflated with no parent, so the layout's root params are not applied; the popup sets its
        // own size below.
        View view = LayoutInflater.from(context).inflate(R.layout.window_red_packet, null);

        ButterKnife.bind(this, view);
        setContentView(view);
        // Focusable so the password field can receive keyboard input.
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Translucent black fills the whole screen behind the dialog content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }


    public void setOnPayListener(onPayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Exactly one method fires per successful check, chosen by comparing the balance with the
     * payment.
     */
    public interface onPayListener {
        /**
         * 余额支付
         *
         * @param payMoney
         */
        void onBalancePay(String payMoney);

        /**
         * 微信支付
         *
         * @param wxPayMoney  微信支付的金额
         * @param balanceDiff 全部支付的金钱
         */
        void onWxRechargePay(String wxPayMoney, String balanceDiff);
    }
}
