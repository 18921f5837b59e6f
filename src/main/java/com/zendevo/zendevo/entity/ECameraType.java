/*
 * Maps stream type codes and names both ways: 0 with unknow, 1 with mj and 2 with h264. Unmatched
 * input in either direction resolves to H264.
 */
package com.zendevo.zendevo.entity;

import java.util.Locale;

public enum ECameraType {
    UNKNOW(0, "unknow"),
    MJ(1, "mj"),
    H264(2, "h264");

    private int _value;
    private String _type;

    ECameraType(int value, String type) {
        _value = value;
        _type = type;
    }

    /**
     * Goes through the string lookup, so any unrecognized name gives 2, e.g. "jpeg" resolves to
     * H264 and then to 2.
     */
    public static int getCode(String str) {
        return getTypeOf(str).value();
    }

    /**
     * Any code outside 0 and 1, e.g. 5, returns "h264" through the default branch.
     */
    public static String getType(int code) {
        return getTypeOf(code).type();
    }

    /**
     * Every code other than 0 and 1, including negatives, maps to H264.
     */
    public static ECameraType getTypeOf(int channelType) {
        switch (channelType) {
            case 0:
                return UNKNOW;
            case 1:
                return MJ;
            default:
                return H264;
        }
    }

    public String type() {
        return _type;
    }

    public int value() {
        return _value;
    }

    public static ECameraType getTypeOf(String channelType) {

        // Lower-casing with Locale.US lets "MJ" and "Mj" both match. A null argument throws
        // NullPointerException, and unmatched names give H264.
        switch (channelType.toLowerCase(Locale.US)) {
            case "unknow":
                return UNKNOW;
            case "mj":
                return MJ;
            default:
                return H264;
        }
    }
}
