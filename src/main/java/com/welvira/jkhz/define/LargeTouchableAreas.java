/*
 * A CheckBox that, after any layout that changes its bounds, installs a TouchDelegate on its
 * parent, so touches up to 10dp outside its edges still reach it.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;

import com.welvira.jkhz.utils.DensityUtils;

/**
 * 扩大了点击区域的CheckBox
 */
public class LargeTouchableAreas extends CheckBox {

    private int mExtraSize;

    public LargeTouchableAreas(Context context) {
        this(context, null);
    }

    public LargeTouchableAreas(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public LargeTouchableAreas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mExtraSize = DensityUtils.dip2px(context, 10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The parent holds a single TouchDelegate, so this replaces any delegate already set
        // there. The layout bounds are already in the parent's coordinates.
        if (changed && getParent() instanceof View) {
            Rect bounds = new Rect(left - mExtraSize, top - mExtraSize, right + mExtraSize, bottom + mExtraSize);
            ((View) getParent()).setTouchDelegate(new TouchDelegate(bounds, this));
        }
    }
}
