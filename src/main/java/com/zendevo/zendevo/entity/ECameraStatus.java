/*
 * Translates integer status codes into enum constants, and getStatus translates them back. Codes
 * with no constant fall back to UNKNOW.
 */
package com.zendevo.zendevo.entity;

public enum ECameraStatus {
    SUCC(0),
    FAIL(1),
    USERNAME_PASSWORD_ERR(2),
    EXCEED_MAX_USER(3),
    NO_PERMISSION(4),
    NO_SUPPORT(5),
    UNKNOW_ERR(8),
    NO_LOGIN(9),
    OFFLINE(10),
    ACCESS_DENY(11),
    DATA_ERR(12),
    /**
     * The three large codes are matched exactly in getStatusOf, so their values here and in the
     * switch must change together.
     */
    SEQUENTIAL_ERR(265289728),      // 超级密码 /admin 用户设置用户权限时要先设置超级用户权限
    IS_EXIT(266338304),          // 设备已添加
    TIME_OUT(267386880),     // 网络请求超时
    /**
     * getStatusOf(-1) also reaches this constant, through the default branch.
     */
    UNKNOW(-1);                  // 表示SDK状态


    private int _status;

    private ECameraStatus(int status) {
        _status = status;
    }

    /**
     * Codes 6 and 7 have no constant, so like any unlisted code they fall to UNKNOW, whose
     * getStatus gives -1 rather than the input. For example, getStatusOf(6).getStatus() is -1.
     */
    public static ECameraStatus getStatusOf(int status) {
        switch (status) {
            case 0:
                return SUCC;
            case 1:
                return FAIL;
            case 2:
                return USERNAME_PASSWORD_ERR;
            case 3:
                return EXCEED_MAX_USER;
            case 4:
                return NO_PERMISSION;
            case 5:
                return NO_SUPPORT;
            case 8:
                return UNKNOW_ERR;
            case 9:
                return NO_LOGIN;
            case 10:
                return OFFLINE;
            case 11:
                return ACCESS_DENY;
            case 12:
                return DATA_ERR;
                //一些自定义的状态类型
            case 265289728:
                return SEQUENTIAL_ERR;
            case 266338304:
                return IS_EXIT;
            case 267386880:
                return TIME_OUT;
            default:
                return UNKNOW;
        }
    }

    public int getStatus() {
        return _status;
    }
}
