/*
 * Zooms by scaling the view itself: a ScaleGestureDetector sets scaleX and scaleY, and one-finger
 * moves shift the view's translation while the scale is above 1. Every event goes to the detector
 * first, then to the pan logic, which shares lastX and lastY across the pinch and the drag.
 */
package com.zendevo.zendevo.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that zooms with two fingers (1x to 4x) and pans while zoomed; recycle lets go of the
 * picture when the page is dropped.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the result to the range 1 to 4. At scale 3, a factor of 2 gives 4, so the
                // applied factor is 4/3. At scale 1, a factor of 0.5 stays at 1, so the applied
                // factor is 1.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                setScaleX(scale);
                setScaleY(scale);
                // Back at 1x, the pan offset is cleared so the picture returns to its place.
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                // Returning false when nothing changed makes the detector keep its earlier span,
                // so small steps add up across events.
                return factor != 1f;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates move as it is
                // translated and scaled.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1f && event.getPointerCount() == 1) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                }
                // These are updated on every move, including two-finger ones, so a drag that
                // follows a pinch does not jump.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Lets go of the picture; the view shows nothing afterwards. */
    public void recycle() {
        setImageDrawable(null);
    }
}
