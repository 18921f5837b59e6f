package com.ixtevex.sdk;

/**
 * One picture stored on a device, as listed by getPictureList.
 */
public class PictureInfo {
	public String fileName;
	public long time;
}
