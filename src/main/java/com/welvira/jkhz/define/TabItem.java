/*
 * Bottom tab view whose label and badge are bound by ButterKnife after inflation. Its setters
 * change the label's icon, text and colour, and two badge methods show either an empty dot or a
 * number.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;

/**
 * 首页底部的Tab: 图标加文字,右上角显示未读数
 */
public class TabItem extends LinearLayout {

    @BindView(R.id.tab_item_label)
    TextView tabItemLabel;
    @BindView(R.id.tab_item_count)
    TextView tabItemMsgCount;

    public TabItem(Context context) {
        super(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here, so the fields stay null and the setters fail unless the view was
        // inflated from a layout containing both ids.
        ButterKnife.bind(this);
    }

    /**
     * 设置图标(需已设置bounds),显示在文字上方
     */
    public void setCompoundDrawable(Drawable drawable) {
        // setCompoundDrawables uses the drawable's existing bounds rather than its intrinsic size,
        // so the caller must set those bounds first.
        tabItemLabel.setCompoundDrawables(null, drawable, null, null);
    }

    public void setText(int resId) {
        tabItemLabel.setText(resId);
    }

    public void setTextColor(int color) {
        tabItemLabel.setTextColor(color);
    }

    /**
     * 有新消息时显示小红点
     * @param count 新消息数, 0 时隐藏
     */
    public void setMsgCountHintShowOrHide(int count) {
        // Clearing the text makes the badge show as a plain dot.
        tabItemMsgCount.setText("");
        tabItemMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示未读消息数
     * @param count 未读数, 0 时隐藏
     * @param isOverflow 超过99条时显示 99+
     */
    public void setMsgCount(int count, boolean isOverflow) {
        // The caller decides when to overflow. Example: count 120 with isOverflow true shows 99+,
        // while count 0 hides the badge whatever its text is.
        tabItemMsgCount.setText(isOverflow ? "99+" : String.valueOf(count));
        tabItemMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
