/*
 * Builds a full-screen, focusable popup from popup_issue_operate whose cancel and confirm texts
 * both call one caller-supplied click listener, which tells them apart by view id.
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

public class IssueWindow extends PopupWindow {
    private TextView tv_issue_cancel, tv_issue_affirm;

    private Context mContext;
    private View mView;

    /**
     * No Context is passed to super, so the no-argument PopupWindow constructor runs; the context
     * is kept and used to inflate the layout.
     */
    public IssueWindow(Context context, View.OnClickListener listener) {
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.popup_issue_operate, null);

        tv_issue_cancel = (TextView) mView.findViewById(R.id.tv_issue_cancel);
        tv_issue_affirm = (TextView) mView.findViewById(R.id.tv_issue_affirm);

        //设置监听器
        tv_issue_cancel.setOnClickListener(listener);
        tv_issue_affirm.setOnClickListener(listener);

        setOutsideTouchable(true);
        setContentView(mView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events such as back while it is shown.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }
}
