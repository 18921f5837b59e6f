package com.zendevo.zendevo.module.face;

import android.graphics.Bitmap;
import android.media.FaceDetector;

/** The camera preview of FaceDetectView hands each checked frame to its listener. */
public interface FramePreview {

    interface FramePreViewListener {
        /** A frame with at least one face; true keeps the frame as the current one. */
        boolean onFaceFrame(Bitmap frame, FaceDetector.Face[] faces);

        /** A frame with no face; true keeps the frame as the current one. */
        boolean onNoFaceFrame(Bitmap frame);
    }
}
