/*
 * TLS helpers for the HTTP client: trust managers built from given certificate streams, the
 * platform's default trust manager for when none are given, and OkHttp's hostname verifier.
 */
package v4;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class SslUtils {
    /**
     * Built once when the class loads. It is null if the platform offers no X509TrustManager.
     */
    public static final X509TrustManager defaultTrustManager = platformTrustManager();
    public static final HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;

    private SslUtils() {
    }

    /**
     * Initializing the factory with a null KeyStore loads the platform's default trusted
     * certificates. The first X509TrustManager among its managers is returned.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            return null;
        } catch (GeneralSecurityException e) {
            // Raised during static initialization, this error stops the class from loading.
            throw new AssertionError(e);
        }
    }

    /**
     * Trust managers that trust exactly the given certificates; null when there are none or they
     * cannot be read. Each stream is closed after reading.
     */
    public static TrustManager[] getTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store, so only the given certificates end up in it.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Each certificate is stored under its index as alias ("0", "1", ...), so no two
                // entries clash.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException ignored) {
                }
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The factory works over the filled store, so its managers trust these certificates
            // and not the platform's defaults.
            factory.init(keyStore);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException | IOException e) {
            // On a read or parse failure, every stream is closed here, including ones the loop had
            // already closed. Errors from closing are ignored.
            for (InputStream certificate : certificates) {
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }
}
