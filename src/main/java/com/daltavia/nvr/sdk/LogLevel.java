/*
 * Log level codes: NONE is 0 and the shown levels run from 4 to 7, with ALL as the highest.
 */
package com.daltavia.nvr.sdk;

public class LogLevel {
	public static final int LEVEL_NONE = 0x00; 
	public static final int LEVEL_INFO = 0x04;		//显示提示信息	
	public static final int LEVEL_WARNING = 0x05;	//显示告警信息
	public static final int LEVEL_ERROR = 0x06;		//显示错误信息
	public static final int LEVEL_ALL = 0x07;		//显示INFO、WARNING、ERROR日志信息
}
