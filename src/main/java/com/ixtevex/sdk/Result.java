/*
 * Integer status codes returned by SDK calls, each annotated with its meaning; zero means plain
 * success, and nonzero values name failures or special states.
 */
package com.ixtevex.sdk;

public class Result {
	public final static int FAIL					= 1;			//< 失败
	public final static int HANDLE_ERR				= 2;			//< 句柄错误
	public final static int USR_OR_PWD_ERR			= 3;			//< 用户名或密码错误
	public final static int ARGS_ERR				= 4;			//< 参数错误
	public final static int APITIME_ERR				= 5;			//< 调用接口时序不对
	public final static int DENY					= 6;			//< 拒绝访问
	public final static int LOCKED					= 7;			//< 帐户已锁住
	public final static int MAX_USER				= 8;			//< 超过最大用户数
	public final static int TALK_OPENED_BY_OTHERS   = 9;            //< 对讲已经被其他用户打开
	public final static int CANCEL_BY_USER		    = 10;			//< 用户取消
	public final static int TIMEOUT		            = 11;	//< 超时
	public final static int UNSUPPORT		        = 12;			//< 不支持的接口    
	public final static int UNKNOWN		            = 13;			//< 未知错误
	public final static int OFFLINE		            = 14;			//< 设备不在线
	/**
	 * This code is nonzero yet reports success, so a caller that checks only for OK would treat
	 * this case as a failure.
	 */
	public final static int OK_ON_RESET_STATE	    = 15;			//< 操作成功，需要重置对讲状态
	public final static int NO_PERMISSION		    = 16;    //权限不足
	public final static int DOWNLOADING 			= 17;	//< 当前有录像在下载
	public final static int RECORD_NOT_EXIST 		= 18;	//< 录像文件不存在  
	public final static int RECORD_OPEN_FAIL 		= 19;	//< 文件打开失败
	public final static int FAIL_BECAUSE_SMART_AI_ENABLED 		= 20;	//< 打开对讲失败，因为智能AI开启了
	public final static int MIC_IS_MUTED 		    = 21;	//< 麦克风静音
	/**
	 * OK is declared last but has the value zero, so callers can test a result against OK by value
	 * regardless of declaration order.
	 */
	public final static int OK						= 0;			//< 成功
}
