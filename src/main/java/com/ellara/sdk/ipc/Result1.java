/*
 * Result codes for device commands. The small values 0x00 to 0x0C report command outcomes such as
 * success (0), failed login, too many users, missing permission and bad arguments. Codes in the
 * 0x0F000000 range report a handle error, API and response timeouts, and a preview cancelled by
 * the user.
 */
package com.ellara.sdk.ipc;

/**
 * FOSCMDRET_HANDLEERR masks 0xF000000 with 0xFFFFFFFF, whose 32 bits are all set, so the value
 * stays 0x0F000000. It then differs from 0x0FD00000, 0x0FE00000 and 0x0FF00000 only in the third
 * hex digit.
 */
public class Result1 {
    /**
     * 成功
     */
    public static final int FOSCMDRET_OK = 0x00;
    /**
     * 操作失败
     */
    public static final int FOSCMDRET_FAILD = 0x01;
    /**
     * 密码有误,用户不存在
     */
    public static final int FOSUSRRET_USRNAMEORPWD_ERR = 0x02;
    /**
     * 超过最大连接数
     */
    public static final int FOSCMDRET_EXCEEDMAXUSR = 0x03;
    /**
     * 用户无操作权限
     */
    public static final int FOSCMDRET_NO_PERMITTION = 0x04;
    /**
     * 不支持的命令
     */
    public static final int FOSCMDRET_UNSUPPORT = 0x05;
    /**
     * 缓冲区不够
     */
    public static final int FOSCMDRET_BUFFULL = 0x06;
    /**
     * 输入参数错误
     */
    public static final int FOSCMDRET_ARGS_ERR = 0x07;
    /**
     * 未知错误
     */
    public static final int FOSCMDRET_UNKNOW = 0x08;
    /**
     * 登录状态下才可以使用
     */
    public static final int FOSCMDRET_NOLOGIN = 0x09;
    /**
     * 用户不在线
     */
    public static final int FOSCMDRET_NOONLINE = 0x0a;
    /**
     * 权限不够
     */
    public static final int FOSCMDRET_ACCESSDENY = 0x0B;
    /**
     * 数据解析错误
     */
    public static final int FOSCMDRET_DATAPARSEERR = 0x0C;
    /**
     * 句柄传输错误
     */
    public static final int FOSCMDRET_HANDLEERR = 0xF000000 & 0xFFFFFFFF;
    /**
     * 接口超时，cmdHelper多媒体传输超时回调的错误码
     */
    public static final int FOSCMDRET_APITIMEERR = 0x0FD00000;
    /**
     * 接口超时，cmdHelper获取响应超时的错误码
     */
    public static final int FOSCMDRET_TIMEOUT = 0x0FF00000;
    /**
     * 回调函数内程序退出应用于任何预览回调，用于返回该错误码用户取消预览
     */
    public static final int FOSCMDRET_INTERFACE_CANCEL_BYUSR = 0x0FE00000;
}
