/*
 * Lets the user withdraw part of a wallet balance. The balance and the minimum amount arrive as
 * string extras and are shown as the label and the input hint. On tap, rollOut parses the typed
 * amount, checks it against both values, and posts it as the form field "amount". The button stays
 * unclickable while the request runs. It is re-enabled on every outcome except success, where the
 * screen closes after one second and broadcasts the withdrawn amount as a negative value.
 */
package com.welvira.jkhz.modules.person.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.IDataCallback;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.OKHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 钱包余额提现（到绑定的微信账号）
 */
public class RollOutActivity extends AbsBaseActivity {

    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.tv_wallet_leave)
    TextView tv_wallet_leave;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.btn_money)
    Button btn_money;

    /**
     * Balance and minimum amount as decimal strings. Each defaults to "0" when its extra is
     * missing or empty, and both are parsed again on every tap.
     */
    private String mWalletMoney = "0";
    private String mThreshold = "0";

    @Override
    protected int getContentViewID() {
        return R.layout.activity_roll_out;
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        String money = getIntent().getStringExtra("wallet_money");
        String threshold = getIntent().getStringExtra("withdraw_threshold");
        if (!TextUtils.isEmpty(money)) mWalletMoney = money;
        if (!TextUtils.isEmpty(threshold)) mThreshold = threshold;
    }

    @Override
    protected void setLogic() {
        tv_wallet_leave.setText(String.format("可提现余额 %s 元", mWalletMoney));
        et_money.setHint(String.format("单次提现不低于 %s 元", mThreshold));
    }

    @Override
    protected void initEvent() {
        goBack(this, title);
        btn_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollOut();
            }
        });
    }

    @Override
    protected void setAdapters() {

    }

    /**
     * Checks run in this order: unparseable input, then below the minimum, then above the balance.
     * With a minimum of "10" and a balance of "50", typing 5 is refused as below the minimum, 60
     * as above the balance, and 20 is sent.
     */
    private void rollOut() {
        final String money = et_money.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            showSnackbarUtil(getString(R.string.yaoyue_hongbao_size_null));
            return;
        }
        // The first test refuses zero and negative amounts even when the minimum is "0".
        if (amount <= 0 || amount < Double.parseDouble(mThreshold)) {
            showSnackbarUtil(String.format(getString(R.string.moeny_astrict), mThreshold));
            return;
        }
        if (amount > Double.parseDouble(mWalletMoney)) {
            showSnackbarUtil("提现金额不能超过账户余额!");
            return;
        }
        // Disabled before posting, so repeated taps cannot send a second withdrawal while this one
        // is pending.
        btn_money.setClickable(false);
        // The trimmed text is sent exactly as typed, not the parsed double, so "20.50" goes out
        // unchanged.
        RequestBody body = new FormBody.Builder().add("amount", money).build();
        OKHttpUtils.post(this, Constant.EXCHANGE_MONEY, body, new IDataCallback(this, mStatusLayout) {
            @Override
            public void on200(Call call, String json, JSONObject obj) throws JSONException {
                super.on200(call, json, obj);
                // After a one-second delay on the main thread, subscribers receive the amount with
                // a leading minus (for example "-20") under code 200 and tag "rechargMoney". The
                // button is not re-enabled here because the activity finishes.
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            RxBus.getDefault().post(200, "rechargMoney", "-" + money);
                            finish();
                        });
            }

            @Override
            public void onOther(JSONObject obj) {
                // A non-success reply, a failed call and a missing network each restore the button
                // so the user can retry.
                super.onOther(obj);
                btn_money.setClickable(true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                btn_money.setClickable(true);
            }

            @Override
            public void noNetWork() {
                super.noNetWork();
                btn_money.setClickable(true);
            }
        });
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }
}
