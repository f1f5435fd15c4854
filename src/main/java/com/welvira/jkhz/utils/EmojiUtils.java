/*
 * Removes characters in a few fixed code point ranges from text. It walks by code point, so a
 * surrogate pair is kept or dropped as a whole.
 */
package com.welvira.jkhz.utils;

/**
 * 表情过滤
 */
public class EmojiUtils {

    private static boolean isEmojiCharacter(int codePoint) {
        // Everything from 0x1F000 up counts, including all supplementary-plane characters, plus
        // 0x2600–0x27BF, the variation selectors and the zero width joiner.
        return codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) || codePoint == 0x200D;
    }

    /**
     * 去掉字符串中的 emoji
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!isEmojiCharacter(codePoint)) {
                buf.appendCodePoint(codePoint);
            }
            // Advances by one or two chars depending on the code point, so a pair is never split.
            i += Character.charCount(codePoint);
        }
        return buf.toString();
    }
}
