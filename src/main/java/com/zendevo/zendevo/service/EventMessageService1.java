/*
 * Polls the camera SDK every 20 ms on a java.util.Timer thread and routes each event, by its id,
 * to the callback of whichever listener interface the current EventListener implements. The
 * listener and camera come from the application in onCreate, and onStartCommand refreshes them.
 * onCreate starts polling only when both are present. onDestroy cancels the Timer and its task.
 * Events whose id has no case, or that arrive at a listener lacking the needed interface, are
 * dropped after logging.
 */
package com.zendevo.zendevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daltavia.sdk.FosEvet_Data;
import com.daltavia.sdk.EllaRaJNI;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.config.ServiceKeys;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.common.event.listener.AlarmEventListener;
import com.zendevo.zendevo.common.event.listener.CameraEventListener;
import com.zendevo.zendevo.common.event.listener.EventListener;
import com.zendevo.zendevo.common.event.listener.NotifyEventListener;
import com.zendevo.zendevo.common.event.listener.RecordEventListener;
import com.zendevo.zendevo.common.event.listener.StatusEventListener;
import com.zendevo.zendevo.entity.Camera;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class EventMessageService1 extends Service {
    /**
     * Volatile because onStartCommand writes it on the main thread while the Timer thread reads it
     * on every poll.
     */
    private volatile EventListener listener;
    private Camera camera;
    private TimerTask timerTask;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("EventMessageService", "onCreate");
        listener = (EventListener) ZendevoApplication.getInstance().getObjectWithFlag(ServiceKeys.EVENT_LISTENER, false);
        camera = (Camera) ZendevoApplication.getInstance().getObjectWithFlag(ServiceKeys.CAMERA, false);
        // Allocated before startPolling, because each tick zero-fills it and hands it to GetEvent.
        eventData.data = new byte[10 * 1024];
        startPolling();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The listener is replaced even by null, which stops dispatch while polling goes on;
            // the camera is replaced only by a non-null value.
            listener = (EventListener) ZendevoApplication.getInstance().getObject(ServiceKeys.EVENT_LISTENER);
            Camera camera2 = (Camera) ZendevoApplication.getInstance().getObject(ServiceKeys.CAMERA);
            if (camera2 != null) {
                camera = camera2;
                Logger.log("EventMessageService", "onStartCommand");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("EventMessageService", "onDestroy");
        stopPolling();
    }

    /**
     * Single buffer shared by every tick; callbacks receive this same object on the Timer thread,
     * and it is refilled 20 ms later.
     */
    FosEvet_Data eventData = new FosEvet_Data();

    /**
     * Needs both camera and listener. It reuses an existing Timer and TimerTask if present; after
     * stopPolling has nulled them, a fresh pair is built.
     */
    public void startPolling() {
        if (camera == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        // A new Timer starts its own background thread, so the task and all listener callbacks run
        // off the main thread.
        timer = timer == null ? new Timer() : timer;
        timerTask = timerTask == null ? new TimerTask() {
            @Override
            public void run() {
                try {
                    Arrays.fill(eventData.data, (byte) 0);
                    if (EllaRaJNI.GetEvent(camera.getHandle(), eventData) == 0) {
                        // Decodes the whole 10 KB buffer with the platform default charset,
                        // trailing zero bytes included.
                        Logger.log("EventMessageService", "event message id:" + eventData.id + "\n" + "message content:" + new String(eventData.data));
                        // Reading the volatile field once means a concurrent change between the
                        // null check and the call cannot lead to a null dereference.
                        EventListener listener = EventMessageService1.this.listener;
                        if (listener != null) {
                            int event = eventData.id;
                            // dispatch by event id to the listener type that handles it
                            switch (event) {
                                case 512:
                                    // isAssignableFrom on the runtime class works like instanceof:
                                    // an event is delivered only if the listener implements the
                                    // matching interface. For example, id 769 reaching a listener
                                    // that implements only CameraEventListener calls nothing.
                                    if (CameraEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((CameraEventListener) listener).onStartup(eventData);
                                    }
                                    break;
                                case 513:
                                    if (CameraEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((CameraEventListener) listener).onShutdown(eventData);
                                    }
                                    break;
                                case 514:
                                    if (CameraEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((CameraEventListener) listener).onDisconnect(eventData);
                                    }
                                    break;
                                case 515:
                                    if (CameraEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((CameraEventListener) listener).onVideoDefinitionChanged(eventData);
                                    }
                                    break;
                                case 516:
                                    if (CameraEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((CameraEventListener) listener).onOpenApFinish(eventData);
                                    }
                                    break;
                                case 517:
                                    if (CameraEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((CameraEventListener) listener).onCmdModeChanged(eventData);
                                    }
                                    break;
                                case 768:
                                    if (RecordEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((RecordEventListener) listener).onCloudRecordStart(eventData);
                                    }
                                    break;
                                case 769:
                                    if (StatusEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((StatusEventListener) listener).onStatusDataChange(eventData);
                                    }
                                    break;
                                case 779:
                                    if (AlarmEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((AlarmEventListener) listener).onAlarmMessage(eventData);
                                    }
                                    break;
                                case 782:
                                    if (NotifyEventListener.class.isAssignableFrom(listener.getClass())) {
                                        ((NotifyEventListener) listener).onNotifyMessage(eventData);
                                    }
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } : timerTask;
        // The first poll runs at once; each later run is scheduled 20 ms after the previous one
        // actually started.
        timer.schedule(timerTask, 0, 20);
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled and the next
     * startPolling builds new ones.
     */
    public void stopPolling() {
        Logger.log("EventMessageService", "stopAcceptMessage start.");
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
        Logger.log("EventMessageService", "stopAcceptMessage end.");
    }
}
