package com.zendevo.zendevo.request;

import app.request.GetCloudServerInfoRequest;

/**
 * GetCloudServerInfoRequest under the name that some screens give it.
 */
public class RecordServerRequest extends GetCloudServerInfoRequest {
}
