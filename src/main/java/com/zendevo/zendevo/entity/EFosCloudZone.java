/*
 * Two cloud zones whose toString gives the lowercase zone name, with getZoneOf parsing that name
 * back to the constant.
 */
package com.zendevo.zendevo.entity;

import java.util.Locale;

public enum EFosCloudZone {
    CN("cn"),
    COM("com");

    private String _zoneName;

    private EFosCloudZone(String zoneName) {
        this._zoneName = zoneName;
    }

    @Override
    public String toString() {
        return _zoneName;
    }

    /**
     * Lower-cases with the US locale so "CN" and "Com" both parse; unknown names return null, and
     * a null name throws NullPointerException at the switch.
     */
    public static EFosCloudZone getZoneOf(String zoneName) {
        switch (zoneName.toLowerCase(Locale.US)) {
            case "cn":
                return CN;
            case "com":
                return COM;
            default: return null;
        }
    }
}
