/*
 * Single-method sink for FrameData, narrower than FrameDataListener, with no finish or first-frame
 * signals.
 */
package app.station.view;

import com.ixtevex.sdk.FrameData;

public interface FrameDataReceiver {
    void onFrameData(FrameData frameData);

}
