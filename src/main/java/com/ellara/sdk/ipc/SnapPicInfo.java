package com.ellara.sdk.ipc;

/**
 * 图片变量
 * 
 */
public class SnapPicInfo {
	/**
	 * 文件名
	 */
	public String picName;
	/**
	 * JPEG数据
	 */
	public byte[] picdata;
	/**
	 * 数据长度
	 */
	public int dataLen;
}
