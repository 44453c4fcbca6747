package com.obraren.app;

import unnamed.XorStringCipher;

public final class StringCipher {
    private static final XorStringCipher cipher = new XorStringCipher();
    public static String decrypt(String encrypted) {
        return cipher.decrypt(encrypted, "STRING_KEY_PLACEHOLDER");
    }
    public static boolean verify(String str) {
        return cipher.verify(str, "STRING_KEY_PLACEHOLDER");
    }
    public static String encrypt(String plain) {
        return cipher.encrypt(plain, "STRING_KEY_PLACEHOLDER");
    }
}
