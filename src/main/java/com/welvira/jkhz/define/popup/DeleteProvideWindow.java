/*
 * Builds a full-screen, transparent-backed popup from the popup_delete_provide layout with a call
 * button and a cancel button, both routed to the caller's single listener, which distinguishes
 * them by view id and is responsible for dismissing. Nothing here shows the window, so the caller
 * must place it.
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

public class DeleteProvideWindow extends PopupWindow {
    private Context mContext;
    private View mView;
    private TextView tv_popup_call;
    private TextView tv_popup_cancel;

    public DeleteProvideWindow(Context context, OnClickListener listener){
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.popup_delete_provide,null);
        tv_popup_call = (TextView) mView.findViewById(R.id.tv_popup_call);
        tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);

        tv_popup_call.setOnClickListener(listener);
        tv_popup_cancel.setOnClickListener(listener);
        //设置外部可触摸
        this.setOutsideTouchable(true);
        this.setContentView(mView);
        //设置弹出窗体的宽/高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key input, so the back key can dismiss it.
        this.setFocusable(true);
        //设置背景透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }


}
