package live;

import android.graphics.Bitmap;

/**
 * What a base-station channel's video surface (VideoSurfaceView_Bpi) reports to its screen: the
 * first frame, hard- or soft-decoded, and a snapshot that was asked for.
 */
public interface LiveVideoView {
    void liveVideoFirstFramePlay_harddecode(byte[] frame, int length);

    void liveVideoFirstFramePlay_softdecode(Bitmap frame);

    void snapByHarddecodeCallBack(String dir, byte[] frame, int length, int channel);

    void snapBySoftdecodeCallBack(String dir, Bitmap frame);
}
