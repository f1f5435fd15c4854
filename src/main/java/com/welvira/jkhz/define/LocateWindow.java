/*
 * Builds in code a dialog asking whether to switch to the located city: a message above a row of
 * two equal buttons, cancel on the left and OK on the right. Both buttons get fixed ids,
 * R.id.tv_popup_cancel and R.id.tv_popup_ok, and share the one listener passed in. The caller
 * therefore tells them apart by view id and closes the dialog itself. The dialog is returned
 * unshown, and outside touches do not close it.
 */
package com.welvira.jkhz.define;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 定位城市与当前城市不一致时的切换提示
 */
public class LocateWindow {

    /**
     * 创建切换城市的提示dialog
     * @param context 上下文
     * @param listener 确定(R.id.tv_popup_ok)与取消(R.id.tv_popup_cancel)的点击监听
     * @return dialog
     */
    public static Dialog createLead(Context context, View.OnClickListener listener) {
        int padding = DensityUtils.dip2px(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.btn_white_radius);

        TextView content = new TextView(context);
        content.setText("系统定位到您所在的城市与当前城市不一致,是否切换到定位城市?");
        content.setTextColor(Color.parseColor("#1A2126"));
        content.setTextSize(15);
        content.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 splits the row evenly between the two 45dp-high buttons.
        buttons.addView(createButton(context, R.id.tv_popup_cancel, context.getString(R.string.cancel), "#999999", listener),
                new LinearLayout.LayoutParams(0, DensityUtils.dip2px(context, 45), 1));
        buttons.addView(createButton(context, R.id.tv_popup_ok, context.getString(R.string.ok), "#50ABF1", listener),
                new LinearLayout.LayoutParams(0, DensityUtils.dip2px(context, 45), 1));
        root.addView(buttons);

        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // Fixes the content width at 280dp while the height wraps the message and buttons.
        dialog.setContentView(root, new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 280),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Each button is a centered TextView carrying the given id and listener, so a click reaches
     * the listener as a view with that id.
     */
    private static TextView createButton(Context context, int id, String text, String color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        return button;
    }
}
