/*
 * Replaces TextView's measured height with an estimate based on line count, keeping the width
 * TextView chose. onMeasure adds the compound padding to the value from getMaxLineHeight. That
 * value divides the text's pixel width by the screen width minus the parent's horizontal padding
 * and 120dp. So the estimate follows the screen size rather than the view's own measured width.
 */
package com.welvira.jkhz.define;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvira.jkhz.utils.DensityUtils;

public class TextViewNewLine extends TextView {
    /**
     * Extra spacing added across all lines; it is set only when more than one line is estimated,
     * and otherwise keeps its earlier value.
     */
    private int lineSpacingExtra;

    public TextViewNewLine(Context context) {
        super(context);
    }

    public TextViewNewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewNewLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // Without a layout there is no text laid out yet, so the height measured by TextView
        // stays.
        if (layout != null){
            int height=(int)Math.ceil(getMaxLineHeight(getText().toString())) + getCompoundPaddingTop() + getCompoundPaddingBottom();
            int width = getMeasuredWidth();
            setMeasuredDimension(width, height);
        }
    }

    // Estimates the text height from the number of lines it needs within the parent's usable width
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    private float getMaxLineHeight(String mText) {
        DisplayMetrics dis = DensityUtils.getWindowSize(getContext());
        float screenW = (float) dis.widthPixels;
        // The parent must be a LinearLayout; the cast throws for any other parent.
        float paddingLeft = ((LinearLayout)getParent()).getPaddingLeft();
        float paddingRight= ((LinearLayout)getParent()).getPaddingRight();
        float line = Math.abs(getPaint().measureText(mText) / (screenW - paddingLeft -
                paddingRight - DensityUtils.dip2px(getContext(),120)));
        // Take a usable width of 720px. Then 500px of text gives 0.69, which truncates to 0 and
        // becomes 1 line. 1000px gives 1.39, which becomes 2 lines. Exactly 2.0 becomes 3 lines.
        if ((int) line == 0) {
            line = 1;
        }
        if (line > 1) {
            line = (int) (line + 1);
        }
        if (line > 1) {
            lineSpacingExtra = (int) (getLineSpacingExtra() * (line - 1));
        }
        // Each line's height is descent minus ascent of the paint's font.
        return (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent)
                * line + getPaddingTop() + getPaddingBottom()+lineSpacingExtra;

    }
}
