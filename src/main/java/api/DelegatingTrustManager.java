/*
 * Wraps another X509TrustManager and passes client and server certificate checks to it unchanged,
 * so any CertificateException it throws reaches the caller. getAcceptedIssuers returns an empty
 * array and does not ask the wrapped manager.
 */
package api;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class DelegatingTrustManager implements X509TrustManager {

    DelegatingTrustManager(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    public void checkClientTrusted(X509Certificate cert[], String authType) throws CertificateException {
        delegate.checkClientTrusted(cert, authType);
    }

    public void checkServerTrusted(X509Certificate cert[], String authType) throws CertificateException {

        delegate.checkServerTrusted(cert, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    private X509TrustManager delegate;
}
