/*
 * One supported resolution, with its frame rate, VBR and GOP limits and iCountOfBitRate bit rates.
 */
package com.ellara.sdk.ipc;

public class Resolution {
	public int iValue;
	public String name;
	public int iMaxFrameRate;
	public int iMaxVbr;
	public int iMaxGOP;
	public BitRate[] bitRateArray;
	public int iCountOfBitRate;
}
