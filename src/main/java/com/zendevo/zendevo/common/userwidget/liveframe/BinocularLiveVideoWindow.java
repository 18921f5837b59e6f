/*
 * Each touch goes first to the listener as a press or release, then to a pinch detector while
 * scaling is allowed, then to a gesture detector for double taps and flings. A pinch multiplies
 * the shared scale field, which setPictureScale clamps and copies to every direct child; the fling
 * handler reads that field. applySplitMode, setAllowScaleOperate and setFullScreen each put the
 * scale back to 1. The size setters and the full-screen and stretch flags store values and request
 * a layout, and onMeasure turns them into the exact size the window takes.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESplitVideoMode;

/**
 * Window of a dual-lens camera's live video. It holds the video surfaces, hands them the split
 * mode (one side, the other, both), keeps the size the live view gives it and reports the
 * gestures on the picture: a double tap names the half it hit, a swipe left or right asks for
 * the other side, and the start and end of each touch. Pinch zoom scales the picture while
 * scaling is allowed.
 */
public class BinocularLiveVideoWindow extends FrameLayout {
    private static final float MAX_SCALE = 4f;

    public enum SWIPE_DIRECTION {
        UP, DOWN, LEFT, RIGHT
    }

    public interface LiveVideoListener {
        void onDoubleTapPosition(Constant.VIDEO_DATA_POSITION position);

        void onPageSwiped(SWIPE_DIRECTION direction);

        void onTouchDownEvent();

        void onTouchCancleEvent();
    }

    private LiveVideoListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean allowScaleOperate = true;
    private boolean fullScreen;
    private boolean screenStretch;
    /**
     * Height divided by width of the picture. It is 0 until setAspectRatio is called, and
     * onMeasure skips aspect fitting while it is not above 0.
     */
    private double aspectRate;
    private int viewWidth;
    private int viewHeight;
    private float scale = 1f;

    public BinocularLiveVideoWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    // The window is split at its horizontal middle: with a width of 1080, a tap at
                    // x = 600 is not below 540, so it reports right.
                    listener.onDoubleTapPosition(e.getX() < getWidth() / 2f
                            ? Constant.VIDEO_DATA_POSITION.left : Constant.VIDEO_DATA_POSITION.right);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling while zoomed in above 1x is ignored, so moving across an enlarged
                // picture does not turn the page.
                if (listener == null || e1 == null || scale > 1f) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger movement picks the axis, and a tie counts as horizontal: dx = -200,
                // dy = 50 reports LEFT.
                if (Math.abs(dx) >= Math.abs(dy)) {
                    listener.onPageSwiped(dx < 0 ? SWIPE_DIRECTION.LEFT : SWIPE_DIRECTION.RIGHT);
                } else {
                    listener.onPageSwiped(dy < 0 ? SWIPE_DIRECTION.UP : SWIPE_DIRECTION.DOWN);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous pinch step, so it is multiplied onto the
                // current scale: at 3.5, a factor of 1.3 gives 4.55, which is clamped to 4.
                setPictureScale(scale * detector.getScaleFactor());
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
        // With scaling off, the pinch detector never sees the events, so two fingers still reach
        // the gesture detector but never change the zoom.
        if (allowScaleOperate) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void setPictureScale(float value) {
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public void setLiveVideoExtendsListener(LiveVideoListener listener) {
        this.listener = listener;
    }

    /** Hands the split mode to every video surface of the window; a sleeping camera keeps its picture. */
    public void applySplitMode(ESplitVideoMode mode, EAlexaState alexaState) {
        // The zoom goes back to 1 before the sleep check, so a sleeping camera loses its zoom but
        // does not receive the new split mode.
        setPictureScale(1f);
        if (alexaState == EAlexaState.SLEEP) {
            return;
        }
        applyTo(this, mode);
    }

    private static void applyTo(ViewGroup group, ESplitVideoMode mode) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A matching surface is not searched further, and any other ViewGroup is walked
            // recursively, so surfaces at any depth get the mode.
            if (child instanceof VideoSurfaceView) {
                ((VideoSurfaceView) child).setVideoPlayMode(mode);
            } else if (child instanceof ViewGroup) {
                applyTo((ViewGroup) child, mode);
            }
        }
    }

    public void setAllowScaleOperate(boolean allow) {
        allowScaleOperate = allow;
        if (!allow) {
            setPictureScale(1f);
        }
    }

    /** Height over width of the picture, and the size the window takes. */
    public void setAspectRatio(double rate, int width, int height) {
        aspectRate = rate;
        setViewSize(width, height);
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        requestLayout();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        setPictureScale(1f);
        requestLayout();
    }

    public void setFullScreenState(boolean fullScreen) {
        // This only stores the flag. Unlike setFullScreen, it keeps the zoom and requests no
        // layout, so the change shows at the next measure.
        this.fullScreen = fullScreen;
    }

    /** Stretched, the picture fills the window; else it keeps its aspect rate inside it. */
    public void setIs_screen_stretch(boolean stretch) {
        screenStretch = stretch;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A size given through setViewSize replaces the parent's offer only when both sides are
        // above 0; otherwise the parent's size is used.
        if (viewWidth > 0 && viewHeight > 0) {
            width = viewWidth;
            height = viewHeight;
        }
        if (fullScreen && !screenStretch && aspectRate > 0 && width > 0 && height > 0) {
            // Fit the picture's aspect rate inside the screen.
            if (width * aspectRate > height) {
                width = (int) (height / aspectRate);
            } else {
                height = (int) (width * aspectRate);
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
