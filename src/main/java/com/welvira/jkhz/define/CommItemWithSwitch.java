/*
 * Row with a title text on the left and a switch on the right, built in code from four styleable
 * attributes (title text, text size, text color and starting switch state). The title can be
 * changed later, and the switch state and listener are reached through small delegating methods.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 左边标题、右边开关的条目
 */
public class CommItemWithSwitch extends RelativeLayout {

    private TextView tv_title_switch;
    private SwitchCompat sc_right_switch;

    public CommItemWithSwitch(Context context) {
        this(context, null);
    }

    public CommItemWithSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommItemWithSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index 0 to 3, so the styleable's attribute order must match text,
        // size, color, checked.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommItemWithSwitch);
        String text = array.getString(0);
        // Defaults to 15dp converted to pixels when the attribute is absent.
        int textSize = array.getDimensionPixelSize(1, DensityUtils.dip2px(context, 15));
        int textColor = array.getColor(2, Color.parseColor("#1A2126"));
        // The switch starts off unless the attribute says otherwise.
        boolean opened = array.getBoolean(3, false);
        // Recycled after reading because the typed array must not be used afterwards.
        array.recycle();

        tv_title_switch = new TextView(context);
        tv_title_switch.setText(text);
        // The size is already in pixels, so it is applied in pixel units to avoid scaling it
        // again.
        tv_title_switch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv_title_switch.setTextColor(textColor);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(CENTER_VERTICAL, TRUE);
        addView(tv_title_switch, left);

        sc_right_switch = new SwitchCompat(context);
        sc_right_switch.setChecked(opened);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(CENTER_VERTICAL, TRUE);
        // Aligning to the parent's right edge puts the switch opposite the title, both vertically
        // centered.
        right.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(sc_right_switch, right);
    }

    public void setText(String text) {
        tv_title_switch.setText(text);
    }

    /**
     * 设置开关状态
     */
    public void setSwitchCompatOpened(boolean opened) {
        // If a listener is set and the state actually changes, it fires here as well as on user
        // taps.
        sc_right_switch.setChecked(opened);
    }

    /**
     * Returns the switch's current checked state.
     */
    public boolean isChicked() {
        return sc_right_switch.isChecked();
    }

    /**
     * 开关状态改变的监听
     */
    public void setOnSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        // Replaces any earlier listener on the switch; only one is held.
        sc_right_switch.setOnCheckedChangeListener(listener);
    }

    /**
     * 条目不可点击时,开关也不可点击
     */
    @Override
    public void setClickable(boolean clickable) {
        // Applying the same flag to the switch stops taps on it from changing it when the row is
        // not clickable.
        super.setClickable(clickable);
        sc_right_switch.setClickable(clickable);
    }
}
