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
 * A camera picture with a detection area drawn over it: while cropping is enabled the user moves
 * an area by dragging inside it, resizes it by a corner, and, when no area is set, draws one by
 * dragging across the picture. Areas are kept as fractions of the view, so they survive layout
 * changes; the getters and setters speak view pixels. This view holds one area.
 */
public class CropImageView extends AppCompatImageView {

    public enum CropMode { RATIO_FREE }

    private static final float MIN_SIZE = 0.05f;
    private static final int[] FRAME_COLORS = {Color.WHITE, Color.rgb(255, 196, 0)};
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /** The areas in fractions of the view; null where a slot holds none. */
    protected final RectF[] frames;
    private boolean cropEnabled = true;
    private CropMode cropMode = CropMode.RATIO_FREE;
    private int dragFrame = -1;
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    protected CropImageView(Context context, AttributeSet attrs, int frameCount) {
        super(context, attrs);
        frames = new RectF[frameCount];
        setScaleType(ScaleType.FIT_XY);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x66000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    /** The area in view pixels; empty while none is set. */
    public RectF getFrameRect() {
        return frames[0] == null ? new RectF() : toView(frames[0]);
    }

    public void setFrameRect(RectF rect) {
        setFrame(0, rect);
    }

    /** Removes every area; the user may then draw a new one. */
    public void clearFrameRect() {
        for (int i = 0; i < frames.length; i++) {
            frames[i] = null;
        }
        invalidate();
    }

    protected void setFrame(int index, RectF rect) {
        frames[index] = fromView(rect);
        invalidate();
    }

    protected RectF toView(RectF f) {
        return new RectF(f.left * getWidth(), f.top * getHeight(), f.right * getWidth(), f.bottom * getHeight());
    }

    private RectF fromView(RectF r) {
        if (r == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        RectF f = new RectF(r.left / getWidth(), r.top / getHeight(), r.right / getWidth(), r.bottom / getHeight());
        return f.intersect(0, 0, 1, 1) ? f : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cropEnabled) {
            return;
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                RectF r = toView(frames[i]);
                canvas.drawRect(r, shadePaint);
                framePaint.setColor(FRAME_COLORS[i % FRAME_COLORS.length]);
                canvas.drawRect(r, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropEnabled || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        float x = Math.max(0, Math.min(1, event.getX() / getWidth()));
        float y = Math.max(0, Math.min(1, event.getY() / getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!pick(x, y)) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragFrame >= 0) {
                    drag(frames[dragFrame], x, y);
                    invalidate();
                }
                break;
            default:
                dragFrame = -1;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Picks the area (and corner) under (x, y); with no area at all, starts drawing one there. */
    private boolean pick(float x, float y) {
        for (int i = frames.length - 1; i >= 0; i--) {
            if (frames[i] != null) {
                dragCorner = cornerAt(frames[i], x, y);
                if (dragCorner >= 0 || frames[i].contains(x, y)) {
                    dragFrame = i;
                    return true;
                }
            }
        }
        if (frames[0] == null) {
            frames[0] = new RectF(x, y, Math.min(1, x + MIN_SIZE), Math.min(1, y + MIN_SIZE));
            dragFrame = 0;
            dragCorner = 3;
            return true;
        }
        return false;
    }

    private void drag(RectF frame, float x, float y) {
        if (dragCorner < 0) {
            float dx = Math.max(-frame.left, Math.min(1 - frame.right, x - lastX));
            float dy = Math.max(-frame.top, Math.min(1 - frame.bottom, y - lastY));
            frame.offset(dx, dy);
            return;
        }
        if (dragCorner == 0 || dragCorner == 2) {
            frame.left = Math.min(x, frame.right - MIN_SIZE);
        } else {
            frame.right = Math.max(x, frame.left + MIN_SIZE);
        }
        if (dragCorner < 2) {
            frame.top = Math.min(y, frame.bottom - MIN_SIZE);
        } else {
            frame.bottom = Math.max(y, frame.top + MIN_SIZE);
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, -1 none near (x, y). */
    private int cornerAt(RectF frame, float x, float y) {
        float tx = 24 * getResources().getDisplayMetrics().density / getWidth();
        float ty = 24 * getResources().getDisplayMetrics().density / getHeight();
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) < tx && Math.abs(y - corners[i][1]) < ty) {
                return i;
            }
        }
        return -1;
    }
}
