/*
 * Checkable TextView for single-choice lists. It changes its text colour with the checked state
 * and, while checked, draws a check mark at the right edge in onDraw.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

import com.welvira.jkhz.utils.DensityUtils;

/**
 * 单选列表的条目: 选中时文字变为蓝色并在右边显示 ✓
 */
public class PopupItemView extends TextView implements Checkable {

    private boolean isChecked;

    public PopupItemView(Context context) {
        this(context, null);
    }

    public PopupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtils.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(15);
        // Sets the initial unchecked colour through the same path used for later changes.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        setTextColor(checked ? Color.parseColor("#50ABF1") : Color.parseColor("#1A2126"));
        // invalidate makes onDraw run again, so the check mark follows the new state.
        refreshDrawableState();
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked) {
            // x places the mark's right edge at the inner edge of the right padding.
            float x = getWidth() - getPaddingRight() - getPaint().measureText("✓");
            // Subtracting the mean of ascent and descent centres the glyph vertically. Ascent is
            // negative, so this moves the baseline below the middle.
            float y = getHeight() / 2f - (getPaint().ascent() + getPaint().descent()) / 2;
            canvas.drawText("✓", x, y, getPaint());
        }
    }
}
