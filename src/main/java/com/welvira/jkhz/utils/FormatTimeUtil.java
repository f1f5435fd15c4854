/*
 * Turns second-based Unix timestamps, often passed as strings, into Chinese date text, relative
 * ages and durations. It also turns metre counts into m or km text. Formatting goes through
 * format, which builds a new China-locale SimpleDateFormat on each call and uses the default time
 * zone. String timestamps go through parseSeconds.
 */
package com.welvira.jkhz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间、距离格式化，时间参数为秒级时间戳
 */
public class FormatTimeUtil {

    private static String format(String pattern, long seconds) {
        // Multiplies by 1000 because Date takes milliseconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static long parseSeconds(String seconds) {
        try {
            // Surrounding whitespace is allowed. Null and non-numeric input both become 0, the
            // epoch instant.
            return Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 距今多久：刚刚、x分钟前、x小时前、x天前，超过一个月显示日期
     */
    public static String getDistanceTime(long seconds) {
        // Elapsed seconds. A future timestamp gives a negative diff and falls into the first
        // branch.
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            // Integer division floors, so diff 3599 gives 59.
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            return diff / (60 * 60) + "小时前";
        } else if (diff < 30 * 24 * 60 * 60) {
            return diff / (24 * 60 * 60) + "天前";
        }
        return format("yyyy-MM-dd", seconds);
    }

    /**
     * 今天显示时分，昨天显示"昨天 时分"，今年显示月日时分，否则显示年月日
     */
    public static String getDistanceSecond(long seconds) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000);
        // A different calendar year goes straight to a full date, so yesterday across New Year
        // shows as a date.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd", seconds);
        }
        // Difference in day of year within the same year. A future timestamp gives a negative
        // value and falls through to the month-day form.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format("HH:mm", seconds);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", seconds);
        }
        return format("MM-dd HH:mm", seconds);
    }

    /**
     * 时:分
     */
    public static String getDistanceHour(long seconds) {
        return format("HH:mm", seconds);
    }

    /**
     * 年-月-日
     */
    public static String getDistanceDay(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    public static String getTimeShort(long seconds) {
        return format("HH:mm", seconds);
    }

    public static String strToDateLong(String seconds) {
        return format("yyyy-MM-dd HH:mm", parseSeconds(seconds));
    }

    public static String strToMonthDay(String seconds) {
        return format("MM月dd日", parseSeconds(seconds));
    }

    public static String getYMTody(String seconds) {
        return format("yyyy年MM月dd日", parseSeconds(seconds));
    }

    /**
     * 月:日
     */
    public static String getCurMonthAndDay(long millis) {
        // Takes milliseconds, unlike the rest of this class, and does not zero-pad, so 5 March
        // gives 3:5.
        return new SimpleDateFormat("M:d", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd H:m" 转为秒级时间戳
     */
    public static String getTime(String time) {
        try {
            // The pattern accepts one- or two-digit hour and minute. The result is seconds as
            // text, or an empty string when parsing fails.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd H:m", Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 两个时间戳相差多久：x天x小时x分x秒
     */
    public static String formatTimeDiffer(String start, String end) {
        // abs makes the order of start and end irrelevant. An unparseable side counts as 0.
        long diff = Math.abs(parseSeconds(end) - parseSeconds(start));
        StringBuilder sb = new StringBuilder();
        // A larger unit appears only once diff reaches it, and the smaller units are taken modulo.
        // For example, 90061 s gives 1天1小时1分1秒 and 3605 s gives 1小时0分5秒.
        if (diff >= 24 * 60 * 60) {
            sb.append(diff / (24 * 60 * 60)).append("天");
        }
        if (diff >= 60 * 60) {
            sb.append(diff % (24 * 60 * 60) / (60 * 60)).append("小时");
        }
        if (diff >= 60) {
            sb.append(diff % (60 * 60) / 60).append("分");
        }
        return sb.append(diff % 60).append("秒").toString();
    }

    /**
     * 距离(米)：不足1千米显示米，否则显示千米，无法识别时为"未知"
     */
    public static String formatDistance(String meters) {
        double distance;
        try {
            distance = Double.parseDouble(meters);
        } catch (NumberFormatException | NullPointerException e) {
            return "未知";
        }
        if (distance < 1000) {
            // Below 1000 the value is truncated to whole metres, so 999.9 gives 999m. Negative
            // values also land here.
            return (int) distance + "m";
        }
        // One decimal place, so 1500 gives 1.5km.
        return String.format(Locale.CHINA, "%.1fkm", distance / 1000);
    }
}
