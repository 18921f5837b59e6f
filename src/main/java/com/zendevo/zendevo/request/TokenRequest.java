package com.zendevo.zendevo.request;

import app.request.BindDeviceGetTokenRequest;

/**
 * BindDeviceGetTokenRequest under the name that some screens give it.
 */
public class TokenRequest extends BindDeviceGetTokenRequest {
}
