/*
 * Full-screen popup that asks for a payment password twice and reports it only when both entries
 * match. initView binds the views with Butter Knife and must run before setListener wires them.
 * Each completed entry from the password field goes to oldPassword while that is empty, and
 * otherwise to newPassword. The pay button then prompts, asks for the second entry, resets on a
 * mismatch, or calls the listener set through setPayPasswordListener.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.password_ex.SecurityPasswordEditText;
import com.welvira.jkhz.utils.SnackbarUtils;

/**
 * 设置密码
 */
public class SettingPasswordWindow extends PopupWindow {

    private Context context;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.btn_pay)
    TextView btn_pay;
    @BindView(R.id.security_linear)
    SecurityPasswordEditText security_linear;
    @BindView(R.id.title)
    TextView title;
    private OnPayPasswordListener listener;
    private String newPassword;
    private String oldPassword;


    public SettingPasswordWindow(Context context) {
        this.context = context;
        initView();
        setListener();
    }

    private void setListener() {
        //返回
        iv_close.setOnClickListener(v -> dismiss());

        //获取密码
        security_linear.setSecurityEditCompileListener(num -> {
            // An empty oldPassword marks the first entry; once it is set, every later completion
            // overwrites newPassword.
            if (TextUtils.isEmpty(oldPassword)) {
                oldPassword = num;
            } else {
                newPassword = num;
            }

        });

        btn_pay.setOnClickListener(v -> {
//            第一次进入期望提示	提示用户输入密码
            if (TextUtils.isEmpty(oldPassword) && TextUtils.isEmpty(newPassword)) {
                // Nothing has been entered yet, so this only shows a snackbar prompt and changes
                // no state.
                SnackbarUtils.defaultShow(title, context.getResources().getString(R.string.user_password));
            } else
                //输入第一次密码后弹框期望提示	请输入支付密码 第一次密码得记得赋值
                if (!TextUtils.isEmpty(oldPassword) && TextUtils.isEmpty(newPassword)) {
                // The first entry is held: switch the title and clear the field so the next
                // completion lands in newPassword.
                title.setText(context.getResources().getString(R.string._input_pay_password));
                security_linear.setNull();
            } else
                //输入的两次密码不一样提示 两次输入的密码不一致，请重新输入
                if (!TextUtils.equals(oldPassword, newPassword)) {
                // On a mismatch, for example 123456 then 654321, both values reset to empty, so
                // the next completion starts over as a first entry.
                SnackbarUtils.defaultShow(title, "两次输入的密码不一致，请重新输入");
                title.setText(context.getString(R.string.input_pay_password));
                security_linear.setNull();
                oldPassword = "";
                newPassword = "";
            } else
                //输入的两次密码一样相关操作
                if (TextUtils.equals(oldPassword, newPassword)) {
                // Reached only with two equal, non-empty entries, so both arguments carry the same
                // password; without a listener the press does nothing.
                if (listener != null) listener.omPayPassword(newPassword, oldPassword);
            }
        });
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.window_setting_password, null);

        // Binds the @BindView fields from the inflated view before it becomes the popup's content.
        ButterKnife.bind(this, view);
        setContentView(view);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }


    public void setPayPasswordListener(OnPayPasswordListener listener) {
        this.listener = listener;
    }

    public interface OnPayPasswordListener {
        /**
         * 返回密码
         *
         * @param newPassword
         * @param oldPassword

         */
        void omPayPassword(String newPassword, String oldPassword);
    }
}
