package com.zendevo.zendevo.request;

import app.request.SetIotDevicePropertyRequest;

/**
 * SetIotDevicePropertyRequest under the name that some screens give it.
 */
public class SetPropertyRequest extends SetIotDevicePropertyRequest {

    public SetPropertyRequest(String deviceId, String property, String value) {
        super(deviceId, property, value);
    }
}
