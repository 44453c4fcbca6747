/*
 * Produces session keys for hybrid encryption: a fresh 128-bit AES key is wrapped with a built-in
 * RSA public key using OAEP with SHA-256, and both are returned together in CryptoParams. One
 * result is cached and reused until it is 1200 seconds old or has been handed out 1000 times. The
 * static lock guards the cache fields, while key generation runs outside it, so concurrent callers
 * may each generate a key but only one replaces the cache.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class SessionKeyManager {

    private static final Object LOCK = new Object();
    private PublicKey publicKey;
    private KeyGenerator aesKeyGenerator;
    private CryptoParams cachedKeyInfo;
    private long lastRefreshTime;
    private int usageCount;

    /**
     * Turns the embedded hex string into DER bytes two characters per byte, e.g. "a5" gives 10<<4
     * + 5 = 165, stored as byte -91.
     */
    private static X509EncodedKeySpec buildPublicKeySpec() {
        String rsaPublic = "30819f300d06092a864886f70d010101050003818d0030818902818100b646df99e524554bcb6eb8ad331f94cd142a79546abae324cb52afe5551ad9db5ae41c2ea1fd62a23c3ef137f581274fab30475b55a68142775f8b1d80bf4548e0d10d9d866b7d0af7a52f75cafda3a22fcdafc99740915960dcec35e893f3c202b580b1e8dd2e9b43395d2bf36a1a9b51d5506be8fa56ccbed79d3558d356cf0203010001";
        byte[] publicKeyBytes = new byte[rsaPublic.length() / 2];

        for (int i = 0; i < rsaPublic.length(); i += 2) {
            int high = Character.digit(rsaPublic.charAt(i), 16);
            int low = Character.digit(rsaPublic.charAt(i + 1), 16);
            publicKeyBytes[i / 2] = (byte) ((high << 4) + low);
        }

        return new X509EncodedKeySpec(publicKeyBytes);
    }

    private SessionKeyManager() throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecureRandom secRandom = new SecureRandom();
        X509EncodedKeySpec spec = buildPublicKeySpec();
        KeyFactory kf = KeyFactory.getInstance("RSA");
        publicKey = kf.generatePublic(spec);
        aesKeyGenerator = KeyGenerator.getInstance("AES");
        // Each generateKey call on this generator yields a new random 128-bit key drawn from the
        // SecureRandom source.
        aesKeyGenerator.init(128, secRandom);
        usageCount = 0;
        // A refresh time of 0 makes the first getSessionKey call see an elapsed time far above
        // 1200, so it generates a key and the initial null cache is not returned.
        lastRefreshTime = 0;
    }

    /**
     * Builds a new instance on every call, so each caller gets its own cache while all instances
     * share the one static lock.
     */
    static SessionKeyManager getInstance() throws NoSuchAlgorithmException, InvalidKeySpecException {
        return new SessionKeyManager();
    }

    public final CryptoParams getSessionKey() {
        try {
            // Seconds rather than milliseconds, to match the 1200-second reuse limit.
            long now = System.currentTimeMillis() / 1000;

            synchronized (LOCK) {
                // Fast path: a key stored at t=1000 with 5 uses is reused at t=2100 (1100 < 1200)
                // and its count becomes 6, but at t=2200 a new key is made.
                if (((now - lastRefreshTime) < 1200) && (usageCount < 1000)) {
                    usageCount = usageCount + 1;
                    return cachedKeyInfo;
                }
            }

            SecretKey aesKey = aesKeyGenerator.generateKey();
            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-256andMGF1Padding");
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedAesKey = rsaCipher.doFinal(aesKey.getEncoded());
            CryptoParams newKeyInfo = new CryptoParams(aesKey, encryptedAesKey);

            synchronized (LOCK) {
                // Rechecks under the lock because another thread may have refreshed the cache
                // meanwhile; in that case this new key is discarded and the current cached one is
                // returned.
                if (((now - lastRefreshTime) >= 1200) || (usageCount >= 1000)) {
                    this.cachedKeyInfo = newKeyInfo;
                    lastRefreshTime = now;
                    usageCount = 0;
                }
                usageCount = usageCount + 1;
                return cachedKeyInfo;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from key generation or encryption are rethrown unchanged without
            // being declared; the throw expression never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    public static int getVersion() {
        return 1;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
