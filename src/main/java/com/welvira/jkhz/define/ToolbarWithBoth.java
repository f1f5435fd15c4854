/*
 * Toolbar with a clickable left text, a center title and a right image button. All three are
 * filled from XML attributes and can be changed later through setters. Clicks on the left text and
 * the right button go to OnLeftListener and OnRightListener. Each listener is looked up when the
 * click happens, so a listener set after construction is used, and with none set the click does
 * nothing.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;

/**
 * Class    ToolbarWithBoth
 * Inuse  显示左,右,中
 */
public class ToolbarWithBoth extends RelativeLayout {

    private TextView tv_item_left;
    private TextView tv_item_center;
    private ImageButton ib_item_right;
    private OnLeftListener onLeftListener;
    private OnRightListener onRightListener;

    public ToolbarWithBoth(Context context) {
        this(context, null);
    }

    /**
     * Chains with defStyleAttr 0, so every constructor reaches initView.
     */
    public ToolbarWithBoth(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarWithBoth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.toolbar_layout_both, this);
        tv_item_left = (TextView) view.findViewById(R.id.tv_item_left);
        tv_item_center = (TextView) view.findViewById(R.id.tv_item_center);
        ib_item_right = (ImageButton) view.findViewById(R.id.ib_item_right);
        // Indices point into the R.styleable.ToolbarWithBoth array: 0 is the left text, 1 the
        // right drawable and 2 the center text. Reordering that styleable changes what each read
        // returns. The array is recycled right after these reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarWithBoth);
        String leftText = a.getString(0);
        String centerText = a.getString(2);
        Drawable rightDrawable = a.getDrawable(1);
        a.recycle();
        // A missing or empty attribute leaves the text or image from the inflated layout
        // unchanged.
        if (!TextUtils.isEmpty(leftText)) {
            tv_item_left.setText(leftText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            tv_item_center.setText(centerText);
        }
        if (rightDrawable != null) {
            ib_item_right.setImageDrawable(rightDrawable);
        }
        tv_item_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLeftListener != null) {
                    onLeftListener.onLeft(view);
                }
            }
        });
        ib_item_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightListener != null) {
                    onRightListener.onRight(v);
                }
            }
        });
    }

    public void setOnLeftListener(OnLeftListener listener) {
        this.onLeftListener = listener;
    }

    public void setOnRightListener(OnRightListener onRightListener) {
        this.onRightListener = onRightListener;
    }

    /**
     * Exposes the button so callers can change it beyond what the setters offer.
     */
    public ImageButton getRightDrawableView() {
        return ib_item_right;
    }

    /**
     * Null or empty input is ignored rather than clearing the text; setCenterText behaves the same
     * way.
     */
    public void setLeftText(String leftText) {
        if (!TextUtils.isEmpty(leftText)) {
            tv_item_left.setText(leftText);
        }
    }

    public void setCenterText(String centerText) {
        if (!TextUtils.isEmpty(centerText)) {
            tv_item_center.setText(centerText);
        }
    }

    /**
     * Takes a drawable resource id and replaces the button's image directly.
     */
    public void setRightDrawable(int resId) {
        ib_item_right.setImageResource(resId);
    }
}
