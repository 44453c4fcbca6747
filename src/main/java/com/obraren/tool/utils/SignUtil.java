/*
 * Joins values and hashes them with HashUtil.md5 to sign a request, through one shared instance.
 */
package com.obraren.tool.utils;

/**
 * Signs request values: the MD5 (lower-case hex) of the values joined in the given order.
 */
public class SignUtil {

    private static final SignUtil INSTANCE = new SignUtil();

    public static SignUtil getInstance() {
        return INSTANCE;
    }

    public String sign(String... values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            // A null value counts as empty and no separator is added, so sign("a", null, "b")
            // equals sign("ab"), and sign("ab", "c") equals sign("a", "bc").
            text.append(value == null ? "" : value);
        }
        return HashUtil.md5(text.toString());
    }
}
