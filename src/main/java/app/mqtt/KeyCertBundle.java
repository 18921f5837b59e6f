/*
 * Holds a private key type string, which must not be null, together with a certificate array that
 * may be null; toString joins the two with a colon.
 */
package app.mqtt;

import java.security.cert.X509Certificate;
import java.util.Arrays;

public final class KeyCertBundle {

    private final String keyType;
    private final X509Certificate[] certificates;

    public KeyCertBundle(final String keyType, final X509Certificate[] certificates) {
        this.keyType = java.util.Objects.requireNonNull(keyType, "Private key type");
        this.certificates = certificates;
    }
    @Override
    public String toString() {
        return keyType + ":" + Arrays.toString(certificates);
    }
}
