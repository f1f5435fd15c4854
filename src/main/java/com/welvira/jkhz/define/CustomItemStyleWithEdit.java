/*
 * Row with a title text on the left and a borderless input field filling the rest of the width,
 * built in code from four styleable attributes: title, hint, text size and max length. getRightEt
 * exposes the field for reading and editing.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 左边标题、右边输入框的条目
 */
public class CustomItemStyleWithEdit extends RelativeLayout {

    private TextView mLeftTv;
    private EditText mRightEt;

    public CustomItemStyleWithEdit(Context context) {
        this(context, null);
    }

    public CustomItemStyleWithEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemStyleWithEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItemStyleWithEdit);
        // Attributes are read by index 0 to 3, so the styleable's order must be title, hint, size,
        // max length.
        String leftText = array.getString(0);
        String rightHint = array.getString(1);
        int textSize = array.getDimensionPixelSize(2, DensityUtils.dip2px(context, 15));
        // A missing value or 0 means no length limit.
        int maxLength = array.getInt(3, 0);
        array.recycle();

        mLeftTv = new TextView(context);
        // The title needs an id so the input field can be laid out to its right.
        mLeftTv.setId(generateViewId());
        mLeftTv.setText(leftText);
        mLeftTv.setTextColor(Color.parseColor("#1A2126"));
        mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(CENTER_VERTICAL, TRUE);
        addView(mLeftTv, left);

        mRightEt = new EditText(context);
        mRightEt.setHint(rightHint);
        mRightEt.setSingleLine(true);
        // Removing the background drops the field's default underline.
        mRightEt.setBackground(null);
        mRightEt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mRightEt.setTextColor(Color.parseColor("#1A2126"));
        mRightEt.setHintTextColor(Color.parseColor("#BCBCBC"));
        mRightEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Example: a value of 11 caps input at 11 characters; 0 or less skips the filter.
        if (maxLength > 0) {
            // Setting filters replaces any that were set before.
            mRightEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Full width combined with the right-of rule makes the field fill the space after the
        // title.
        LayoutParams right = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        right.addRule(CENTER_VERTICAL, TRUE);
        right.addRule(RIGHT_OF, mLeftTv.getId());
        // Gap of 15dp between title and field.
        right.leftMargin = DensityUtils.dip2px(context, 15);
        addView(mRightEt, right);
    }

    /**
     * 获得右侧输入框
     */
    public EditText getRightEt() {
        // Returns the live field, so callers read and change it directly.
        return mRightEt;
    }
}
