/*
 * Integer result codes. Zero means success and small values name basic failures; the basic series
 * skips 2 and 15, which are the two user name and password errors declared at the end. The
 * extended codes are distinct values whose bits all lie within 0x0FF00000, far above the small
 * codes, so the two groups cannot collide.
 */
package com.daltavia.nvr.sdk;

public class FosResult {
	//基本返回值
	public static final int FOSCMDRET_OK = 0;
	public static final int FOSCMDRET_FAILD = 1;
	public static final int FOSCMDRET_EXCEEDMAXUSR = 3;
	public static final int FOSCMDRET_NO_PERMITTION = 4;
	public static final int FOSCMDRET_UNSUPPORT = 5;
	public static final int FOSCMDRET_BUFFULL = 6;
	public static final int FOSCMDRET_ARGS_ERR = 7;
	public static final int FOSCMDRET_UNKNOW = 8;
	public static final int FOSCMDRET_NOLOGIN = 9;
	public static final int FOSCMDRET_NOONLINE = 10;
	public static final int FOSCMDRET_ACCESSDENY = 11;
	public static final int FOSCMDRET_DATAPARSEERR = 12;
	public static final int FOSCMDRET_USRNOTEXIST = 13;
	public static final int FOSCMDRET_SYSBUSY = 14;
	public static final int FOSCMDRET_NEED_SET_PASSWORD = 16;
	public static final int FOSCMDRET_USR_LOCKED = 17;

	//扩展返回值
	public static final int FOSCMDRET_APITIMEERR = 0x0FD00000;
	public static final int FOSCMDRET_HANDLEERR = 0x0f000000;
    public static final int FOSCMDRET_TIMEOUT = 0x0FF00000;
	public static final int FOSCMDRET_INTERFACE_CANCEL_BYUSR = 0x0FE00000;

	//用户相关
	public static final int FOSUSRRET_USRNAMEORPWD_ERR = 2;
	public static final int FOSUSRRET_USRPWD_ERR = 15;

}
