/*
 * Horizontal row of star ImageViews built from styled attributes, where tapping the nth star
 * selects n stars and reports n to a listener. The constructor reads the star count, initial
 * selection, drawables, spacing and editability, adds one child per star, then paints the initial
 * selection. setCountSelected repaints the stars by child index, so the stars must be the only
 * children.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvira.jkhz.R;

/**
 * 星级评分控件: 点击第几颗星即选中几颗,并回调选中数
 */
public class XLHRatingBar extends LinearLayout {

    private int mStarCount;
    private int mCountSelected;
    private Drawable mStarEmpty;
    private Drawable mStarFill;
    private boolean canEdit;
    private OnRatingChangeListener mListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XLHRatingBar);
        // Values are read by index into R.styleable.XLHRatingBar. The defaults are 5 stars, none
        // selected, no spacing and editing allowed.
        mStarCount = array.getInt(0, 5);
        mCountSelected = array.getInt(1, 0);
        mStarEmpty = array.getDrawable(2);
        mStarFill = array.getDrawable(3);
        int dividerWidth = array.getDimensionPixelSize(4, 0);
        canEdit = array.getBoolean(5, true);
        array.recycle();
        if (mStarEmpty == null) {
            // The platform star drawables fill in for either image not given in XML.
            mStarEmpty = ContextCompat.getDrawable(context, android.R.drawable.star_big_off);
        }
        if (mStarFill == null) {
            mStarFill = ContextCompat.getDrawable(context, android.R.drawable.star_big_on);
        }
        for (int i = 0; i < mStarCount; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spacing goes only between stars, so n stars get n - 1 gaps.
            if (i > 0) {
                params.leftMargin = dividerWidth;
            }
            // The count is captured per star, so star i reports i + 1. Example: tapping the third
            // star selects 3.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canEdit is read at tap time. When it is false, a tap changes nothing and
                    // fires no callback.
                    if (canEdit) {
                        setCountSelected(count);
                        // Only taps notify the listener; the initial selection set in the
                        // constructor does not.
                        if (mListener != null) {
                            mListener.onChange(count);
                        }
                    }
                }
            });
            addView(star, params);
        }
        setCountSelected(mCountSelected);
    }

    private void setCountSelected(int countSelected) {
        mCountSelected = countSelected;
        // Example: with 5 stars and countSelected 2, children 0 and 1 are filled and children 2 to
        // 4 are empty. Each child gets its own drawable from the constant state, so the stars do
        // not share drawable state.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < countSelected
                    ? mStarFill.getConstantState().newDrawable() : mStarEmpty.getConstantState().newDrawable());
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
