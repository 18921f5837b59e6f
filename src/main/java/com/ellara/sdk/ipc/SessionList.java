/*
 * Lists online sessions: a user count, user names and session IP addresses.
 */
package com.ellara.sdk.ipc;

public class SessionList {
    /**
     * 在线用户数
     */
    public int usrCnt;
    /**
     * 在线用户名列表
     */
    public String[] usrName;
    /**
     * 在线用户IP列表
     */
    public String[] sessionIP;
}
