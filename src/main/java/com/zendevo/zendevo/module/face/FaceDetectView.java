/*
 * Opens a camera, runs its preview into a TextureView with a StrokePathView stacked above it, and
 * checks preview frames for faces. Callers run initCamera and then startDetect. The preview starts
 * only once the camera, the surface texture and the detecting flag are all present, so startDetect
 * and onSurfaceTextureAvailable both try and the later one succeeds. Each frame that passes the
 * delay and period checks becomes a Bitmap, is cropped to a centred area and searched, and the
 * listener's answer decides whether it becomes currentBitmap.
 */
package com.zendevo.zendevo.module.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

/**
 * Front camera preview that looks for faces (android.media.FaceDetector) in a frame every
 * detectPeriod ms, from detectDelay ms after the start, and keeps the last frame its listener
 * accepts as the current bitmap.
 */
public class FaceDetectView extends FrameLayout implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    /** Settings read when detection runs; callers write the fields. */
    public static class DetectConfig {
        /**
         * Most faces looked for in one frame; values below 1 count as 1.
         */
        public int detectTimes = 1;
        public boolean trackFace = false;
        /**
         * Least gap in ms between two checked frames.
         */
        public long detectPeriod = 500;
        /**
         * Share of each side searched around the centre: 0.5 on a 640x480 frame searches 320x240
         * starting at (160, 120).
         */
        public float detectAreaScale = 1.0f;
        /**
         * Ms after startDetect before the first frame is checked.
         */
        public long detectDelay = 0;
        public boolean hideAnimEnabled = false;
        public long hideAnimDuration = 0;
    }

    private final TextureView preview;
    private final StrokePathView faceRectView;
    private final DetectConfig detectConfig = new DetectConfig();
    private FramePreview.FramePreViewListener listener;
    private Camera camera;
    private boolean initialized;
    private boolean detecting;
    private long detectStart;
    private long lastDetect;
    /**
     * Volatile, so a caller on another thread reads the frame last stored by checkFrame.
     */
    private volatile Bitmap currentBitmap;

    public FaceDetectView(Context context) {
        this(context, null);
    }

    public FaceDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new TextureView(context);
        preview.setSurfaceTextureListener(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        faceRectView = new StrokePathView(context);
        addView(faceRectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFramePreViewListener(FramePreview.FramePreViewListener listener) {
        this.listener = listener;
    }

    public PathClearable getFaceRectView() {
        return faceRectView;
    }

    public DetectConfig getDetectConfig() {
        return detectConfig;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void initCamera() {
        // An open camera is kept, so a second call neither reopens it nor changes the choice.
        if (camera != null) {
            return;
        }
        // Camera 0 is used when no front-facing camera exists.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
        }
        initialized = camera != null;
    }

    public void initDetect() {
        currentBitmap = null;
        // Zero lets the next frame pass the period check at once.
        lastDetect = 0;
    }

    public void startDetect() {
        currentBitmap = null;
        detecting = true;
        detectStart = System.currentTimeMillis();
        startPreview();
    }

    public void stopDetect() {
        detecting = false;
        if (camera != null) {
            // Dropping the callback first keeps frames from reaching onPreviewFrame while the
            // preview winds down.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void release() {
        stopDetect();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        initialized = false;
    }

    private void startPreview() {
        SurfaceTexture texture = preview.getSurfaceTexture();
        if (camera == null || texture == null || !detecting) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // A failed setup turns detection off; startDetect must run again before frames are
            // checked.
            detecting = false;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        long now = System.currentTimeMillis();
        // With detectDelay 1000 and detectPeriod 500, frames in the first 1000 ms are dropped,
        // then at most one frame per 500 ms is checked.
        if (!detecting || data == null || now - detectStart < detectConfig.detectDelay
                || now - lastDetect < detectConfig.detectPeriod) {
            return;
        }
        lastDetect = now;
        Camera.Size size = cam.getParameters().getPreviewSize();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // NV21 is the default preview format of android.hardware.Camera and is not changed here;
        // the frame passes through a quality-90 JPEG to become a Bitmap.
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
        byte[] jpeg = out.toByteArray();
        Bitmap frame = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (frame != null) {
            checkFrame(frame);
        }
    }

    private void checkFrame(Bitmap frame) {
        // FaceDetector takes RGB_565 frames of even width.
        int w = (int) (frame.getWidth() * detectConfig.detectAreaScale) & ~1;
        int h = (int) (frame.getHeight() * detectConfig.detectAreaScale);
        // The crop is centred by halving the leftover margin on each side.
        Bitmap area = Bitmap.createBitmap(frame, (frame.getWidth() - w) / 2, (frame.getHeight() - h) / 2, w, h)
                .copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[Math.max(1, detectConfig.detectTimes)];
        int found = new FaceDetector(w, h, faces.length).findFaces(area, faces);
        boolean keep;
        if (found > 0) {
            // Trimmed to the found count so the listener gets no null entries.
            FaceDetector.Face[] hits = new FaceDetector.Face[found];
            System.arraycopy(faces, 0, hits, 0, found);
            // Without a listener, face frames are kept and faceless ones are not.
            keep = listener == null || listener.onFaceFrame(frame, hits);
        } else {
            keep = listener != null && listener.onNoFaceFrame(frame);
        }
        if (keep) {
            // The whole frame is stored, not the searched area.
            currentBitmap = frame;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets TextureView release the surface texture itself.
        stopDetect();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
