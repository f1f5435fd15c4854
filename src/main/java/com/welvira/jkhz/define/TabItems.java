/*
 * Section tab view bound by ButterKnife after inflation, with a label whose text and size are set
 * together and a badge shown or hidden by a numeric state.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;

/**
 * 商圈顶部板块的Tab: 板块名称,右上角显示小红点
 */
public class TabItems extends LinearLayout {

    @BindView(R.id.tab_item_label)
    TextView tabItemLabel;
    @BindView(R.id.tab_item_count)
    TextView tabItemMsgCount;

    public TabItems(Context context) {
        super(context);
    }

    public TabItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until inflation finishes, so the setters must not be called on a
        // view built with the constructor alone.
        ButterKnife.bind(this);
    }

    /**
     * 设置板块名称和字体大小(sp)
     */
    public void setTextAndSize(String text, int size) {
        tabItemLabel.setText(text);
        // COMPLEX_UNIT_SP makes the size scale with the user's font setting.
        tabItemLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 板块有新动态时显示小红点
     * @param state 1 显示, 其它隐藏
     */
    public void setMsgCountHintShowOrHide(int state) {
        // Only state 1 shows the badge; 0 or any other value hides it.
        tabItemMsgCount.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }
}
