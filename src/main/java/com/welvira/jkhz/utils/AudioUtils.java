/*
 * Turns a duration embedded in an audio path into a short label: getTimeMesc pulls whole seconds
 * out of the path and getTimeStr formats them.
 */
package com.welvira.jkhz.utils;

import android.text.TextUtils;

public class AudioUtils {

    public static String getTimeStr(String url) {
        String result = "0'";
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        try {
            // Example: 125 gives 2'5'', 3725 gives 1'2'5''; an unreadable path yields 0 and so
            // 0''.
            int time = getTimeMesc(url);
            if (time < 60) {
                result = time + "''";
            } else if (time >= 60 && time < 60 * 60) {
                result = time / 60 + "'" + time % 60 + "''";
            } else {
                result = time / (60 * 60) + "'" + ((time % (60 * 60)) / 60) + "'" + (((time % (60 * 60)) % 60)) + "''";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 由路径中获得音频时长
     */
    public static int getTimeMesc(String path) {
        int duration = 0;
        try {
            // Reads the text after the first "__" as seconds, e.g. "a__42__b" gives 42; a missing
            // separator or non-numeric text leaves 0.
            String[] split = path.split("__");
            duration = Integer.parseInt(split[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }
}
