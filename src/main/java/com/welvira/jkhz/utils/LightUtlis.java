/*
 * Dims the whole Activity window and restores it, for use while a popup is shown.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 弹窗时窗口变暗/恢复
 */
public class LightUtlis {

    public static void lightOn(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public static void lightOff(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha 0.4 makes the window itself mostly transparent. lightOn sets it back to 1 and
        // clears the dim flag.
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
