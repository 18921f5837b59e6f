package com.zendevo.zendevo.request;

import app.request.UpdateDeviceNameRequest;

/**
 * UpdateDeviceNameRequest under the name that some screens give it.
 */
public class UpdateDeviceNameEntity extends UpdateDeviceNameRequest {

    public UpdateDeviceNameEntity(String deviceId, String deviceName, String continentCode) {
        super(deviceId, deviceName, continentCode);
    }
}
