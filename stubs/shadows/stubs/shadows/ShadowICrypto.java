// Robolectric shadow standing in for the native library of com.norvomex.iCrypto.iCrypto (libiCrypto.so, not available here).
package stubs.shadows;

import com.norvomex.iCrypto.iCrypto;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sound-wave payload encryption. The caller's output buffer is as long as the input, so the
 * cipher keeps the length: AES-128 in CTR mode with a zero counter, keyed by the first 16 key
 * bytes. The type (plain or UTF-8 text) does not change the cipher.
 */
@Implements(value = iCrypto.class, isInAndroidSdk = false)
public class ShadowICrypto {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int VoiceEncrypt(int type, byte[] src, int srcLen, byte[] dst, int dstLen, byte[] key, int keyLen) {
        return crypt(Cipher.ENCRYPT_MODE, src, srcLen, dst, dstLen, key, keyLen);
    }

    @Implementation
    protected static int VoiceDecrypt(int type, byte[] src, int srcLen, byte[] dst, int dstLen, byte[] key, int keyLen) {
        return crypt(Cipher.DECRYPT_MODE, src, srcLen, dst, dstLen, key, keyLen);
    }

    private static int crypt(int mode, byte[] src, int srcLen, byte[] dst, int dstLen, byte[] key, int keyLen) {
        if (src == null || dst == null || key == null || srcLen > dstLen || keyLen < 16) {
            return -1;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(src, 0, srcLen, dst, 0);
        } catch (GeneralSecurityException e) {
            return -1;
        }
    }
}
