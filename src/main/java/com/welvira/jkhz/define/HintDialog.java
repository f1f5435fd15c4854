/*
 * Static factory for a result dialog. It picks the success or failure layout by type and
 * optionally overrides the layout's text. It returns a dialog the user cannot dismiss with back or
 * an outside touch, so showing and dismissing it are left to the caller.
 */
package com.welvira.jkhz.define;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvira.jkhz.R;

/**
 * 操作结果提示Dialog
 */
public class HintDialog {

    /**
     * 成功的提示
     */
    public static final int TYPE_SUCCESS = 0;

    /**
     * 创建提示dialog
     * @param context 上下文
     * @param msg 提示内容
     * @param type TYPE_SUCCESS 成功的提示, 其它为失败的提示
     * @return dialog
     */
    public static Dialog createHintDialog(Context context, String msg, int type) {
        View view;
        TextView hint;
        // Any type other than TYPE_SUCCESS, such as 1 or -1, gets the failure layout.
        if (type == TYPE_SUCCESS) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_success_both, null);
            hint = (TextView) view.findViewById(R.id.dialog_load_success);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_fail_both, null);
            hint = (TextView) view.findViewById(R.id.dialog_fail_success);
        }
        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(msg)) {
            hint.setText(msg);
        }
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
