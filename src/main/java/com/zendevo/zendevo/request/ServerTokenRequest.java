package com.zendevo.zendevo.request;

import app.request.CloudServerSignRequest;

/**
 * CloudServerSignRequest under the name that some screens give it.
 */
public class ServerTokenRequest extends CloudServerSignRequest {
}
