/*
 * Decides whether a touch falls outside the current EditText, and hides the soft keyboard through
 * InputMethodManager.
 */
package com.welvira.jkhz.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyBoardUtils {

    /**
     * 点击位置不在当前输入框上时需隐藏键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1];
            // Compares the event's getX and getY against the EditText's window position and size.
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        // Non-EditText views never ask for hiding.
        return false;
    }

    /**
     * 隐藏软键盘，已隐藏时返回 false
     */
    public static boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // False when the service is missing; otherwise whatever hideSoftInputFromWindow reports.
        return imm != null && imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
