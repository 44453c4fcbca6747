/*
 * escape walks the string once and replaces only the characters that would end or break a quoted
 * literal. Everything else is copied as is, so the output is never shorter than the input, and a
 * null input throws.
 */
package com.cyvaza.sdk;

/** Escapes text for a double- or single-quoted JavaScript string literal. */
public class JsStringUtils {

    public static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                case '\u2029':
                    sb.append(String.format("\\u%04x", (int) ch));
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }
}
