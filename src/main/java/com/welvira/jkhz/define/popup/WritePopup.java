/*
 * Shows a centered, full-screen text-entry popup over a dimmed background, with title, input,
 * cancel and OK views that ButterKnife binds from popup_write. Cancel only dismisses. OK trims the
 * input and, when a listener was given, dismisses the popup and then passes the input view and the
 * trimmed text to the listener. show anchors the popup to the root view given at construction.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;

/**
 * 输入框
 */
public class WritePopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private Context context;
    private View root;

    public WritePopup(Context context, View root, OnWriteListener listener) {
        this.context = context;
        this.root = root;

        final View view = LayoutInflater.from(context).inflate(R.layout.popup_write, null);
        // Binding must come before the click setup below, which reads the bound fields that
        // WritePopup_ViewBinding fills in.
        ButterKnife.bind(this, view);
        setContentView(view);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        final ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // 设置按钮点击事件
        tvCancel.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            String message = tvContent.getText().toString().trim();
            // With a null listener, OK does nothing and does not even dismiss.
            if (listener != null) {
                dismiss();
                // Runs after dismiss, so the popup is already closed when the listener receives
                // tvContent; an empty entry arrives as an empty string.
                listener.onWrite(tvContent, message);
            }
        });
    }

    // 显示
    public void show() {
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public interface OnWriteListener {
        void onWrite(TextView view, String message);
    }
}
