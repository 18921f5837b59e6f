/*
 * Gives each install a stored client id and builds a base64 PKCS#10 certificate signing request
 * for it, encoding the DER by hand. The request is signed by a P-256 EC key held in Android
 * Keystore under an alias derived from that id. signCsr calls buildCsrBase64, which gets or
 * creates the key pair, builds the CertificationRequestInfo, signs it with SHA256withECDSA and
 * wraps it with the algorithm identifier and signature. The Keystore entry and the stored id are
 * the only state shared between calls.
 */
package app.mqtt;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import app.log.LogUtil;
import app.prefs.AppPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.Locale;
import java.util.UUID;

public abstract class MqttCsrHelper {

    /**
     * Returns the stored id, or makes a new lowercase random UUID when none is stored or it is not
     * 36 characters long (the length of a canonical UUID string). The new id is saved, so later
     * calls return the same value.
     */
    public static String getOrCreateClientId(Context context) {
        AppPrefs prefs = new AppPrefs(context);
        String id = prefs.getMqttInstallId();
        // Only the length is checked, so any stored 36-character value is reused as is.
        if (TextUtils.isEmpty(id) || 36 != id.length()) {
            id = UUID.randomUUID().toString().toLowerCase(Locale.US);
            prefs.setMqttInstallId(id);
        }
        return id;
    }

    /**
     * For example, "abc" gives "mqtt-client:abc". Every Keystore call here uses this alias, so
     * changing the prefix leaves existing keys unreachable.
     */
    public static String keyAlias(String clientId) {
        return "mqtt-client:" + clientId;
    }

    // 读取或生成 EC 密钥对（私钥始终留在 Android Keystore）
    public static KeyPair getOrCreateKeyPair(String clientId) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        String alias = keyAlias(clientId);
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded before any query; otherwise its methods throw
        // KeyStoreException.
        keyStore.load(null);
        if (keyStore.containsAlias(alias)) {
            PrivateKey existing = (PrivateKey) keyStore.getKey(alias, null);
            java.security.cert.Certificate cert = keyStore.getCertificate(alias);
            // 已有私钥的摘要须包含 NONE 才可复用，否则删除后重新生成。
            if (existing != null && cert != null && hasNoneDigest(existing)) {
                // Android Keystore keeps the public key in the entry's certificate, so the pair is
                // rebuilt from that certificate plus the private key handle.
                return new KeyPair(cert.getPublicKey(), existing);
            }
            LogUtil.logInfo("MqttCsrHelper", "key unusable, regenerate");
            // The old entry is removed so the generator below can create a fresh key under the
            // same alias.
            keyStore.deleteEntry(alias);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        // NONE in the digest list lets the reuse check accept this key on later calls. SHA-256 is
        // what the SHA256withECDSA signer in buildCsrBase64 needs.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY).setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setDigests(KeyProperties.DIGEST_NONE, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512).build();
        generator.initialize(spec);
        return generator.generateKeyPair();
    }

