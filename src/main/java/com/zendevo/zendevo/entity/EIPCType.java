/*
 * Maps between a numeric code, a lowercase string tag and an enum constant for two video encodings
 * plus a fallback constant. getCode and getType both go through the getTypeOf overloads, so any
 * unmatched input resolves to H264.
 */
package com.zendevo.zendevo.entity;

import java.util.Locale;

public enum EIPCType {
    H264(0, "h264"),
    MJ(1, "mj"),
    UNKNOW(2, "unknow");


    private int _value = 0;
    private String _type = "";

    private EIPCType(int value, String type) {
        _value = value;
        _type = type;
    }

    public static int getCode(String type) {
        return getTypeOf(type).value();
    }

    public static String getType(int value) {
        return getTypeOf(value).type();
    }

    public static EIPCType getTypeOf(int typeValue) {
        EIPCType type;
        switch (typeValue) {
            case 0:
                type = EIPCType.H264;
                break;
            case 1:
                type = EIPCType.MJ;
                break;
            case 2:
                type = EIPCType.UNKNOW;
                break;
            // Codes outside 0 to 2, such as -1 or 7, fall back to H264, so getType(7) returns
            // "h264".
            default:
                type = EIPCType.H264;
                break;
        }
        return type;
    }

    public static EIPCType getTypeOf(String typeValue) {
        // Matching ignores case under a fixed locale, so "MJ" gives MJ. A null argument throws at
        // toLowerCase.
        switch (typeValue.toLowerCase(Locale.US)) {
            case "h264":
            default:
                return EIPCType.H264;
            case "mj":
                return EIPCType.MJ;
            case "unknow":
                return EIPCType.UNKNOW;
        }
    }

    public String type() {
        return _type;
    }

    public int value() {
        return _value;
    }

}
