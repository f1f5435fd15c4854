/*
 * Builds a modal progress dialog in code: a vertical, centered layout with a spinner above a text
 * line, which callers update through setText while an upload runs. Back presses and outside
 * touches do not close it, so the caller must dismiss it itself.
 */
package com.welvira.jkhz.define;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 图片上传进度提示Dialog
 */
public class ImageUploadDialog extends Dialog {

    private TextView mHintTv;

    public ImageUploadDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 20dp in pixels, used as the outer padding and, halved, as the gap above the hint text.
        int padding = DensityUtils.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundResource(R.drawable.dialog_message_hint_bg);

        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar);

        mHintTv = new TextView(context);
        mHintTv.setTextColor(Color.WHITE);
        mHintTv.setTextSize(14);
        mHintTv.setPadding(0, padding / 2, 0, 0);
        root.addView(mHintTv);

        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置上传进度提示
     */
    public void setText(String text) {
        mHintTv.setText(text);
    }
}
