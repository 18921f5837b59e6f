package com.zendevo.zendevo.module.support.bridge;

/**
 * Takes the page's calls that name no registered handler, and answers them with an empty reply,
 * so that the page's callback does not wait for ever.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(Object data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
