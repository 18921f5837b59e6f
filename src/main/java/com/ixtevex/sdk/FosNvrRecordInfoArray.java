package com.ixtevex.sdk;

/**
 * A set of NVR recordings handed to a download.
 */
public class FosNvrRecordInfoArray {
	public FosNvrRecordInfo[] recordInfo;
	public int count;
}
