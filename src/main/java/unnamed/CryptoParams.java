/*
 * Pairs a secret key with an IV; both fields are public and stay mutable after construction.
 */
package unnamed;

import javax.crypto.SecretKey;

/**
 * Key and iv holder.
 */
public final class CryptoParams {
    public SecretKey key;
    public byte[] iv;

    CryptoParams(SecretKey key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
