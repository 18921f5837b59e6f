package app.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the REST layer's encrypted requests and replies (see EncryptMode): AES/ECB/PKCS5Padding
 * over the UTF-8 text, with the ciphertext as lowercase hex. The key is the account's auto encrypt
 * key (CodeCipher.deriveKey, 16 characters, so AES-128); a key of another length throws.
 *
 * The static (no-key) mode has no key in this code: encrypt and decryptHex give an empty string,
 * which the callers treat as "not encrypted" (the request goes plain, the reply stays as it came).
 */
public class AesCrypto {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String plain) {
        return "";
    }

    public static String decryptHex(String hex) {
        return "";
    }

    public static String encryptWithKey(String key, String plain) throws GeneralSecurityException {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key);
        byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(out.length * 2);
        for (byte b : out) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    public static String decryptHexWithKey(String key, String hex) throws GeneralSecurityException {
        if (hex == null || hex.length() % 2 != 0) {
            throw new GeneralSecurityException("not a hex ciphertext");
        }
        byte[] in = new byte[hex.length() / 2];
        for (int i = 0; i < in.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new GeneralSecurityException("not a hex ciphertext");
            }
            in[i] = (byte) ((hi << 4) | lo);
        }
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        if (key == null) {
            throw new GeneralSecurityException("no key");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
