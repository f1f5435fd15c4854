/*
 * Builds a full-screen popup with cancel and confirm labels that both report to one
 * caller-supplied click listener. The popup takes focus, dismisses on an outside touch and draws a
 * translucent dark background.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

/**
 * 描    述: 弹出框解绑邀请
 */
@SuppressWarnings("ResourceType")
public class BindInvitationWindow extends PopupWindow {

    private Context mContext;
    private View mView;
    private TextView tv_issue_cancel, tv_issue_affirm;

    public BindInvitationWindow(Context mContext,
                                     View.OnClickListener listener) {
        this.mContext = mContext;

        mView = LayoutInflater.from(mContext).inflate(
                R.layout.popup_bind_operate, null);

        tv_issue_cancel = (TextView) mView
                .findViewById(R.id.tv_issue_cancel);
        tv_issue_affirm = (TextView) mView
                .findViewById(R.id.tv_issue_affirm);

        // Both labels share the listener, so the caller tells them apart by the clicked view's id;
        // nothing here dismisses the window on these clicks.
        tv_issue_cancel.setOnClickListener(listener);
        tv_issue_affirm.setOnClickListener(listener);

        this.setOutsideTouchable(true);
        this.setContentView(mView);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }
}
