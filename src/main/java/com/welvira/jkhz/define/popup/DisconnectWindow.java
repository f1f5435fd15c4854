/*
 * Builds a full-screen popup over a dimmed background from the popup_disconnect layout, with one
 * OK button wired to the caller's listener. Nothing here shows it; the caller does that.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class DisconnectWindow extends PopupWindow {
    private Context mContext;
    private View mView;
    private TextView tv_popup_ok;
    private TextView tv_popup_tel;


    public DisconnectWindow(Context context, OnClickListener listener){
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.popup_disconnect,null);
        tv_popup_ok = (TextView) mView.findViewById(R.id.tv_popup_ok);

        // Only the OK view gets a listener, and that listener must call dismiss itself if the
        // window should close.
        tv_popup_ok.setOnClickListener(listener);
        //设置外部不可触摸
        this.setOutsideTouchable(false);
        this.setContentView(mView);
        //设置弹出窗体的宽/高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        //设置半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    public void setText(String tell) {
        tv_popup_tel.setText(tell);
    }
}
