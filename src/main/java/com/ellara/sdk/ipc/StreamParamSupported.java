package com.ellara.sdk.ipc;

/**
 * 
 * 对应GCI的码流参数。<br>
 * </p>
 * 
 */
public class StreamParamSupported {
	/**
	 * 支持码流列表数目
	 */
	public int iCoutOfResolution;
	/**
	 * 码流列表Resolution
	 */
	public Resolution[] rs;
}
