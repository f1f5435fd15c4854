/*
 * Full-screen popup with a message line and one or two bottom buttons, shown over a translucent
 * dark backdrop. The constructor inflates popup_report, picks the button count from type, and
 * sends clicks on both buttons to the caller's single listener. The setters then change the
 * message, the button labels and the left button's colour.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class ReportWindow extends PopupWindow {

    public static final int TYPE_ONE_BUTTON = 1;// 一个按钮
    public static final int TYPE_TWO_BUTTON = 2;// 两个按钮

    private TextView tv_popup_call;
    private TextView tv_popup_cancel;
    private TextView tv_popup_tel;
    private View view_divider2;


    public ReportWindow(Context context, int type, View.OnClickListener itemClickListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_report, null);

        tv_popup_call = (TextView) contentView.findViewById(R.id.tv_popup_call);
        tv_popup_cancel = (TextView) contentView.findViewById(R.id.tv_popup_cancel);
        tv_popup_tel = (TextView) contentView.findViewById(R.id.tv_popup_tel);
        view_divider2 = (View) contentView.findViewById(R.id.view_divider2);
        //取消和确定按钮都可以点击；
        if (TYPE_ONE_BUTTON == type) {
            // Only TYPE_ONE_BUTTON hides the cancel button and its divider; TYPE_TWO_BUTTON or any
            // other value shows both.
            tv_popup_cancel.setVisibility(View.GONE);
            view_divider2.setVisibility(View.GONE);
        } else {
            tv_popup_cancel.setVisibility(View.VISIBLE);
            view_divider2.setVisibility(View.VISIBLE);
        }

        // 设置按钮监听
        tv_popup_call.setOnClickListener(itemClickListener);
        // Both buttons share one listener, so the listener must tell them apart by view, for
        // example by id; tv_popup_tel gets no listener.
        tv_popup_cancel.setOnClickListener(itemClickListener);

        // 设置 弹出框 外部可点击
        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 0xb0000000 is ARGB black at alpha 0xb0 (176 of 255), which dims the screen behind the
        // content.
        setBackgroundDrawable(dw);
        // 刷新状态
        this.update();
    }

    public void setText(String tell) {
        // Sets tv_popup_tel only; the button labels have their own setters.
        tv_popup_tel.setText(tell);
    }

    public void setBottomLeftText(String text) {
        tv_popup_cancel.setText(text);
    }

    public void setBottomRightText(String text) {
        tv_popup_call.setText(text);
    }

    public void setBottomLeftTextColor() {
        tv_popup_cancel.setTextColor(Color.parseColor("#1A2126"));
    }


}
