/*
 * Creates one shared CryptoProvider on first use and never changes it afterwards.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * Holds the session-key manager and the random source of the infoc encrypted events. A failure
 * to set them up is kept in initError and thrown by each encryption.
 */
public final class CryptoProvider {
    public Exception initError;
    public SessionKeyManager cipher;
    public SecureRandom random;

    /**
     * random is assigned after the getInstance call, so if that call throws, both cipher and
     * random stay null and only initError is set.
     */
    private CryptoProvider() {
        try {
            cipher = SessionKeyManager.getInstance();
            random = new SecureRandom();
        } catch (Exception e) {
            initError = e;
        }
    }

    /**
     * INSTANCE is built when this holder class is first touched, and JVM class initialization runs
     * the constructor once even if several threads call getInstance together.
     */
    public static final class CryptoProviderHolder {
        private static final CryptoProvider INSTANCE = new CryptoProvider();

        public static CryptoProvider getInstance() {
            return INSTANCE;
        }
    }
}
