package com.zendevo.zendevo.request;

import com.zendevo.zendevo.base.Device;

import app.request.GetCloudRecordDateEntity;

/**
 * GetCloudRecordDateEntity under the name that some screens give it.
 */
public class CameraConfigTask extends GetCloudRecordDateEntity {

    public CameraConfigTask(Device device) {
        super(device);
    }
}