    // 仅读取公钥（Keystore 中若无则返回 null）
    public static PublicKey getPublicKey(String clientId) {
        // Any failure is logged and returns null, just like a missing alias.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            java.security.cert.Certificate cert = keyStore.getCertificate(keyAlias(clientId));
            return cert != null ? cert.getPublicKey() : null;
        } catch (Exception e) {
            LogUtil.logError("MqttCsrHelper", "getPublicKey failed:" + e.getMessage());
            return null;
        }
    }

    // 检查 Keystore 私钥的摘要是否包含 NONE。
    private static boolean hasNoneDigest(PrivateKey key) {
        try {
            // A KeyFactory from the AndroidKeyStore provider, using the key's own algorithm, is
            // the way to read the key's Keystore metadata as KeyInfo.
            KeyFactory factory = KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
            KeyInfo keyInfo = factory.getKeySpec(key, KeyInfo.class);
            String[] digests = keyInfo.getDigests();
            if (digests == null) {
                return false;
            }
            for (String digest : digests) {
                // The match ignores case, and one NONE entry is enough.
                if (KeyProperties.DIGEST_NONE.equalsIgnoreCase(digest)) {
                    return true;
                }
            }
            LogUtil.logInfo("MqttCsrHelper", "key digests do not contain NONE");
            return false;
        } catch (Exception e) {
            LogUtil.logError("MqttCsrHelper", "read key digests failed:" + e.getMessage());
            // A failure counts as unusable, so getOrCreateKeyPair deletes and regenerates the key.
            return false;
        }
    }

    // Keystore 中存在私钥且其摘要包含 NONE 时返回 true。
    public static boolean isKeyUsable(String clientId) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // A missing alias gives null, which fails the instanceof test, so the method returns
            // false.
            Key key = keyStore.getKey(keyAlias(clientId), null);
            if (!(key instanceof PrivateKey)) {
                return false;
            }
            return hasNoneDigest((PrivateKey) key);
        } catch (Exception e) {
            LogUtil.logError("MqttCsrHelper", "isKeyUsableForTls failed:" + e.getMessage());
            return false;
        }
    }

    // 签名失败时删除密钥对并重试一次
    public static String signCsr(String clientId) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, UnrecoverableKeyException, CertificateException {
        // Any exception from the first attempt deletes the key, so the retry generates a new pair.
        // Exceptions from the retry propagate to the caller.
        try {
            return buildCsrBase64(clientId);
        } catch (Exception e) {
            LogUtil.logError("MqttCsrHelper", "sign csr failed, regenerate key:" + e.getMessage());
            deleteKeyPair(clientId);
            return buildCsrBase64(clientId);
        }
    }

    /**
     * A missing alias is a no-op, and failures are only logged.
     */
    public static void deleteKeyPair(String clientId) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            String alias = keyAlias(clientId);
            if (keyStore.containsAlias(alias)) {
                keyStore.deleteEntry(alias);
            }
        } catch (Exception e) {
            LogUtil.logError("MqttCsrHelper", "deleteKeyPair failed:" + e.getMessage());
        }
    }

    private static String buildCsrBase64(String clientId) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, UnrecoverableKeyException, CertificateException {
        KeyPair keyPair = getOrCreateKeyPair(clientId);
        byte[] certificationRequestInfo = buildCsrInfo(clientId, keyPair.getPublic());
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(keyPair.getPrivate());
        // The signature must cover exactly the DER bytes that are embedded unchanged in the
        // request below.
        signer.update(certificationRequestInfo);
        byte[] signature = signer.sign();
        // Builds the outer SEQUENCE (tag 48 = 0x30) from three parts: the signed info, an
        // AlgorithmIdentifier SEQUENCE holding only the ecdsa-with-SHA256 OID, and the signature
        // as a BIT STRING.
        byte[] csr = derTLV(48, concat(certificationRequestInfo, derTLV(48, encodeOid("1.2.840.10045.4.3.2")), toBitString(signature)));
        // Flag 2 is Base64.NO_WRAP, so the output is one line with no newlines.
        String base64 = Base64.encodeToString(csr, 2);
        LogUtil.logInfo("MqttCsrHelper", "buildCsrBase64 done, length=" + base64.length());
        return base64;
    }

    private static byte[] buildCsrInfo(String clientId, PublicKey publicKey) {
        // INTEGER (tag 2) with value 0, the version field.
        byte[] version = derTLV(2, new byte[]{0});
        String cn = clientId;

        byte[] x = derTLV(48, concat(encodeOid("2.5.4.3"), derTLV(12, toUtf8Bytes(cn))));
        // The subject Name: a SEQUENCE holding one SET (tag 49 = 0x31) that contains the single CN
        // pair.
        byte[] subject = derTLV(48, derTLV(49, x));
        // A public key's getEncoded gives the DER SubjectPublicKeyInfo, which is inserted as is.
        byte[] subjectPublicKeyInfo = publicKey.getEncoded();
        // Tag 160 = 0xA0 is the context-specific constructed [0] attributes field, written even
        // when empty as the bytes A0 00.
        byte[] attributes = derTLV(160, new byte[0]);
        return derTLV(48, concat(version, subject, subjectPublicKeyInfo, attributes));
    }

    private static byte[] toUtf8Bytes(String s) {
        try {
            // UTF-8 is always supported by Java, so the fallback to the default charset is a
            // formality.
            return s.getBytes("UTF-8");
        } catch (Exception e) {
            return s.getBytes();
        }
    }

    private static byte[] toBitString(byte[] signature) {
        // BIT STRING content starts with the count of unused bits, which is 0 because the
        // signature fills whole bytes.
        byte[] value = new byte[signature.length + 1];
        value[0] = 0;
        System.arraycopy(signature, 0, value, 1, signature.length);
        return derTLV(3, value);
    }

    private static byte[] encodeOid(String dotted) {
        String[] parts = dotted.split("\\.");
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        output.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
        for (int i = 2; i < parts.length; i++) {
            writeOidArc(output, Long.parseLong(parts[i]));
        }
        return derTLV(6, output.toByteArray());
    }

    /**
     * Counts the 7-bit groups, then writes them most significant first, setting the high bit on
     * every group but the last. For example, 840 becomes 0x86 0x48 (6*128 + 72).
     */
    private static void writeOidArc(ByteArrayOutputStream output, long value) {
        int bytes = 1;
        for (long temp = value >>> 7; temp != 0; temp >>>= 7) {
            bytes++;
        }
        for (int index = bytes - 1; index >= 0; index--) {
            // Java precedence reads this as (value >>> (index*7)) & 127.
            int current = (int) (value >>> index * 7 & 127);
            if (index > 0) {
                current |= 128;
            }
            output.write(current);
        }
    }

    /**
     * Writes a one-byte tag and then the length. Below 128 a single length byte is used; otherwise
     * 0x80 plus the byte count, then the length big-endian. For example, 300 bytes gives 82 01 2C.
     */
    private static byte[] derTLV(int tag, byte[] value) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        output.write(tag);
        if (value.length < 128) {
            output.write(value.length);
        } else {
            int temp = value.length;
            int bytes = 0;
            while (temp != 0) {
                bytes++;
                temp >>>= 8;
            }
            output.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                // Java precedence reads this as (length >>> (i*8)) & 255.
                output.write(value.length >>> i * 8 & 255);
            }
        }
        try {
            // write(byte[]) is inherited from OutputStream and declares IOException, so it has to
            // be caught here even though the stream is in memory.
            output.write(value);
        } catch (IOException e) {
            LogUtil.logError("MqttCsrHelper", "derTLV failed:" + e.getMessage());
        }
        return output.toByteArray();
    }

    /**
     * Joins the arrays in argument order and skips null ones.
     */
    private static byte[] concat(byte[]... arrays) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            if (array != null) {
                try {
                    output.write(array);
                } catch (IOException e) {
                    LogUtil.logError("MqttCsrHelper", "concat failed:" + e.getMessage());
                }
            }
        }
        return output.toByteArray();
    }
}
