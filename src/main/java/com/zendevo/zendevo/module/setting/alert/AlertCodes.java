/*
 * Holds fifteen static short values numbered 0 through 14. alertCode6 and alertCode8 through
 * alertCode14 are public and the rest are package-private. None is final, so an assignment
 * anywhere changes the value every reader sees.
 */
package com.zendevo.zendevo.module.setting.alert;

public abstract class AlertCodes {
    static short alertCode0 = 0;
    static short alertCode1 = 1;
    static short alertCode2 = 2;
    static short alertCode3 = 3;
    static short alertCode4 = 4;
    static short alertCode5 = 5;
    public static short alertCode6 = 6;
    static short alertCode7 = 7;
    public static short alertCode8 = 8;
    public static short alertCode9 = 9;
    public static short alertCode10 = 10;
    public static short alertCode11 = 11;
    public static short alertCode12 = 12;
    public static short alertCode13 = 13;
    public static short alertCode14 = 14;
}
