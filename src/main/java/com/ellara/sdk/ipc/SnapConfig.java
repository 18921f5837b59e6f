package com.ellara.sdk.ipc;

/**
 * Both fields are small codes. saveLocation uses 1 and 2, not 0.
 */
public class SnapConfig {
	/** 文件名 1：时间 2：序列号*/
	public int saveLocation;
	/** 抓拍图片质量 0-2 5-10 0 55-65 1 75-85 2*/
	public int snapPicQuality;
}
