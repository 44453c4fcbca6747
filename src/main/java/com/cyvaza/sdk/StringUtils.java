package com.cyvaza.sdk;

/** String helpers; format fills each "{}" with the next argument. */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Each argument fills the next "{}" from left to right. Arguments beyond the placeholders are
     * dropped and a null argument prints "null", so format("{} + {}", 1, 2, 3) gives "1 + 2".
     */
    public static String format(String pattern, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = pattern.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(pattern, from, at).append(arg);
            from = at + 2;
        }
        return sb.append(pattern.substring(from)).toString();
    }
}
