package com.zendevo.zendevo.module.support.bridge;

/**
 * The answer channel of one bridge call: the data goes back to the side that made the call.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
