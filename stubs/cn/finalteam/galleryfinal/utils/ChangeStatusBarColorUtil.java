// Stand-in for GalleryFinal's ChangeStatusBarColorUtil: colours the activity's status bar.
package cn.finalteam.galleryfinal.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class ChangeStatusBarColorUtil {
    public static void compat(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(statusColor);
        }
    }
}
