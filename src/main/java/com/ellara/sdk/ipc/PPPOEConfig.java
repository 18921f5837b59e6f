/*
 * PPPoE dial-up switch with the account's user name and password.
 */
package com.ellara.sdk.ipc;

/**
 * 拨号信息
 *
 */
public class PPPOEConfig {
    public int isEnable;/*[out]//0：不开启 1：开启*/
    public String password;
    public String userName;
}
