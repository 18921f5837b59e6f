package com.zendevo.zendevo.request;

import app.request.DeleteGatewayRequest;

/**
 * DeleteGatewayRequest under the name that some screens give it.
 */
public class DeleteDeviceRequest extends DeleteGatewayRequest {

    public DeleteDeviceRequest(String deviceId) {
        super(deviceId);
    }
}
