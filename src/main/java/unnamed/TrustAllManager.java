/*
 * Implements X509TrustManager by delegating each check to the platform's default X509 trust
 * manager, looked up anew on every call. Before delegating, the client and server checks reject an
 * absent or empty chain or auth type, and they fail when no default manager can be found, so
 * verification succeeds only when the platform manager accepts the chain.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        X509TrustManager delegate = systemTrustManager();
        // When no platform manager is found this returns null, not an empty array.
        return delegate != null ? delegate.getAcceptedIssuers() : null;
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        // Rejecting here keeps null or empty input from reaching the platform manager.
        if (isMissing(x509Certificates, authType)) {
            throw new CertificateException("Missing certificate chain or auth type");
        }
        X509TrustManager delegate = systemTrustManager();
        if (delegate == null) {
            throw new CertificateException("No system trust manager available");
        }
        // The platform manager throws CertificateException when the chain does not verify, and it
        // propagates to the caller unchanged.
        delegate.checkServerTrusted(x509Certificates, authType);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        if (isMissing(x509Certificates, authType)) {
            throw new CertificateException("Missing certificate chain or auth type");
        }
        X509TrustManager delegate = systemTrustManager();
        if (delegate == null) {
            throw new CertificateException("No system trust manager available");
        }
        delegate.checkClientTrusted(x509Certificates, authType);
    }

    // A chain and an auth type are both required for verification
    private static boolean isMissing(X509Certificate[] x509Certificates, String authType) {
        return x509Certificates == null || x509Certificates.length == 0 || authType == null || authType.isEmpty();
    }

    // The platform's default trust manager, used to verify certificate chains
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted roots.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if there is none, or the factory fails,
            // null is returned and the callers treat it as unavailable.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
