/*
 * Receives FrameData updates, an end-of-frames signal and notice that the first live video frame
 * has played.
 */
package app.station.view;

import com.ixtevex.sdk.FrameData;

public interface FrameDataListener {
    void onFrameDataChange(FrameData frameData);

    void onFrameDataFinish();

    void liveVideoFirstFramePlay();
}
