/*
 * Shows a centred title and count side by side, both at 14 sp. setBlackTextColor and
 * setLightTextColor switch both colours together, and the item starts light.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 详情页 讨论/赞/分享 的Tab: 标题加数量
 */
public class HorizonTabItem extends LinearLayout {

    /**
     * These are the selected and unselected colours, shared by both labels.
     */
    private static final int COLOR_BLACK = Color.parseColor("#1A2126");
    private static final int COLOR_LIGHT = Color.parseColor("#999999");

    private TextView mTitleTv;
    private TextView mCountTv;

    public HorizonTabItem(Context context) {
        this(context, null);
    }

    public HorizonTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(14);
        addView(mTitleTv);
        mCountTv = new TextView(context);
        mCountTv.setTextSize(14);
        // The left padding is in raw pixels and is not scaled by density.
        mCountTv.setPadding(10, 0, 0, 0);
        addView(mCountTv);
        setLightTextColor();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setCount(String count) {
        // Null, an empty string and "0" all show nothing, so a tab with no items shows only its
        // title. Any other string, such as "12", is shown as given.
        mCountTv.setText(TextUtils.isEmpty(count) || TextUtils.equals("0", count) ? "" : count);
    }

    /**
     * 选中的颜色
     */
    public void setBlackTextColor() {
        mTitleTv.setTextColor(COLOR_BLACK);
        mCountTv.setTextColor(COLOR_BLACK);
    }

    /**
     * 未选中的颜色
     */
    public void setLightTextColor() {
        mTitleTv.setTextColor(COLOR_LIGHT);
        mCountTv.setTextColor(COLOR_LIGHT);
    }
}
