/*
 * Builds a labelled row by inflating a layout into this RelativeLayout. It then applies the text,
 * left image, right image and right-image visibility read from the NextTextView styleable
 * attributes. The one- and two-argument constructors delegate to the three-argument one, which
 * does all setup. Callers reach the inflated child views through the getters, and read or replace
 * the label through getText and setText.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;

/**
 * 左侧图片、文本、右侧图片组合的控件
 */
public class NextTextView extends RelativeLayout {


    //左侧图片
    private ImageButton left_drawable;
    //右侧图片
    private ImageView right_drawable;

    //文本
    private TextView left_text;


    public NextTextView(Context context) {
        this(context, null);
    }

    public NextTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the children directly to this control, so the
        // lookups below search this control's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_next_text_view, this);
        left_drawable = (ImageButton) view.findViewById(R.id.left_drawable);
        right_drawable = (ImageView) view.findViewById(R.id.right_drawable);
        left_text = (TextView) view.findViewById(R.id.left_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NextTextView);

        // Attributes are read by index: 0 is the left image, 1 the right image, 2 the text and 3
        // the right visibility, which defaults to 0.
        String text = typedArray.getString(2);
        Drawable left_src = typedArray.getDrawable(0);
        Drawable right_src = typedArray.getDrawable(1);
        int right_visibility = typedArray.getInt(3, 0);

        // Every value is read before recycle, because the TypedArray must not be used afterwards.
        typedArray.recycle();

        if (!TextUtils.isEmpty(text)) {
            left_text.setText(text);
        }

        // The left image is made visible only when a drawable is given; otherwise the layout's own
        // visibility stays.
        if (left_src != null) {
            left_drawable.setImageDrawable(left_src);
            left_drawable.setVisibility(View.VISIBLE);
        }

        if (right_src != null) {
            right_drawable.setImageDrawable(right_src);
        }

        // Value 0, the default, hides the right image with GONE; 1 shows it; 2 keeps its space but
        // makes it invisible; any other value leaves the layout's setting.
        switch (right_visibility) {
            case 0:
                right_drawable.setVisibility(View.GONE);
                break;
            case 1:
                right_drawable.setVisibility(View.VISIBLE);
                break;
            case 2:
                right_drawable.setVisibility(View.INVISIBLE);
                break;
        }
    }


    public ImageButton getLeft_drawable() {
        return left_drawable;
    }

    public ImageView getRight_drawable() {
        return right_drawable;
    }

    public String getText() {
        // Surrounding whitespace is dropped, so a label of "  abc " returns "abc".
        return left_text.getText().toString().trim();
    }

    public void setText(String s) {
        // Null or empty input is ignored, so this cannot clear the label and the previous text
        // stays.
        if (!TextUtils.isEmpty(s)) {
            left_text.setText(s);
        }
    }
}
