/*
 * A single-line EditText that starts masked and switches between masked and visible text when a
 * touch is released over the right padding area. That area holds the right compound drawable, and
 * the switch only happens when such a drawable is set.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 密码输入框: 输入内容隐藏显示,点击右边图标切换明文/密文
 */
public class PasswordEditText extends EditText {

    private boolean isShowPassword;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        showPassword(false);
    }

    private void showPassword(boolean show) {
        isShowPassword = show;
        // The cursor end is saved before the input type changes and restored afterwards. It is
        // clamped to 0 because getSelectionEnd returns -1 when there is no selection.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        setSelection(Math.max(selection, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            showPassword(!isShowPassword);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
