/*
 * Touches go to the listener as a press or release, then to a pinch detector while scaling is
 * allowed, then to a gesture detector for taps. The pinch handler, the double-tap handler and
 * setAllow_scale_view all go through setPictureScale. It clamps the shared scale, applies it to
 * each direct child and tells the listener only when the value changed. Because every listener
 * method has a default, one object given to setExtendListener can take any subset of the
 * callbacks.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame around an SD-card or cloud playback picture: reports touches and taps, and zooms the
 * picture with two fingers, telling the listener the zoom as a percentage.
 */
public class SDVideoFrame extends FrameLayout {
    private static final float MAX_SCALE = 4f;

    /** Every method has an empty default; screens override the ones they use. */
    public interface ExtendListener {
        default void onTouchDownEvent() {
        }

        default void onTouchCancleEvent() {
        }

        default void onSingleTap() {
        }

        default void onScaleStart() {
        }

        default void onScaleChanged(String scale) {
        }

        default void onScaleRateChanged(String scale) {
        }

        default void onZoomChanged(String scale) {
        }

        default void onScaleReset() {
        }

        default void onZoomReset() {
        }
    }

    public interface SDVideoExtendListener extends ExtendListener {
    }

    public interface ScaleListener extends ExtendListener {
    }

    private ExtendListener listener;
    private boolean allowScale = true;
    private boolean screenStretch;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SDVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (listener != null) {
                    listener.onScaleStart();
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setPictureScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap puts the zoom back to 1x; if it is already at 1x, nothing changes
                // and no callback fires.
                setPictureScale(1f);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onTouchDownEvent();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                listener.onTouchCancleEvent();
            }
        }
        if (allowScale) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void setPictureScale(float value) {
        float old = scale;
        // The value is clamped to 1..4: at 2.0, a factor of 0.4 gives 0.8, which is stored as 1.
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        if (listener != null && old != scale) {
            // The same label goes out under three names. A scale of 1.5 gives "150%", and
            // fractions are cut, so 1.255 gives "125%".
            String percent = (int) (scale * 100) + "%";
            listener.onScaleChanged(percent);
            listener.onScaleRateChanged(percent);
            listener.onZoomChanged(percent);
            // Both reset callbacks follow the label only when the zoom lands on exactly 1x.
            if (scale == 1f) {
                listener.onScaleReset();
                listener.onZoomReset();
            }
        }
    }

    public void setExtendListener(ExtendListener listener) {
        this.listener = listener;
    }

    /** Pinch zoom on or off; off also returns the picture to its size. */
    public void setAllow_scale_view(boolean allow) {
        allowScale = allow;
        if (!allow) {
            setPictureScale(1f);
        }
    }

    /** Whether the picture is stretched to the frame instead of kept at its aspect ratio. */
    public void setIs_screen_stretch(boolean stretch) {
        screenStretch = stretch;
        requestLayout();
    }
}
