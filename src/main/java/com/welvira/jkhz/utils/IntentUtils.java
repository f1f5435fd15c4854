/*
 * Starts the given Activity class from the calling Activity with an explicit Intent that carries
 * no extras.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class IntentUtils {

    public static void showIntent(Activity context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
