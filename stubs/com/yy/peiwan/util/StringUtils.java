/* Stand-in for the host's string helpers: a text longer than max keeps max characters and "...". */
package com.yy.peiwan.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    public static String limitLength(String text, int max) {
        return truncate(text, max);
    }
}
