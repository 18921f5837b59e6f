package com.ellara.sdk.ipc;

/**
 * usrCnt is at most 8. usrName and privilege are read together by index.
 */
public class UserList {
    /**
     * 用户个数:最多为8
     */
    public int usrCnt;
    /**
     * 用户名列表
     */
    public String[] usrName;
    /**
     * 权限列表 0:预览PTZ控制权 1:录像权限 2:云台权限 3:一般权限 4:高级权限 5:系统权限
     */
    public int[] privilege;
}
