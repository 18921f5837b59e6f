package com.zendevo.zendevo.request;

import app.request.GetCurrentCloudServerRequest;

/**
 * GetCurrentCloudServerRequest under the name that some screens give it.
 */
public class CloudServiceStatusRequest extends GetCurrentCloudServerRequest {

    public CloudServiceStatusRequest(String mac) {
        super(mac);
    }
}
