/*
 * Passes keyword highlighting on to TextViewUtils and checks whether a string is all ASCII digits.
 */
package com.welvira.jkhz.utils;

import android.widget.TextView;

/**
 * 关键字工具
 */
public class KeyWordUtils {

    /**
     * 高亮显示关键字
     */
    public static void matcherSearchText(String searchText, String keyword, TextView tv) {
        TextViewUtils.matcherSearchText(searchText, keyword, tv);
    }

    /**
     * 是否纯数字
     */
    public static boolean isNumeric(String str) {
        // Needs at least one digit 0-9. Empty strings, signs, decimals and null give false.
        return str != null && str.matches("[0-9]+");
    }
}
