package api;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory of the debug-mode HTTP stack: TLS whose chain checks go through
 * DelegatingTrustManager to the platform's trust manager.
 */
final class SslUtil {

    private SslUtil() {
    }

    /**
     * Returns null when the platform gives no X509 trust manager; HurlStack then uses its default.
     */
    static SSLSocketFactory createSocketFactory(Context context) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{new DelegatingTrustManager((X509TrustManager) manager)}, null);
                    return sslContext.getSocketFactory();
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
