/*
 * Holds profile fields from a third-party login; all are public and null until assigned.
 */
package com.zendevo.zendevo.entity;

public class ThirdLoginInfo {
    public String openid;

    public String nickname;
    public String name;

    public String gender;//性别
    public String head_img;
}
