package com.ellara.sdk.ipc;

/**
 * A plain holder whose fields stay 0 until the caller sets them.
 */
public class PushOperateInfo {
	/** 设备类型 （到推送服务器服务器上的设备类型）*/
	public int device_type;
	/** 操作类型*/
	public int cmd_oper;
	/** 用户唯一实体 id（onvif 登录id）*/
	public int user_id;
	/** 用户具体通道 id （设备的固有id）*/
	public int channel_id;
}
