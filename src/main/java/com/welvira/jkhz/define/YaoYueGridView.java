/*
 * A GridView that measures itself tall enough to show all its items, so an enclosing scroll
 * container, not the grid, does the scrolling.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部条目的GridView,用于嵌套在可滚动的控件中
 */
public class YaoYueGridView extends GridView {

    public YaoYueGridView(Context context) {
        super(context);
    }

    public YaoYueGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YaoYueGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, as its top two bits carry the
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
