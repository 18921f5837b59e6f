/*
 * Polls the camera SDK for events every 20 ms on a Handler bound to the thread that created the
 * service. Each event is forwarded as a Message whose what is the event id and whose obj is the
 * event buffer. The target Handler and the camera come from the application cache in onCreate.
 * onStartCommand can swap in a newer camera, and onDestroy stops the loop and drops both
 * references.
 */
package com.zendevo.zendevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.daltavia.sdk.FosEvet_Data;
import com.daltavia.sdk.EllaRaJNI;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.config.ServiceKeys;
import com.zendevo.zendevo.entity.Camera;

import java.util.Arrays;

import app.log.LogUtil;

public class EventMessageService extends Service {
    private Handler eventHandler;
    private Handler handler = new Handler();
    private Camera camera;
    /**
     * One buffer is refilled on every poll, and the same object is sent in each Message, so a
     * receiver reading it after the next poll sees the newer event.
     */
    FosEvet_Data eventData = new FosEvet_Data();

    @Override
    public void onCreate() {
        super.onCreate();
        eventData.data = new byte[10 * 1024];
        LogUtil.logDebug("EventMessageService", "onCreate");
        eventHandler = (Handler) ZendevoApplication.getInstance().getCache(ServiceKeys.EVENT_HANDLER);
        camera = (Camera) ZendevoApplication.getInstance().getCache(ServiceKeys.CAMERA, false);
        // If either lookup returned null, onCreate starts nothing; onStartCommand can replace the
        // camera but never starts the loop.
        startAccepting();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The poll task reads the camera field on each run, so later polls use this camera.
            Camera camera2 = (Camera) ZendevoApplication.getInstance().getCache(ServiceKeys.CAMERA);
            if (camera2 != null) {
                camera = camera2;
                LogUtil.logDebug("EventMessageService", "onStartCommand");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug("EventMessageService", "onDestroy");
        stopAccepting();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void startAccepting() {
        if (camera == null) {
            return;
        }
        if (eventHandler == null) {
            return;
        }
        handler.post(pollTask);
    }

    public void stopAccepting() {
        LogUtil.logDebug("EventMessageService", "stopAcceptMessage start.");
        handler.removeCallbacks(pollTask);
        eventHandler = null;
        camera = null;
        LogUtil.logDebug("EventMessageService", "stopAcceptMessage end.");
    }

    // polls the SDK for events every 20 ms and forwards them to the event handler
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            Arrays.fill(eventData.data, (byte) 0);
            // A return of 0 means an event was written into eventData.
            if (EllaRaJNI.GetEvent(camera.getHandlerNO(), eventData) == 0) {
                LogUtil.logDebug("EventMessageService", "GetEvent event.ID = " + eventData.id);
                if (eventHandler != null) {
                    Message m = Message.obtain();
                    m.what = eventData.id;
                    m.obj = eventData;
                    eventHandler.sendMessage(m);
                }
            }
            // Reposts itself after every run, whatever GetEvent returned, so polling continues
            // until stopAccepting removes it.
            handler.postDelayed(this, 20);
        }
    };
}
