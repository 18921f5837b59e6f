/*
 * Declares static native DES and AES entry points into the FosCryptJni library, which the static
 * block loads when the class is first initialized. The string-key variants take a StrDesData
 * holder, and AesEncrypt and AesDecrypt work on raw byte arrays with an IV buffer.
 */
package com.daltavia.crypt;

import android.content.Context;

public class FosCryptJNI {

	static {
		try {
			
			System.out.println("System.loadLibrary('libFosCrypt') in");
			// A load failure is caught and only printed, so class initialization still completes
			// and each native method then throws UnsatisfiedLinkError when called.
			System.loadLibrary("FosCryptJni");
			System.out.println("System.loadLibrary('libFosCrypt') out");
		} catch (UnsatisfiedLinkError ule) {			
			ule.printStackTrace();
		}
	}	
	
	public static native int FosCryptInit(Context context);
	
	public static native int FosDesEnCrypt(String password, StrDesData crypt_data, int ntype);
	
	public static native int FosDesDeCrypt(String password, StrDesData crypt_data, int ntype);
	
	public static native int FosAesEnCrypt(String inKey, int nInkeyLen, String password,
			int nPwdLen, StrDesData strAesEncrypt);
	
	
	public static native int FosAesDeCrypt(String inKey, int nInkeyLen,
			String desPwd, int nDesPwdLen, StrDesData strAesDecrypt);
	
	
	public static native int AesEncrypt(byte[] IVEC, int encryptDataLen, byte[] keyBuffer, byte[] encryptString);
	
	public static native int AesDecrypt(byte[] IVEC, int decryptDataLen, byte[] keyBuffer, byte[] decryptString);
	
	public static native int FosAesEnCrypt2(String inKey,StrDesData strAesEncrypt,int nInkeyLen);
	
	public static native int FosAesDeCrypt2(String InKey,StrDesData strAesDecrypt,int nInkeyLen);
}
