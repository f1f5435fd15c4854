/*
 * Overrides the one-argument setCurrentItem to call the two-argument form with smoothScroll false,
 * so page changes made from code jump without animation. User swiping is unchanged.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 切换页面时没有滑动动画的ViewPager
 */
public class NoAnimViewpager extends ViewPager {

    public NoAnimViewpager(Context context) {
        super(context);
    }

    public NoAnimViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
