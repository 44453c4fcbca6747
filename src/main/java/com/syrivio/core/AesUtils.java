/*
 * Turns a hex string back into bytes and decrypts them with AES under the key's raw bytes, giving
 * null on any failure.
 */
package com.syrivio.core;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts the page's AES-encrypted ids: hex text, AES with the key's bytes (as unnamed.AesUtils.encryptAes writes). */
public class AesUtils {

    public static String decrypt(String data, String key) {
        try {
            // Two hex digits make one byte, so an odd trailing digit is ignored.
            byte[] encrypted = new byte[data.length() / 2];
            for (int i = 0; i < encrypted.length; i++) {
                encrypted[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES");
            // The key's bytes must form a valid AES key length, or init throws and null is
            // returned.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            // The plaintext is decoded with the platform's default charset.
            return new String(cipher.doFinal(encrypted));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
