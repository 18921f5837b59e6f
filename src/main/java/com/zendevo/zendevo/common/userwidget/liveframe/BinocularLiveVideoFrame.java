/*
 * Turns raw touches on one lens's picture into listener calls. onTouchEvent reports each press and
 * each release or cancel, then passes the same event to a gesture detector, whose fling handler
 * works out a direction. A swipe is reported only once setLiveVideoExtendsListener has given a
 * listener and setSupportPtzSwipe(true) has been called, and the two setters may come in either
 * order. No zoom is kept here.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * One lens's frame in a dual-lens live view. It reports the start and end of each touch and,
 * while the camera can be turned by swiping, the direction of a swipe on the picture.
 */
public class BinocularLiveVideoFrame extends FrameLayout {

    public enum SWIPE_DIRECTION {
        UP, DOWN, LEFT, RIGHT
    }

    public interface LiveVideoFrameListener {
        void onTouchDownEvent();

        void onTouchCancleEvent();

        void onFrameSwiped(SWIPE_DIRECTION direction);
    }

    private LiveVideoFrameListener listener;
    private boolean supportPtzSwipe;
    private final GestureDetector gestureDetector;

    public BinocularLiveVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling with no listener, with swiping off, or whose first event is null gives
                // no direction and reports nothing.
                if (listener == null || !supportPtzSwipe || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger movement picks the axis, and a tie counts as horizontal: dx = -120,
                // dy = 40 gives LEFT, and dx = 30, dy = 30 gives RIGHT.
                if (Math.abs(dx) >= Math.abs(dy)) {
                    listener.onFrameSwiped(dx < 0 ? SWIPE_DIRECTION.LEFT : SWIPE_DIRECTION.RIGHT);
                } else {
                    listener.onFrameSwiped(dy < 0 ? SWIPE_DIRECTION.UP : SWIPE_DIRECTION.DOWN);
                }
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
        gestureDetector.onTouchEvent(event);
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view, so the moves and the release reach the detector.
        return true;
    }

    public void setLiveVideoExtendsListener(LiveVideoFrameListener listener) {
        this.listener = listener;
    }

    public void setSupportPtzSwipe(boolean support) {
        supportPtzSwipe = support;
    }
}
