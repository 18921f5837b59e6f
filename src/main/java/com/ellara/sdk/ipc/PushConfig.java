package com.ellara.sdk.ipc;

/**
 * statusMsg 3 covers both alarm (1) and low-battery (2) pushes, since 1 | 2 = 3.
 */
public class PushConfig {
	/** 是否启用 0停用 1启用*/
	public int isEnable;
	/** 推送服务 0费推 1极光*/
	public int pushServer;
	/** 推送开关 0全部关闭 1开启报警推送的开关 2开启电池不足推送的开关 3开启全部推送的开关*/
	public int statusMsg;
}
