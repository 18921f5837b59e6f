package com.zendevo.zendevo.module.support.bridge;

/**
 * Handles the calls that the page makes under the name this handler is registered with in
 * BridgeWebView; data is the JSON text the page sent (null if none).
 */
public interface BridgeHandler {

    void handler(Object data, CallBackFunction function);
}
