/*
 * Converts between dp and pixels using the display density, and uses reflection on a TabLayout's
 * private tab strip to restyle its tabs.
 */
package com.welvira.jkhz.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 15 dp at density 1.5 is 22.5 + 0.5, which gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static DisplayMetrics getWindowSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 去除 TabLayout 每个 tab 的内边距并设置左右间距
     */
    public static void setMargin(Context context, TabLayout tabLayout) {
        try {
            // Looks up the private field by the name mTabStrip. If it is absent or not accessible,
            // the exception is caught below and the tabs stay unchanged.
            Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) mTabStrip.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 shares the strip's width equally between tabs, each with
                // 20 dp on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(dip2px(context, 20));
                params.setMarginEnd(dip2px(context, 20));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
