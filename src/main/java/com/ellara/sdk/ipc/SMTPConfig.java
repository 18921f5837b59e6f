package com.ellara.sdk.ipc;

/**
 * Mail settings. isEnable, isNeedAuth and tls are 0/1 flags, and all strings start null.
 */
public class SMTPConfig {
    /**
     * 启用
     */
    public int isEnable;
    /**
     * 短消息服务器
     */
    public String server;
    /**
     * 短消息服务器端口
     */
    public int port;
    /**
     * 发件人
     */
    public String sender;
    /**
     * 收件人
     */
    public String reciever;
    /**
     * 是否需要鉴权 0不需要1需要
     */
    public int isNeedAuth;
    /**
     * 鉴权账户
     */
    public String user;
    /**
     * 秘密
     */
    public String password;
    /**
     * tls 0关闭 1开启
     */
    public int tls;
}
