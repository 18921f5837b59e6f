/*
 * Stores the rectangle as fractions of the view's width and height and converts it to pixels only
 * for drawing and for the getters, while the setter converts pixels back. onDraw shades the
 * picture outside the rectangle and outlines it; onTouchEvent decides on touch down whether a
 * corner or the body was hit, then either resizes through that corner or moves the whole
 * rectangle, keeping it inside the picture. tempFrame follows only the setters and resets, not
 * drags.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture with one rectangle drawn over it that the user drags to move, or by a corner to
 * resize, while cropping is enabled. The rectangle is kept as fractions of the view, so it
 * survives layout changes; getFrameRect and setFrameRect speak view pixels.
 */
public class RedBlueLightsCropImageView extends AppCompatImageView {

    public enum CropMode { RATIO_FREE }

    /**
     * Smallest width and height a corner drag leaves, as a fraction of the view.
     */
    private static final float MIN_SIZE = 0.05f;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /** The frame in fractions of the view, null while no area is set. */
    protected RectF frame;
    /** The frame as last set from outside, in fractions of the view. */
    protected RectF tempFrame;
    private boolean cropEnabled = true;
    private CropMode cropMode = CropMode.RATIO_FREE;
    /**
     * Corner index from cornerAt while resizing; -1 while moving the body or idle.
     */
    private int dragCorner = -1;
    /**
     * Last touch point in fractions, used to turn each move into an offset.
     */
    private float lastX;
    private float lastY;

    public RedBlueLightsCropImageView(Context context) {
        this(context, null);
    }

    public RedBlueLightsCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_XY stretches the picture over the whole view, so fractions of the view are also
        // fractions of the picture.
        setScaleType(ScaleType.FIT_XY);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    /** The frame in view pixels; empty while no area is set. */
    public RectF getFrameRect() {
        return toView(frame);
    }

    public RectF getTempFrameRect() {
        return toView(tempFrame);
    }

    public void setFrameRect(RectF rect) {
        frame = fromView(rect);
        tempFrame = frame == null ? null : new RectF(frame);
        invalidate();
    }

    public void setFrameRect1(RectF rect) {
        setFrameRect(rect);
    }

    /** The frame covers the whole picture. */
    public void resetFrameRect() {
        frame = new RectF(0, 0, 1, 1);
        tempFrame = new RectF(frame);
        invalidate();
    }

    /** The frame is the middle half of the picture. */
    public void resetFrameRectToDefault() {
        frame = new RectF(0.25f, 0.25f, 0.75f, 0.75f);
        tempFrame = new RectF(frame);
        invalidate();
    }

    private RectF toView(RectF f) {
        if (f == null) {
            // An empty rectangle stands for no area.
            return new RectF();
        }
        return new RectF(f.left * getWidth(), f.top * getHeight(), f.right * getWidth(), f.bottom * getHeight());
    }

    private RectF fromView(RectF r) {
        // Before layout the size is zero, so setting a frame at that point clears it instead of
        // dividing by zero.
        if (r == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        RectF f = new RectF(r.left / getWidth(), r.top / getHeight(), r.right / getWidth(), r.bottom / getHeight());
        // Trims the result to the picture when the two overlap.
        f.intersect(0, 0, 1, 1);
        return f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cropEnabled || frame == null) {
            return;
        }
        RectF r = toView(frame);
        // Four bands shade what lies outside the frame: full width above and below it, and between
        // those, strips to its left and right.
        canvas.drawRect(0, 0, getWidth(), r.top, shadePaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, shadePaint);
        canvas.drawRect(r, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropEnabled || frame == null || getWidth() == 0 || getHeight() == 0) {
            // With no area, with cropping off or before layout, touches go to the normal image
            // view handling.
            return super.onTouchEvent(event);
        }
        float x = event.getX() / getWidth();
        float y = event.getY() / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                // A touch near no corner and outside the frame is refused, so the rest of that
                // gesture is not delivered here.
                if (dragCorner < 0 && !frame.contains(x, y)) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (dragCorner < 0) {
                    // Clamps the offset to the room left on each side; with left at 0.1, a dx of
                    // -0.3 becomes -0.1, so the frame stops at the edge and keeps its size.
                    dx = Math.max(-frame.left, Math.min(1 - frame.right, dx));
                    dy = Math.max(-frame.top, Math.min(1 - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else {
                    float cx = Math.max(0, Math.min(1, x));
                    float cy = Math.max(0, Math.min(1, y));
                    // Corners 0 and 2 own the left edge and 1 and 3 the right; corners below 2 own
                    // the top. Each edge stops MIN_SIZE short of the opposite one.
                    if (dragCorner == 0 || dragCorner == 2) frame.left = Math.min(cx, frame.right - MIN_SIZE);
                    else frame.right = Math.max(cx, frame.left + MIN_SIZE);
                    if (dragCorner < 2) frame.top = Math.min(cy, frame.bottom - MIN_SIZE);
                    else frame.bottom = Math.max(cy, frame.top + MIN_SIZE);
                }
                invalidate();
                break;
            default:
                // Up, cancel and other actions end any resize.
                dragCorner = -1;
                break;
        }
        // Updated on every event, including touch down, so the first move measures from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, -1 none near (x, y). */
    private int cornerAt(float x, float y) {
        // A 24 dp hit area, turned into fractions per axis because the view need not be square.
        float tx = 24 * getResources().getDisplayMetrics().density / getWidth();
        float ty = 24 * getResources().getDisplayMetrics().density / getHeight();
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are tried in index order, so on a very small frame an overlapping hit goes
            // to the lower index; because onTouchEvent checks corners before the inside test, a
            // touch just outside a corner still resizes.
            if (Math.abs(x - corners[i][0]) < tx && Math.abs(y - corners[i][1]) < ty) {
                return i;
            }
        }
        return -1;
    }
}
