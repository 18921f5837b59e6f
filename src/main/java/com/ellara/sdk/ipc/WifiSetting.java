package com.ellara.sdk.ipc;

/**
 * isEnable is 0 for enabled, as in WifiConfig. defaultKey chooses key1 to key4 by index 1 to 4.
 */
public class WifiSetting {
	/** 是否启用 0启用 1禁用*/
	public int isEnable;
	/** wifi启动状态 0有线 1wifi*/
	public int isUseWifi;
	/** 网络模式仅针对 ap模式下 ad-hoc和 managed*/
	public int netType;
	
	/** 安全 鉴权方式**/
	public int authMode;
	/** 安全 当前采用的 1 2 3 4为index*/
	public int defaultKey;
	/** 安全 加密方式**/
	public int encryptType;
	
	/** 安全 秘钥模式*/
	public int keyFormat;
	/** 安全 秘钥1长度*/
	public int key1Len;
	/** 安全 秘钥2 长度*/
	public int key2Len;
	/** 安全 秘钥3 长度*/
	public int key3Len;
	/** 安全 秘钥4 长度*/
	public int key4Len;
	
	/**
	 * Each keyN pairs with the length in keyNLen.
	 */
	public String key1;
	public String key2;
	public String key3;
	public String key4;
	
	public String ssid;
	public String psk;
}
