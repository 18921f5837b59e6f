/*
 * Lists the three device password kinds named in its comments.
 */
package com.zendevo.zendevo.entity;

public enum EAddCameraPlatform {
    NO_Password,            // 设备无密码
    Sentimental_Password,   // 敏感密码
    Insensitive_Password;   // 不敏感密码
}
