package com.zendevo.zendevo.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the messages of a low-power camera's event runnable to that camera on the given looper.
 */
public class LowPowerHandler extends Handler {

    /**
     * The camera side: receives the runnable's messages.
     */
    public interface DeviceHandlerListener {
        void handleMsg(Message msg);
    }

    private DeviceHandlerListener camera;

    public LowPowerHandler(Looper looper) {
        super(looper);
    }

    public void setCamera(DeviceHandlerListener camera) {
        this.camera = camera;
    }

    @Override
    public void handleMessage(Message msg) {
        if (camera != null) {
            camera.handleMsg(msg);
        }
    }
}
