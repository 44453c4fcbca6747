/*
 * Hashes a string as UTF-8 with MD5 and returns 32 lowercase hex characters; if hashing throws, it
 * returns the input unchanged.
 */
package com.obraren.sceneadsdk.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 字符串摘要（MD5，小写十六进制）
 */
public class EncodeUtils {

    public static String encode(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Formatter treats a negative byte as unsigned, so -1 becomes "ff" and every byte
                // gives two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null input throws inside the try and also ends here, so null is returned.
            return input;
        }
    }
}
