package com.zendevo.zendevo.request;

import app.request.GetIotUpgradeInfoEntity;

/**
 * GetIotUpgradeInfoEntity under the name that some screens give it.
 */
public class FirmwareUpgradeInfoRequest extends GetIotUpgradeInfoEntity {

    public FirmwareUpgradeInfoRequest(String deviceId) {
        super(deviceId);
    }
}
