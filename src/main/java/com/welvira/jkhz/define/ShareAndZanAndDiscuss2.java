/*
 * A variant of the counter widget that uses an ImageView for the icon and its own layout. Text
 * size, color and icon come from the ShareAndZanAndDiscuss2 styleable and are applied once during
 * construction. setText and setTextColor change the label later, and both background setters act
 * on the image.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class ShareAndZanAndDiscuss2 extends LinearLayout {
    private TextView tv;
    private int textSize;
    private Drawable mDrawable;
    private ImageView iv;
    private int textColor = Color.parseColor("#1A2126");

    public ShareAndZanAndDiscuss2(Context context) {
        this(context, null);
    }

    public ShareAndZanAndDiscuss2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShareAndZanAndDiscuss2);
        // Indices 0, 1 and 2 are positions in the styleable's attribute array.
        mDrawable = array.getDrawable(0);
        // The fallback of 14 is taken as raw pixels, because initView applies the size with
        // COMPLEX_UNIT_PX.
        textSize = array.getDimensionPixelSize(2, 14);
        textColor = array.getColor(1, textColor);
        initView(context);
        array.recycle();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_zan_discuss_layout2, this);
        tv = (TextView) view.findViewById(R.id.tv_item_share_zan_discuss);
        iv = (ImageView) view.findViewById(R.id.iv_item_share_zan_discuss);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (this.mDrawable != null) {
            iv.setBackground(mDrawable);
        }

    }

    public void setText(String number) {
        tv.setText(number);
    }

    /**
     * Resets the label to the same dark color used as the default.
     */
    public void setTextColor() {
        tv.setTextColor(Color.parseColor("#1A2126"));
    }

    /**
     * Background calls are forwarded to the image view instead of this layout.
     */
    @Override
    public void setBackgroundResource(int resid) {
        iv.setBackgroundResource(resid);
    }

    @Override
    public void setBackground(Drawable img) {
        iv.setBackground(img);
    }
}
