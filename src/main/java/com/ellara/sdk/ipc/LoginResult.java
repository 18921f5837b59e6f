/*
 * Result of a login attempt plus the privilege granted to the user.
 */
package com.ellara.sdk.ipc;

public class LoginResult {
    public int loginResult;  /* [out]//0 成功，>0其他错误码(设备超限等) */
    public int privilege;    /* [out]//用户权限 */
}
