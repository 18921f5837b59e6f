package com.ellara.sdk.ipc;

/**
 * isEnable uses 0 for enabled and 1 for disabled, the reverse of most flags here. authMode,
 * defaultKey and encryptType are read-only.
 */
public class WifiConfig {
	/** 是否启用 0启用 1禁用 */
	public int isEnable;
	/** 是否连接wifi 0使用有线网络 1使用wifi */
	public int isUseWifi;
	/** 鉴权方式 只读 */
	public int authMode;
	/** 项目编号 只读 */
	public int defaultKey;
	/** 加密方式 只读 */
	public int encryptType;
	/** 秘钥模式 */
	public int keyFormat;
	/** 秘钥名称1 */
	public int key1Len;
	/** 秘钥名称2 */
	public int key2Len;
	/** 秘钥名称3 */
	public int key3Len;
	/** 秘钥名称4 */
	public int key4Len;
	/** 秘钥1 */
	public String key1;
	/** 秘钥2 */
	public String key2;
	/** 秘钥3 */
	public String key3;
	/** 秘钥4 */
	public String key4;
	/** ssid 服务器发送 */
	public String ssid;
	/** ssid 修改 */
	public String connectedAP;
	/** 秘密 */
	public String psk;
	/** 是否已连接上wifi，只读 */
	public int isConnected;
}
