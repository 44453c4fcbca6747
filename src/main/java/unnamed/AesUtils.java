/*
 * Encrypts text with AES under a key made from a password's bytes and returns the ciphertext as
 * uppercase hex; bytesToHex does the encoding.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {

    private static String bytesToHex(byte[] bArray) {

        if (bArray == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(bArray.length * 2);
        for (int i = 0; i < bArray.length; i++) {
            // Masking after the shift drops the sign bits of negative bytes: byte 0xAB gives
            // indexes 10 and 11, appending "AB".
            sb.append((HEX_DIGITS[(bArray[i] >> 4) & 0x0f]));
            sb.append((HEX_DIGITS[bArray[i] & 0x0f]));
        }
        return sb.toString();
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    public static String encryptAes(String password, String clear) {
        byte[] raw;
        byte[] encrypted;
        try {
            raw = password.getBytes();
            encrypted = clear.getBytes();
            // The password must give 16, 24 or 32 bytes for an AES key; other lengths make init
            // throw, which ends in a null return.
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] em = cipher.doFinal(encrypted);
            return bytesToHex(em);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
