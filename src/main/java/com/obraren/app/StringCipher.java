/*
 * Wraps one shared XorStringCipher instance and passes the same fixed key string to every decode,
 * check and encode call. encrypt2 and decode add nothing of their own and just forward to encrypt
 * and decrypt.
 */
package com.obraren.app;

import unnamed.XorStringCipher;

public final class StringCipher {
    private static final XorStringCipher cipher = new XorStringCipher();
    public static String decrypt(String encrypted) {
        return cipher.decode(encrypted, "STRING_KEY_PLACEHOLDER");
    }
    public static boolean verify(String str) {
        return cipher.check(str, "STRING_KEY_PLACEHOLDER");
    }
    public static String encrypt(String plain) {
        return cipher.encode(plain, "STRING_KEY_PLACEHOLDER");
    }
    public static String encrypt2(String plain) {
        return encrypt(plain);
    }
    public static String decode(String encrypted) {
        return decrypt(encrypted);
    }
}
