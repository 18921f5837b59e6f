/*
 * Background loop that pulls events from the native SDK and posts them to the dispatcher. Each
 * Message carries the payload text joined to the station MAC by "@##@##@". Every 100 ms while
 * polling, it polls only the dispatcher's focused station if that station has a positive SDK
 * handler. Otherwise it sweeps every entry of AppGlobals.baseStations and also reports each one's
 * handle-state changes. The alive and polling flags are volatile, so calls to quit, pause and
 * resumePolling from other threads are seen by the loop.
 */
package app.basestation.event;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.Event;

class EventPollingThread extends Thread {

    private volatile boolean alive;
    private int pollInterval;
    private BaseStationEventDispatcher dispatcher;
    private Event event;
    private volatile boolean polling;

    EventPollingThread(BaseStationEventDispatcher dispatcher) {
        this.pollInterval = 100;
        this.event = new Event();
        this.polling = false;
        this.alive = true;
        this.dispatcher = dispatcher;
    }

    // 句柄状态变化时发送 54225 事件
    private void checkHandle(BaseStation station) {
        // Stores the new state before posting, so each change is reported once and not again on
        // later sweeps until the value changes.
        Message msg;
        int nHandleState = EllaRaJNI.CheckHandle(station.getSDKHandler());
        if (nHandleState != station.getHandleState()) {
            station.setHandleState(nHandleState);
            msg = Message.obtain();
            msg.what = 54225;
            msg.obj = ("basestation_handle_change" + "@##@##@" + station.getMacAddr()).getBytes();
            this.dispatcher.sendMessage(msg);
        }
    }

    private void pollEvent(BaseStation station) {
        // The Event object is reused across calls, so id and data are reset first. Otherwise an
        // earlier event could be posted again if GetEvent left them unset.
        this.event.id = -1;
        this.event.data = null;
        int ret = FosNVRJNI.GetEvent(station.getSDKHandler(), this.event);
        if (ret == 0 && !TextUtils.isEmpty(this.event.data) && this.dispatcher != null) {
            LogUtil.logDebug("Event", "FosNVRJNI.GetEvent ret=" + ret + ",handler=" + station.getSDKHandler() + ",id=" + event.id + ",data=" + event.data);
            Message msg = Message.obtain();
            msg.what = event.id;
            msg.obj = (event.data + "@##@##@" + station.getMacAddr()).getBytes();
            this.dispatcher.sendMessage(msg);
        }
    }

    void resumePolling() {
        this.polling = true;
    }

    void pause() {
        this.polling = false;
    }

    void quit() {
        this.alive = false;
    }

    public void run() {
        // Overrides the false set in the constructor, so polling starts as soon as the thread runs
        // and a pause before start has no lasting effect.
        this.polling = true;
        while (this.alive) {
            if (this.polling) {
                if (this.dispatcher.getStation() == null || this.dispatcher.getStation().getSDKHandler() <= 0) {
                    for (int i = 0; i < AppGlobals.baseStations.size(); i++) {
                        // Every entry in baseStations must be a BaseStation, or this cast throws.
                        BaseStation station = (BaseStation) AppGlobals.baseStations.get(i);
                        if (station != null && station.getSDKHandler() > 0) {
                            pollEvent(station);
                            checkHandle(station);
                        }
                    }
                    SystemClock.sleep((long) this.pollInterval);
                } else {
                    // This branch skips checkHandle, so handle changes are only reported during
                    // the all-stations sweep.
                    pollEvent(this.dispatcher.getStation());
                    SystemClock.sleep((long) this.pollInterval);
                }
            } else {
                // Paused iterations still sleep, so the loop wakes every 100 ms to recheck the
                // flags. quit takes effect within one interval plus any poll in progress.
                SystemClock.sleep((long) this.pollInterval);
            }
        }
    }
}
