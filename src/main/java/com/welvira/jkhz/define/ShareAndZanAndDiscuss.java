/*
 * A compound view that pairs an icon TextView with a label TextView inflated from a layout. The
 * constructor reads text size, text color and icon from XML attributes, falling back to 14sp and a
 * dark color, then styles the inflated views. Afterwards callers set the label text and switch it
 * between three fixed colors. Background calls are redirected to the icon.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class ShareAndZanAndDiscuss extends LinearLayout {
    private TextView tv;
    /**
     * 14sp converted to pixels for the current display; used when the XML leaves out the size
     * attribute.
     */
    private int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
            getResources().getDisplayMetrics());
    private int textColor = Color.parseColor("#1A2126");
    private Drawable mDrawable;
    private TextView iconView;

    public ShareAndZanAndDiscuss(Context context) {
        this(context, null);
    }

    public ShareAndZanAndDiscuss(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShareAndZanAndDiscuss);
        // Reads by index into the ShareAndZanAndDiscuss styleable, so 0, 1 and 2 depend on the
        // order of attributes declared there.
        textSize = array.getDimensionPixelSize(2, textSize);
        textColor = array.getColor(1, textColor);
        mDrawable = array.getDrawable(0);
        initView(context);
        // The values are already copied into fields, so the array can be recycled once initView
        // has run; it must not be used after recycle.
        array.recycle();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_zan_discuss_layout, this);
        iconView = (TextView) view.findViewById(R.id.tv_item_share_zan_discuss_icon);
        tv = (TextView) view.findViewById(R.id.tv_item_share_zan_discuss);
        tv.setTextColor(textColor);
        // The size is already in pixels, so it is applied as COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (mDrawable != null) {
            iconView.setBackground(mDrawable);
        }

    }

    public void setText(String number) {
        tv.setText(number);
    }

    public void setTextColor() {
        tv.setTextColor(Color.parseColor("#50ABF1"));
    }

    public void setTextBlackColor() {
        tv.setTextColor(Color.parseColor("#1A2126"));
    }

    public void setTextGrayColor() {
        tv.setTextColor(Color.parseColor("#9399AB"));
    }

    /**
     * Redirects to the icon view, so the container's own background is left unchanged.
     */
    @Override
    public void setBackgroundResource(int resid) {
        iconView.setBackgroundResource(resid);
    }

    @Override
    public void setBackground(Drawable img) {
        iconView.setBackground(img);
    }
}
