/*
 * TextView that draws its text and any left and right compound drawables as one block centered
 * horizontally, by shifting the canvas in onDraw. When the block is wider than the space, it draws
 * normally.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字和左右图片整体居中显示的TextView
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 由onDraw负责水平居中
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Measures the whole text as a single line; top and bottom drawables are not counted.
        float contentWidth = getPaint().measureText(getText().toString());
        if (drawables[0] != null) {
            // Index 0 is the left drawable and index 2 the right one; each adds its bounds width
            // plus the drawable padding.
            contentWidth += drawables[0].getBounds().width() + getCompoundDrawablePadding();
        }
        if (drawables[2] != null) {
            contentWidth += drawables[2].getBounds().width() + getCompoundDrawablePadding();
        }
        // Example: width 300 with 10px padding on each side gives 280; content 200 wide is shifted
        // by (280 − 200) / 2 = 40.
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (contentWidth < available) {
            // save and restore keep the shift from leaking into anything drawn after this view.
            canvas.save();
            canvas.translate((available - contentWidth) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            // Content as wide as the space or wider is drawn left-aligned without a shift.
            super.onDraw(canvas);
        }
    }
}
