/*
 * verifyCertificate runs its checks in a fixed order and returns the first failure, or OK. It
 * checks the chain's structure and signatures, then the leaf's common name against the alias and
 * its key against the local key of that alias, then usage and validity, and last the optional
 * metadata fields. isLocalCertUsable adds the certificate's own reuse test in front.
 */
package app.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.valradex.EMqttCertVerifyResult;
import com.zendevo.zendevo.entity.MqttClientCert;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

/**
 * Checks an MQTT client certificate that the cloud issued for this install's key: the chain up to
 * its root, the leaf's subject, key, usage and validity, and that the metadata matches the leaf.
 */
public final class MqttCertVerifier {
    /**
     * Object identifier of the client-authentication extended key usage.
     */
    private static final String CLIENT_AUTH = "1.3.6.1.5.5.7.3.2";

    private MqttCertVerifier() {
    }

    /** A stored certificate is reused while it is inside its renewal window and still verifies. */
    public static boolean isLocalCertUsable(Context context, MqttClientCert cert, String alias) {
        // A null or non-reusable certificate returns false without verifying the chain.
        return cert != null && cert.isReusableAt(System.currentTimeMillis(), 0)
                && verifyCertificate(context, cert, alias).isPass();
    }

    public static EMqttCertVerifyResult verifyCertificate(Context context, MqttClientCert cert, String alias) {
        List<X509Certificate> chain;
        try {
            // Any parse failure, including a null chain text, maps to PEM_PARSE_FAILED.
            chain = parseChain(cert.getCertificateChainPem());
        } catch (Exception e) {
            return EMqttCertVerifyResult.PEM_PARSE_FAILED;
        }
        if (chain.size() < 2) {
            return EMqttCertVerifyResult.CHAIN_SIZE_INVALID;
        }
        X509Certificate leaf = chain.get(0);
        X509Certificate issuer = chain.get(1);
        // getBasicConstraints is -1 for a certificate that is not a CA, so the leaf must give -1
        // and its issuer must not.
        if (leaf.getBasicConstraints() != -1) {
            return EMqttCertVerifyResult.LEAF_IS_CA;
        }
        if (issuer.getBasicConstraints() == -1) {
            return EMqttCertVerifyResult.ISSUER_NOT_CA;
        }
        if (!signedBy(leaf, issuer)) {
            return EMqttCertVerifyResult.LEAF_NOT_SIGNED_BY_ISSUER;
        }
        // The last certificate must be self-issued and self-signed; with two certificates it is
        // the issuer itself.
        X509Certificate root = chain.get(chain.size() - 1);
        if (!root.getSubjectX500Principal().equals(root.getIssuerX500Principal()) || !signedBy(root, root)) {
            return EMqttCertVerifyResult.ROOT_CA_MISSING;
        }
        // Checks each link from index 1 up to the root. With two certificates the loop does not
        // run; with three it checks that the second is signed by the third.
        for (int i = 1; i < chain.size() - 1; i++) {
            if (!signedBy(chain.get(i), chain.get(i + 1))) {
                return EMqttCertVerifyResult.CHAIN_NOT_TRUSTED;
            }
        }
        if (!alias.equals(commonName(leaf))) {
            return EMqttCertVerifyResult.CN_MISMATCH;
        }
        PublicKey localKey = MqttCsrHelper.getPublicKey(alias);
        if (localKey == null) {
            return EMqttCertVerifyResult.LOCAL_KEY_MISSING;
        }
        if (!MessageDigest.isEqual(localKey.getEncoded(), leaf.getPublicKey().getEncoded())) {
            return EMqttCertVerifyResult.PUBLIC_KEY_MISMATCH;
        }
        // A leaf without extended key usage passes. A parsing error here, like an expired or not
        // yet valid leaf, yields NOT_IN_VALIDITY.
        try {
            List<String> usages = leaf.getExtendedKeyUsage();
            if (usages != null && !usages.contains(CLIENT_AUTH)) {
                return EMqttCertVerifyResult.CLIENT_AUTH_NOT_ALLOWED;
            }
            leaf.checkValidity();
        } catch (Exception e) {
            return EMqttCertVerifyResult.NOT_IN_VALIDITY;
        }
        // The metadata checks skip empty fields. Colons are dropped and case is ignored, so AB:CD
        // matches abcd.
        if (!TextUtils.isEmpty(cert.getCertificateFingerprintSha256())
                && !cert.getCertificateFingerprintSha256().replace(":", "").equalsIgnoreCase(sha256Hex(leaf))) {
            return EMqttCertVerifyResult.FINGERPRINT_MISMATCH;
        }
        // toString(16) gives lower-case hex without leading zeros: serial 2748 becomes abc.
        if (!TextUtils.isEmpty(cert.getSerialNumber())
                && !cert.getSerialNumber().replace(":", "").equalsIgnoreCase(leaf.getSerialNumber().toString(16))) {
            return EMqttCertVerifyResult.SERIAL_MISMATCH;
        }
        // Millisecond times compare at whole seconds, so 5999 and 5000 agree; a value of zero or
        // less skips the check.
        if ((cert.getNotBefore() > 0 && cert.getNotBefore() / 1000 != leaf.getNotBefore().getTime() / 1000)
                || (cert.getNotAfter() > 0 && cert.getNotAfter() / 1000 != leaf.getNotAfter().getTime() / 1000)) {
            return EMqttCertVerifyResult.VALIDITY_METADATA_MISMATCH;
        }
        return EMqttCertVerifyResult.OK;
    }

    /**
     * The list keeps the order of the PEM text, so the leaf must come first; a non-X.509 entry
     * throws.
     */
    private static List<X509Certificate> parseChain(String pem) throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        Collection<? extends java.security.cert.Certificate> certs =
                factory.generateCertificates(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
        List<X509Certificate> chain = new ArrayList<>();
        for (java.security.cert.Certificate c : certs) {
            chain.add((X509Certificate) c);
        }
        return chain;
    }

    /**
     * Both the signature under the issuer's key and the issuer name must match; any exception
     * counts as not signed.
     */
    private static boolean signedBy(X509Certificate cert, X509Certificate issuer) {
        try {
            cert.verify(issuer.getPublicKey());
            return cert.getIssuerX500Principal().equals(issuer.getSubjectX500Principal());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first CN= part as written in RFC 2253 form, or null, which then fails the alias
     * comparison.
     */
    private static String commonName(X509Certificate cert) {
        for (String part : cert.getSubjectX500Principal().getName(X500Principal.RFC2253).split(",")) {
            if (part.trim().toUpperCase(Locale.ROOT).startsWith("CN=")) {
                return part.trim().substring(3);
            }
        }
        return null;
    }

    /**
     * Lower-case hex of the SHA-256 of the DER encoding, 64 characters, or empty on any error.
     */
    private static String sha256Hex(X509Certificate cert) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(cert.getEncoded());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
