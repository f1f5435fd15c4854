/*
 * Reads one drawable from the RightDrawableText attributes and attaches it as the right compound
 * drawable, with fixed bounds in dp. changeSize20 later replaces those bounds with larger ones and
 * depends on init having found a drawable.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 右边带图标的文本
 *
 */
public class RightDrawableText extends TextView {

    /**
     * Holds the drawable from the attribute, and stays null when the attribute is absent.
     */
    private Drawable mDrawable;

    public RightDrawableText(Context context) {
        this(context, null);
    }

    public RightDrawableText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightDrawableText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RightDrawableText);
        mDrawable = typedArray.getDrawable(0);
        typedArray.recycle();

        // Without a drawable nothing is attached, and the text shows on its own.
        if (mDrawable != null) {
            setDrawable(context);
        }

    }

    private void setDrawable(Context context) {
        // setBounds takes left, top, right and bottom, so the icon is 12 dp wide and spans 2 to 12
        // dp vertically, which is 10 dp tall. setCompoundDrawables uses these bounds rather than
        // the drawable's intrinsic size.
        mDrawable.setBounds(0, DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 12),
                DensityUtils.dip2px(context, 12));
        setCompoundDrawables(null, null, mDrawable, null);
    }

    public void changeSize20(Context context) {
        // Keeps the same 2 dp top offset but becomes 16 dp wide and 18 dp tall. mDrawable must not
        // be null here.
        mDrawable.setBounds(0, DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 16),
                DensityUtils.dip2px(context, 20));
        setCompoundDrawables(null, null, mDrawable, null);
    }

}
