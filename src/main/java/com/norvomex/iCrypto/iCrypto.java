/*
 * Native voice encrypt and decrypt over caller-supplied byte arrays with explicit lengths; the
 * static block loads the iCrypto library when the class initializes.
 */
package com.norvomex.iCrypto;

public class iCrypto {
    public  static  native  int VoiceEncrypt(int nEncryType, byte[] pSrc, int nSrcLen, byte[] pDst, int nDstLen, byte[] key, int nKeyLen);

    public static native int    VoiceDecrypt(int nDecryType, byte[] pSrc, int nSrcLen, byte[] pDst, int nDstLen, byte[] key, int nKeyLen);

    static{
        System.loadLibrary("iCrypto");
    }
}
