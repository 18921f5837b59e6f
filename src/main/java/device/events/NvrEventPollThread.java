/*
 * Background loop that asks the native SDK for pending events and sends each one to the handler as
 * a Message whose payload is the event text, the separator and the NVR MAC. When scanning all
 * NVRs, it also compares each NVR's native handle state with the stored one and sends code 89 on a
 * change. The volatile polling and running flags let other threads pause, resume or end the loop,
 * which sleeps 100 ms per pass, paused or not.
 */
package device.events;

import app.log.LogUtil;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.Event;

class NvrEventPollThread extends Thread {
    /**
     * A single Event is reused for every native call and is touched only by this thread.
     */
    private Event event = new Event();
    private NvrEventHandler handler;
    private int pollIntervalMs = 100;
    private volatile boolean polling = false;
    private volatile boolean running = true;

    NvrEventPollThread(NvrEventHandler handler2) {
        this.handler = handler2;
    }

    /**
     * The stored state is updated before sending, so one code-89 message goes out per change
     * rather than on every poll.
     */
    private void checkHandleState(NVR nvr) {
        int state = EllaRaJNI.CheckHandle(nvr.getSDKHandler());
        if (state != nvr.getHandleState()) {
            nvr.setHandleState(state);
            Message msg = Message.obtain();
            msg.what = 89;
            String info = "nvr_handle_change@##@##@" + nvr.getMacAddr();
            msg.obj = info.getBytes();
            this.handler.sendMessage(msg);
        }
    }

    private void pollEvent(NVR nvr) {
        // Reset first so a failed or empty call cannot resend the previous event.
        this.event.id = -1;
        this.event.data = null;
        if (FosNVRJNI.getEvent2(nvr.getSDKHandler(), this.event) == 0 && !TextUtils.isEmpty(this.event.data)) {
            if (this.handler != null) {
                int eventType = this.event.id;
                byte[] eventData = (new String(this.event.data) + "@##@##@" + nvr.getMacAddr()).getBytes();
                Message msg2 = Message.obtain();
                msg2.what = eventType;
                msg2.obj = eventData;
                this.handler.sendMessage(msg2);
                LogUtil.logDebug("GetStationEventThread", "get Event------------------------------------>>>>>>>>>>>>>>" + nvr.getMacAddr() + "------------->>>>>" + this.event.id + "====" + new String(this.event.data));
            }
        }
    }

    void resumePolling() {
        this.polling = true;
    }

    void pause() {
        this.polling = false;
    }

    void shutdown() {
        this.running = false;
    }

    @Override
    public void run() {
        // Polling is forced on at start, so a pause() made before the thread runs is overridden.
        this.polling = true;
        while (this.running) {
            if (this.polling) {
                // With no device set, or one without a positive SDK handle, every NVR in
                // nvrs that has a handle is polled and has its handle checked. Otherwise
                // only the set device is polled, with no handle check.
                if (this.handler.getDevice() == null || this.handler.getDevice().getSDKHandler() <= 0) {
                    for (int i = 0; i < AppGlobals.nvrs.size(); i++) {
                        NVR nvr = (NVR) AppGlobals.nvrs.get(i);
                        if (nvr != null && nvr.getSDKHandler() > 0) {
                            pollEvent(nvr);
                            checkHandleState(nvr);
                        }
                    }
                    SystemClock.sleep((long) this.pollIntervalMs);
                } else {
                    // The set device is cast to NVR, so startPolling must be given an NVR.
                    pollEvent((NVR) this.handler.getDevice());
                    SystemClock.sleep((long) this.pollIntervalMs);
                }
            } else {
                SystemClock.sleep((long) this.pollIntervalMs);
            }
        }
    }
}
