/*
 * Applies a repeating-key XOR to UTF-8 bytes, wrapped in unpadded-line Base64: encode
 * Base64-decodes then XORs, and decode XORs then Base64-encodes.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class XorStringCipher implements StringCodec {

    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Changes the array in place and returns it; each char is truncated to its low byte.
     */
    private static byte[] xor(byte[] bytes, String key) {
        int bytesLength = bytes.length, keyLength = key.length();
        // The key index wraps before use: key "ab" over five bytes applies a, b, a, b, a. An empty
        // key throws on the first byte.
        for (int i = 0, c = 0; i < bytesLength;
             bytes[i] ^= key.charAt(c++), i++) {
            if (c >= keyLength) {
                c = 0;
            }
        }
        return bytes;
    }

    @Override
    public String encode(String original, String key) {
        try {
            return new String(xor(Base64.decode(original, 2), key), CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            return new String(xor(Base64.decode(original, 2), key));
        }
    }

    @Override
    public String decode(String original, String key) {
        try {
            // Flag 2 is NO_WRAP, so the output has no line breaks.
            return new String(Base64.encode(xor(original.getBytes(CHARSET_NAME), key), 2));
        } catch (UnsupportedEncodingException e) {
            return new String(Base64.encode(xor(original.getBytes(), key), 2));
        }
    }

    @Override
    public boolean check(String original, String key) {
        // The key is ignored; null yields false, and a length of 49152 or more yields true, since
        // 49152 * 4 / 3 = 65536.
        boolean checkLength = original != null && ((original.length() * 4/3) >= 65535);
        return checkLength;
    }

}
