package app.util;

import com.daltavia.crypt.FosCryptJNI;
import com.daltavia.crypt.StrDesData;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;

import app.log.LogUtil;

/**
 * Provide some helper methods for encrypting or decrypting strings through FosCryptJNI.
 * 
 */
public abstract class CodeCipher {

    private static String TAG = "CodeCipher";

    /**
     * Decrypts the given string.
     * 
     * @param encrypt - the encrypt string
     * @return the decrypted string, or an empty string on failure
     */
    public static String decrypt(String encrypt) {
        String result = "";
        if (AppGlobals.selectedPosition != 0) {
            ZendevoApplication.getInstance().initFosCryptInit();
            LogUtil.logError(TAG, "FosCryptInit result=" + AppGlobals.selectedPosition);
        }
        try {
            StrDesData desData = new StrDesData();
            int ret = FosCryptJNI.FosDesDeCrypt(encrypt, desData, encrypt.length());
            if (ret > 0) {
                result = desData.str;
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "解密失败：" + e.getMessage());
        }

        return result;
    }

    /**
     * Encrypts the given string.
     * 
     * @param plain - the plain string
     * @return the encrypt str, or an empty string on failure
     */
    public static String encrypt(String plain) {
        String result = "";
        if (AppGlobals.selectedPosition != 0) {
            ZendevoApplication.getInstance().initFosCryptInit();
            LogUtil.logError(TAG, "FosCryptInit result=" + AppGlobals.selectedPosition);
        }
        try {
            StrDesData desData = new StrDesData();
            int len = plain == null ? 0 : plain.length();
            int ret = FosCryptJNI.FosDesEnCrypt(plain, desData, len);
            if (ret > 0) {
                result = desData.str;
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "加密失败：" + e.getMessage());
        }

        return result;
    }

    /**
     * Derives a 16-character key from the given password.
     * 
     * @param password
     *            to generate keys
     * @return string key
     */
    public static String deriveKey(String password) {
        return StringUtils.md5(password).substring(0, 16);
    }
}
