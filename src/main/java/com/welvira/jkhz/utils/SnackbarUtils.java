/*
 * Wraps one Snackbar so its look can be changed through chained calls that each return the same
 * wrapper, ending with show. Short creates it with LENGTH_SHORT, and defaultShow shows it without
 * changes.
 */
package com.welvira.jkhz.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Snackbar 链式工具
 */
public class SnackbarUtils {
    /**
     * ARGB with full opacity.
     */
    private static final int COLOR_INFO = 0xff2094f3;

    private Snackbar mSnackbar;

    private SnackbarUtils(Snackbar snackbar) {
        this.mSnackbar = snackbar;
    }

    public static SnackbarUtils Short(View view, String message) {
        return new SnackbarUtils(Snackbar.make(view, message, Snackbar.LENGTH_SHORT));
    }

    public static void defaultShow(View view, String message) {
        Short(view, message).show();
    }

    public SnackbarUtils info() {
        return backColor(COLOR_INFO);
    }

    public SnackbarUtils backColor(int color) {
        mSnackbar.getView().setBackgroundColor(color);
        return this;
    }

    /**
     * 父布局为 FrameLayout 时设置 Snackbar 的位置
     */
    public SnackbarUtils gravityFrameLayout(int gravity) {
        ViewGroup.LayoutParams params = mSnackbar.getView().getLayoutParams();
        // Only FrameLayout params carry a gravity. For any other parent the call changes nothing
        // and just returns this.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            mSnackbar.getView().setLayoutParams(params);
        }
        return this;
    }

    public SnackbarUtils messageCenter() {
        // Finds the message TextView inside the Snackbar layout by the design library id, then
        // centres it and forces white text.
        TextView message = (TextView) mSnackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        message.setGravity(Gravity.CENTER);
        message.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        message.setTextColor(Color.WHITE);
        return this;
    }

    public SnackbarUtils margins(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = mSnackbar.getView().getLayoutParams();
        // Margins are set only when the current params support them; otherwise nothing changes.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            mSnackbar.getView().setLayoutParams(params);
        }
        return this;
    }

    public void show() {
        mSnackbar.show();
    }
}
