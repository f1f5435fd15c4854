/*
 * True only for exactly 11 digits where the first is 1 and the second is 3 to 9. Null gives false.
 */
package com.welvira.jkhz.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class JudgeMobileUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }
}
