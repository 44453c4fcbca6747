/*
 * Decrypts Base64 ciphertext with a Base64 PKCS#8 RSA private key, block by block, and joins the
 * blocks into one UTF-8 string.
 */
package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密（Base64 编码的 PKCS#8 私钥，Base64 编码的密文）
 */
public class RSAUtils {

    /**
     * @return 明文；密钥或密文无效时为 null
     */
    public static String decryptByPrivate(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // The block length is the cipher's reported output size for zero input, or 128 when it
            // reports none.
            int block = cipher.getOutputSize(0) > 0 ? cipher.getOutputSize(0) : 128;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // With a block of 256 and 512 ciphertext bytes, doFinal runs at offsets 0 and 256; the
            // last block may be shorter.
            for (int offset = 0; offset < encrypted.length; offset += block) {
                out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
            }
            // The decoding happens only after every block has been decrypted, so a multibyte
            // character split across blocks is decoded whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
