/*
 * Contract for encoding and decoding text with a key, plus a check of cipher text against a key.
 */
package unnamed;

public interface StringCodec {

    String encode(String plainText, String key);

    String decode(String cipherText, String key);

    boolean check(String cipherText, String key);
}
