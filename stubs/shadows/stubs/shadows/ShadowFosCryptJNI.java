// Robolectric shadow standing in for the native library of com.daltavia.crypt.FosCryptJNI (libFosCryptJni.so, not available here).
package stubs.shadows;

import android.content.Context;

import com.daltavia.crypt.FosCryptJNI;
import com.daltavia.crypt.StrDesData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ciphers done with javax.crypto. DES works on strings kept as local lookup keys, so it is
 * deterministic (ECB) and its text is Base64. AesEncrypt takes the plain bytes, their length, the
 * output buffer and a 16-byte key (AES-128, ECB, PKCS#5 padding) and returns the cipher length.
 */
@Implements(value = FosCryptJNI.class, isInAndroidSdk = false)
public class ShadowFosCryptJNI {
    /** The DES key of this stand-in; the native library's own key is not known here. */
    private static final byte[] DES_KEY = "StubDesK".getBytes(StandardCharsets.US_ASCII);

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int FosCryptInit(Context context) {
        return 0;
    }

    @Implementation
    protected static int FosDesEnCrypt(String plain, StrDesData out, int length) {
        if (plain == null || out == null) {
            return -1;
        }
        try {
            byte[] cipher = des(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
            out.str = Base64.getEncoder().encodeToString(cipher);
            return out.str.length();
        } catch (GeneralSecurityException e) {
            return -1;
        }
    }

    @Implementation
    protected static int FosDesDeCrypt(String encrypted, StrDesData out, int length) {
        if (encrypted == null || out == null) {
            return -1;
        }
        try {
            byte[] plain = des(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(encrypted));
            out.str = new String(plain, StandardCharsets.UTF_8);
            return plain.length;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return -1;
        }
    }

    @Implementation
    protected static int AesEncrypt(byte[] plain, int length, byte[] out, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            byte[] result = cipher.doFinal(plain, 0, length);
            if (result.length > out.length) {
                return -1;
            }
            System.arraycopy(result, 0, out, 0, result.length);
            return result.length;
        } catch (GeneralSecurityException e) {
            return -1;
        }
    }

    private static byte[] des(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(DES_KEY, "DES"));
        return cipher.doFinal(data);
    }
}
