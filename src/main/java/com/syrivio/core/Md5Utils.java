/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex, two
 * characters per byte, giving 32 characters; any failure returns an empty string instead of
 * throwing.
 */
package com.syrivio.core;

import java.security.MessageDigest;

/**
 * Md5算法工具类
 *
 */
public class Md5Utils {
    public static String[] hexDigits = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e",
            "f", "h", "i", "j", "k", "x", "y", "z"};

    /**
     * @param str 字符串
     * @return 字符串的md5值
     */
    public static String md5(String str) {
        try {
            byte[] btInput = str.getBytes("UTF8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput, 0, btInput.length);
            byte[] md = mdInst.digest();
            return bytesToHex(md);
        } catch (Exception e) {
            return "";
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte tmp : bytes) {
            sb.append(byteToHex(tmp));
        }
        return sb.toString();
    }

    // 将单个字节转换为两位16进制字串
    public static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so negatives are shifted into 0–255 before the split into high
        // and low nibbles; for example byte -1 becomes 255, giving indices 15 and 15 and the
        // string "ff".
        if (n < 0) {
            n = 256 + n;
        }
        int a = n / 16;
        int c = n % 16;
        return hexDigits[a] + hexDigits[c];
    }
}
