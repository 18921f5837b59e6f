/*
 * Builds request headers holding the access id, the current Unix time in seconds, and a token. The
 * token is made by RSA-encrypting a small JSON of those same two values with a Base64 public key.
 * encryptToken decodes the key text and Base64-encodes the cipher output around rsaEncrypt, and
 * every crypto failure is thrown to the caller.
 */
package app.util;

import android.util.Base64;

import app.log.LogUtil;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class RequestSigner {

    public static Map<String, String> buildHeaders(String accessId, String publicKey)
            throws InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        long timestamp = System.currentTimeMillis() / 1000;

        // TreeMap keeps headers sorted by name, so iteration order is quick-access-id,
        // quick-timestamp, quick-token.
        Map<String, String> headers = new TreeMap<String, String>();
        headers.put("quick-access-id", accessId);
        headers.put("quick-timestamp", String.valueOf(timestamp));

        // The token carries the same timestamp as the quick-timestamp header; accessId is inserted
        // as is, so a quote or backslash in it would leave the JSON malformed.
        String tokenJSON = String.format("{\"timestamp\":%d, \"access_id\": \"%s\"}", timestamp, accessId);
        String encryptToken = RequestSigner.encryptToken(tokenJSON, publicKey);
        headers.put("quick-token", encryptToken);

        // 只记录头名称，不记录令牌
        LogUtil.logError("", "===========buildHeaders: " + headers.keySet());

        return headers;
    }

    public static String encryptToken(String tokenJSON, String publicKey)
            throws InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        // Only line feeds are removed before decoding, so the key must be bare Base64 of an X.509
        // SubjectPublicKeyInfo, without PEM header lines.
        byte[] publicKeyContent = Base64.decode(publicKey.replace("\n", "").getBytes(), Base64.DEFAULT);
        byte[] encryptToken = rsaEncrypt(tokenJSON.getBytes(), publicKeyContent);
        return Base64.encodeToString(encryptToken, Base64.NO_WRAP).replace("\n", "").replace("\r", "");
    }

    public static byte[] rsaEncrypt(byte[] content, byte[] publicKeyContent)
            throws InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        X509EncodedKeySpec publicX509 = new X509EncodedKeySpec(publicKeyContent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(publicX509);

        // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11: a 2048-bit
        // key takes at most 256 - 11 = 245 bytes and yields 256 bytes, which is 344 Base64
        // characters. Longer input throws IllegalBlockSizeException, and the random padding makes
        // each call's token different.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(content);
    }

}
