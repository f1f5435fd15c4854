/*
 * Title bar that builds three TextViews in code from styled attributes: a left back item, a
 * centred title and an optional right action. initView reads the attributes, creates and positions
 * the three views in the RelativeLayout, and attaches click handlers that forward to listeners set
 * later. The handlers check for null at click time, so setting a listener is optional. The right
 * view is hidden when no right text is given, and can be shown again through setRightVisibility or
 * getTv_item_right.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 标题栏: 左边返回、中间标题、右边文字
 */
public class ToolbarWithOther extends RelativeLayout {

    private TextView tv_item_left;
    private TextView tv_item_center;
    private TextView tv_item_right;
    private OnLeftListener onLeftListener;
    private OnRightListener onRightListener;

    public ToolbarWithOther(Context context) {
        this(context, null);
    }

    public ToolbarWithOther(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarWithOther(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Values are read by index into R.styleable.ToolbarWithOther. The code takes 0 as center
        // text, 1 as right text, 2 as left drawable and 3 as left text, so those indices must keep
        // that meaning.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarWithOther);
        String centerText = a.getString(0);
        String rightText = a.getString(1);
        Drawable leftDrawable = a.getDrawable(2);
        String leftText = a.getString(3);
        // The TypedArray is recycled as soon as every value has been copied out, since it is not
        // used after this.
        a.recycle();

        int padding = DensityUtils.dip2px(context, 12);

        tv_item_left = new TextView(context);
        tv_item_left.setGravity(Gravity.CENTER_VERTICAL);
        tv_item_left.setPadding(padding, 0, padding, 0);
        tv_item_left.setTextSize(15);
        tv_item_left.setTextColor(ContextCompat.getColor(context, R.color.toolbar_right_text));
        // With an icon, the left text is used as given. Without an icon, empty left text falls
        // back to 返回, so the left item always shows either an icon or text.
        if (leftDrawable != null) {
            tv_item_left.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else if (TextUtils.isEmpty(leftText)) {
            leftText = "返回";
        }
        tv_item_left.setText(leftText);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT, TRUE);
        addView(tv_item_left, left);

        tv_item_center = new TextView(context);
        tv_item_center.setTextSize(17);
        // A single line keeps a long title from wrapping inside the bar's height.
        tv_item_center.setSingleLine(true);
        tv_item_center.setTextColor(ContextCompat.getColor(context, R.color.toolbar_center_text));
        tv_item_center.setText(centerText);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar rather than in the space between the side items.
        center.addRule(CENTER_IN_PARENT, TRUE);
        addView(tv_item_center, center);

        tv_item_right = new TextView(context);
        tv_item_right.setGravity(Gravity.CENTER);
        tv_item_right.setPadding(padding, 0, padding, 0);
        tv_item_right.setTextSize(15);
        tv_item_right.setTextColor(ContextCompat.getColor(context, R.color.toolbar_right_text));
        tv_item_right.setText(rightText);
        // Empty or missing right text hides the view with GONE, which also removes its click area.
        tv_item_right.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT, TRUE);
        right.addRule(CENTER_VERTICAL, TRUE);
        addView(tv_item_right, right);

        tv_item_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftListener != null) {
                    onLeftListener.onLeft(v);
                }
            }
        });
        tv_item_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightListener != null) {
                    onRightListener.onRight(v);
                }
            }
        });
    }

    public void setOnLeftListener(OnLeftListener listener) {
        onLeftListener = listener;
    }

    public void setOnRightListener(OnRightListener listener) {
        onRightListener = listener;
    }

    /**
     * 设置中间标题
     */
    public void setText(String text) {
        tv_item_center.setText(text);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightVisibility(int visibility) {
        tv_item_right.setVisibility(visibility);
    }

    /**
     * Exposes the right view so callers can change its text or style directly.
     */
    public TextView getTv_item_right() {
        return tv_item_right;
    }
}
