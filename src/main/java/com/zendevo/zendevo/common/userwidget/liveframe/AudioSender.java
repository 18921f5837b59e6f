package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The pinch and drag detector of the live-video tiles (the name the tiles use for it): touch
 * events go in through onTouchEvent, and the listener hears each pinch step (scale factor on both
 * axes and the focus point) and each one-finger move (the distance since the last event).
 */
public class AudioSender {
    private final AudioStatusListener listener;
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    private AudioSender(Context context, AudioStatusListener listener) {
        this.listener = listener;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                AudioSender.this.listener.onScaleChanged(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public static AudioSender create(Context context, AudioStatusListener listener) {
        return new AudioSender(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    listener.onDrag(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    public interface AudioStatusListener {
        void onScaleChanged(float fx, float fy, float x, float y);

        void onDrag(float dx, float dy);
    }
}
