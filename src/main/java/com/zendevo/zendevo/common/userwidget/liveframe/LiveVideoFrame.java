/*
 * Each touch is reported to the listener, passed to a pinch detector while scaling is allowed, and
 * then passed to a gesture detector. The pinch handler and setPictureScale share the scale field,
 * which the fling handler reads: a fling becomes a direction only with a listener, PTZ swipe on
 * and the picture at 1x. Touch and swipe events each go out under two method names, so a listener
 * may override either. The stretch and full-screen flags are only stored; setFullScreen resets the
 * zoom, and setVideoSize changes the layout params.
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
 * The frame around a camera's live picture: reports touches, zooms the picture with two fingers,
 * and with PTZ swipe on turns a fling into a swipe direction for the camera to turn.
 */
public class LiveVideoFrame extends FrameLayout {
    private static final float MAX_SCALE = 4f;

    public enum SWIPE_DIRECTION {
        UP, DOWN, LEFT, RIGHT
    }

    /**
     * This enum has the same four constants as SWIPE_DIRECTION, in the same order, and the fling
     * handler maps between them by name.
     */
    public enum SwipeDirection {
        UP, DOWN, LEFT, RIGHT
    }

    /** Every method has an empty default; screens override the ones they use. */
    public interface LiveVideoExtendsListener {
        default void onTouchDownEvent() {
        }

        default void onTouchCancleEvent() {
        }

        default void onTouchDown() {
        }

        default void onTouchCancel() {
        }

        default void onLiveVideoEvent(String event) {
        }

        default void onScaleChanged(String scale) {
        }

        default void onZoomReset() {
        }

        default void onSwipe(SWIPE_DIRECTION direction) {
        }

        default void onSwipe(SwipeDirection direction) {
        }
    }

    public interface LiveVideoFrameListener extends LiveVideoExtendsListener {
    }

    private LiveVideoExtendsListener listener;
    private boolean allowScaleOperate = true;
    private boolean supportPtzSwipe;
    private boolean screenStretch;
    private boolean fullScreen;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public LiveVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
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
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling while zoomed in is ignored, so moving over an enlarged picture does not
                // turn the camera.
                if (listener == null || !supportPtzSwipe || e1 == null || scale > 1f) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger movement picks the axis, and a tie counts as horizontal: dx = 40, dy
                // = -90 gives UP.
                SWIPE_DIRECTION direction = Math.abs(dx) >= Math.abs(dy)
                        ? (dx < 0 ? SWIPE_DIRECTION.LEFT : SWIPE_DIRECTION.RIGHT)
                        : (dy < 0 ? SWIPE_DIRECTION.UP : SWIPE_DIRECTION.DOWN);
                listener.onSwipe(direction);
                // valueOf by name gives the matching constant of the second enum, so a listener
                // that overrides either onSwipe overload gets the same direction.
                listener.onSwipe(SwipeDirection.valueOf(direction.name()));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onTouchDownEvent();
                listener.onTouchDown();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                listener.onTouchCancleEvent();
                listener.onTouchCancel();
            }
        }
        if (allowScaleOperate) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void setPictureScale(float value) {
        float old = scale;
        // The value is clamped to 1..4: at 3.5, a pinch factor of 1.3 gives 4.55, which is stored
        // as 4.
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // Listeners hear only real changes: pinching further at 4x leaves old equal to scale, so
        // nothing is sent. The label is the scale times 100 cut to an int, so 1.333 becomes
        // "133%".
        if (listener != null && old != scale) {
            listener.onScaleChanged((int) (scale * 100) + "%");
            // onZoomReset follows the label whenever the picture comes back to exactly 1x, as
            // after setAllowScaleOperate(false) or setFullScreen.
            if (scale == 1f) {
                listener.onZoomReset();
            }
        }
    }

    public void setLiveVideoExtendsListener(LiveVideoExtendsListener listener) {
        this.listener = listener;
    }

    /** Pinch zoom on or off; off also returns the picture to its size. */
    public void setAllowScaleOperate(boolean allow) {
        allowScaleOperate = allow;
        if (!allow) {
            setPictureScale(1f);
        }
    }

    public void setSupportPtzSwipe(boolean support) {
        supportPtzSwipe = support;
    }

    /** Whether the picture is stretched to the frame instead of kept at its aspect ratio. */
    public void setIs_screen_stretch(boolean stretch) {
        screenStretch = stretch;
        requestLayout();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        setPictureScale(1f);
    }

    /** Sizes the frame to width by height pixels. */
    public void setVideoSize(int width, int height) {
        // The cast expects the frame's current params to be FrameLayout's kind. When there are
        // none, new ones are made, and setLayoutParams applies the size with a new layout.
        LayoutParams lp = (LayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        setLayoutParams(lp);
    }
}
