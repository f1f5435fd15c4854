/*
 * Toolbar with image buttons on both sides and a center title, configured from XML attributes. The
 * right button gets its image and padding only when a right drawable attribute is present. The
 * left button gets its image through setDrawable with fixed padding. Clicks go to OnLeftListener
 * and OnRightListener, looked up at click time, and the right callback also needs the XML right
 * drawable. Setters change the title, its color, each button's visibility and the right image
 * afterwards.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * Class    ToolbarWithImage
 */

public class ToolbarWithImage extends RelativeLayout {
    private ImageButton view_item_goback;
    private ImageButton view_tv_wallet_detail;
    private TextView mView_tv_item_center;
    private OnLeftListener onLeftListener;
    private OnRightListener onRightListener;
    /**
     * Right-button padding in pixels, read from attributes 3 to 6. The defaults are 8dp left and
     * right and 10dp top and bottom. It is applied only when a right drawable attribute is given.
     */
    private int rightTopPadding;
    private int rightRightPadding;
    private int rightBottomPadding;
    private int rightLeftPadding;

    public ToolbarWithImage(Context context) {
        this(context, null);
    }

    /**
     * There is no defStyleAttr constructor; both constructors reach initView.
     */
    public ToolbarWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.toolbar_layout_image, this);
        view_item_goback = (ImageButton) view.findViewById(R.id.view_item_goback);
        view_tv_wallet_detail = (ImageButton) view.findViewById(R.id.view_tv_wallet_detail);
        mView_tv_item_center = (TextView) view.findViewById(R.id.view_tv_item_center);
        //解析资源
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ToolbarWithImage);
        //得到文本数据
        String centerText = a.getString(0);
        Drawable rightDrawable = a.getDrawable(1);
        Drawable leftDrawable = a.getDrawable(2);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 10.7px
        // becomes 10.
        rightLeftPadding = (int) a.getDimension(3, DensityUtils.dip2px(context, 8));
        rightTopPadding = (int) a.getDimension(4, DensityUtils.dip2px(context, 10));
        rightRightPadding = (int) a.getDimension(5, DensityUtils.dip2px(context, 8));
        rightBottomPadding = (int) a.getDimension(6, DensityUtils.dip2px(context, 10));
        Log.i("TitleStyleView", "initView: " + centerText);
        a.recycle(); //释放TypedArray资源
        if (!TextUtils.isEmpty(centerText)) {
            mView_tv_item_center.setText(centerText);
        }
        if (rightDrawable != null) {
            view_tv_wallet_detail.setVisibility(View.VISIBLE);
            view_tv_wallet_detail.setPadding(rightLeftPadding, rightTopPadding,
                    rightRightPadding, rightBottomPadding);
            view_tv_wallet_detail.setImageDrawable(rightDrawable);
        }
        if (leftDrawable != null) {
            setDrawable(context, leftDrawable, view_item_goback);
        }
        view_item_goback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLeftListener != null) {
                    onLeftListener.onLeft(view);
                }
            }
        });
        view_tv_wallet_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // rightDrawable is the attribute value captured here. If the XML gave none, a
                // right image set later with setRightDrawable does not enable this callback.
                if (onRightListener != null && rightDrawable != null) {
                    onRightListener.onRight(view);
                }
            }
        });
    }

    /**
     * Uses the fixed default padding rather than paddings read from XML, and does not change the
     * button's visibility.
     */
    public void setRightDrawable() {
        view_tv_wallet_detail.setPadding(DensityUtils.dip2px(getContext(), 8),
                DensityUtils.dip2px(getContext(), 10),
                DensityUtils.dip2px(getContext(), 8), DensityUtils.dip2px(getContext(), 10));
        view_tv_wallet_detail.setImageDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.chat_zhushou_mobile));
    }

    /**
     * Pads the given button by 10dp left and right and 12dp top and bottom, then sets the
     * drawable. It works on any ImageButton, not only the left one.
     */
    public void setDrawable(Context context, Drawable drawable, ImageButton view) {
        view.setPadding(DensityUtils.dip2px(context, 10),
                DensityUtils.dip2px(context, 12), DensityUtils.dip2px(context, 10),
                DensityUtils.dip2px(context, 12));
        view.setImageDrawable(drawable);
    }


    public void setOnLeftListener(OnLeftListener listener) {
        this.onLeftListener = listener;
    }

    public void setOnRightListener(OnRightListener onRightListener) {
        this.onRightListener = onRightListener;
    }


    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mView_tv_item_center.setText(text);
        }
    }

    /**
     * Returns the title with surrounding whitespace removed.
     */
    public String getText() {
        return mView_tv_item_center.getText().toString().trim();
    }

    public TextView getTextView() {
        return mView_tv_item_center;
    }

    public void setRightVisibility(int visibility) {
        view_tv_wallet_detail.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        view_item_goback.setVisibility(visibility);
    }

    /**
     * Always applies the fixed color #1A2126; no other color can be chosen here.
     */
    public void setTextColor() {
        mView_tv_item_center.setTextColor(Color.parseColor("#1A2126"));
    }

}
