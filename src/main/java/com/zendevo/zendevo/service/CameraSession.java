package com.zendevo.zendevo.service;

import android.os.Handler;

import app.event.EventPollRunnable;

/**
 * The event poll of a camera's handle, as the live and playback screens name it: they set the
 * handle under several names and the handler that receives the device's events.
 */
public class CameraSession extends EventPollRunnable {

    public void setHandlerNO(int handlerNo) {
        setHandlerNo(handlerNo);
    }

    public void setHandle(int handlerNo) {
        setHandlerNo(handlerNo);
    }

    public void setHandler(int handlerNo) {
        setHandlerNo(handlerNo);
    }

    public void setListener(Handler handler) {
        setHandler(handler);
    }
}
