package com.ellara.sdk.ipc;

/**
 * 参数结构，用于GCI参数设置，优于GCI整个过程
 */
public class StrData {
	/**
	 * 参数封装的具体数据内容
	 */
	public String str;
}
