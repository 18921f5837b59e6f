/*
 * Classifies a camera's Wi-Fi signal test support from its product model and firmware version.
 * getWifiState first screens out unsupported cameras. It then reduces the firmware string to one
 * number and compares it with thresholds for each model range: below the lower bound is UNSOPPORT,
 * above the upper bound is NEWVERSION, and anything in between is OLDVERSION.
 */
package com.zendevo.zendevo.entity;

import com.ellara.sdk.ipc.ProductAllInfo;

public enum EWifiTestState {

    UNSOPPORT(-1),  // 不支持

    NEWVERSION(0),  // 新固件信号强度

    OLDVERSION(1);  //老固件信号强度

    private int _state;

    EWifiTestState(int state) {
        this._state = state;
    }

    public static EWifiTestState getWifiState(Camera camera) {
        if (camera == null) {
            return UNSOPPORT;
        }
        ProductAllInfo productAllInfo = camera.getProductAllInfo();
        // Passes models from 3000 to 3999 and from 5000 up; anything below 3000, or from 4000 to
        // 4999, is unsupported.
        if (!(productAllInfo.model >= 3000
                && (productAllInfo.model < 4000 || productAllInfo.model >= 5000))) {
            return UNSOPPORT;
        }
        //获取固件版本号并截取
        String firmwareVer = camera.getDeviceInfo().firmwareVer;
        if (firmwareVer.contains("_")) {
            // Keeps only the text before the first underscore, so any suffix after "_" is ignored.
            firmwareVer = firmwareVer.substring(0, firmwareVer.indexOf("_"));
        }
        int firmwareVersion = 0;
        String[] items = firmwareVer.split("\\."); //仅处理四段式的固件版本号
        if (items.length == 4) {
            firmwareVersion = Integer.parseInt(items[0]) * 100 + Integer.parseInt(items[2]) * 10 + Integer.parseInt(items[3]);
        }
        if (productAllInfo.model >= 3000 && productAllInfo.model < 4000) {
            // For this range, 257 is UNSOPPORT, 263 is still OLDVERSION and 264 is NEWVERSION.
            if (firmwareVersion < 258) {
                return UNSOPPORT;
            } else if (firmwareVersion > 263) {
                return NEWVERSION;
            } else {
                return OLDVERSION;
            }
        } else if ((productAllInfo.model >= 5000 && productAllInfo.model < 5094) ||
                (productAllInfo.model >= 5096 && productAllInfo.model < 6000)) {
            if (firmwareVersion < 245) {
                return UNSOPPORT;
            } else if (firmwareVersion > 259) {
                return NEWVERSION;
            } else {
                return OLDVERSION;
            }
        } else if (productAllInfo.model == 5094 || productAllInfo.model == 5095) {
            if (firmwareVersion < 247) {
                return UNSOPPORT;
            } else if (firmwareVersion > 249) {
                return NEWVERSION;
            } else {
                return OLDVERSION;
            }
        } else if (productAllInfo.model >= 6000 && productAllInfo.model < 7000) {
            if (firmwareVersion < 236) {
                return UNSOPPORT;
            } else if (firmwareVersion > 249) {
                return NEWVERSION;
            } else {
                return OLDVERSION;
            }

        } else {
            // Models from 7000 up get NEWVERSION without a version check, although the firmware
            // has already been parsed above.
            return NEWVERSION;
        }
    }
}
