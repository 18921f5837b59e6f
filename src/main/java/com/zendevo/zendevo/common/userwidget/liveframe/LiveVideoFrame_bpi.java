/*
 * Each touch goes first to the listener as a press or release, then to a pinch detector while
 * scaling is allowed; there are no tap or swipe gestures. The pinch handler multiplies the shared
 * scale by each step's factor, and setPictureScale clamps the result and applies it to every
 * direct child. setAllowScaleOperate(false) both keeps events from the detector and returns the
 * picture to 1x. No listener call reports the zoom.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame of a base-station camera's live video. It reports the start and end of each touch on the
 * picture and, while scaling is allowed, pinch-zooms the picture.
 */
public class LiveVideoFrame_bpi extends FrameLayout {
    private static final float MAX_SCALE = 4f;

    public interface LiveVideoExtendsListener {
        void onTouchDownEvent();

        void onTouchCancleEvent();
    }

    private LiveVideoExtendsListener listener;
    private boolean allowScaleOperate = true;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public LiveVideoFrame_bpi(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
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
        if (allowScaleOperate) {
            scaleDetector.onTouchEvent(event);
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of each gesture
        // coming to this view.
        return true;
    }

    private void setPictureScale(float value) {
        // The value is clamped to 1..4: at 3.5, a factor of 1.3 gives 4.55, which is stored as 4.
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public void setLiveVideoExtendsListener(LiveVideoExtendsListener listener) {
        this.listener = listener;
    }

    public void setAllowScaleOperate(boolean allow) {
        allowScaleOperate = allow;
        if (!allow) {
            setPictureScale(1f);
        }
    }
}
