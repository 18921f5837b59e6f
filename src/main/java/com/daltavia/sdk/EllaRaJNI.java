package com.daltavia.sdk;

import com.ixtevex.sdk.Event;
import com.ixtevex.sdk.IxteVexSdkJni;

import java.nio.charset.StandardCharsets;

/**
 * The older event API over IxteVexSdkJni: events come as an id and a byte buffer.
 */
public class EllaRaJNI {

    /**
     * Takes the device's next event into eventData: its id, and its text as UTF-8 bytes copied
     * into eventData.data (cut to the buffer's size) with len set to the bytes copied. Returns the
     * SDK result; eventData changes only when it is 0.
     */
    public static int GetEvent(int handle, FosEvet_Data eventData) {
        Event event = new Event();
        int ret = IxteVexSdkJni.getEvent(handle, event);
        if (ret == 0) {
            eventData.id = event.id;
            byte[] bytes = event.data == null ? new byte[0] : event.data.getBytes(StandardCharsets.UTF_8);
            if (eventData.data == null) {
                eventData.data = new byte[bytes.length];
            }
            int len = Math.min(bytes.length, eventData.data.length);
            System.arraycopy(bytes, 0, eventData.data, 0, len);
            eventData.len = len;
        }
        return ret;
    }
}
