/*
 * Draws a SeekBar turned a quarter turn so its minimum sits at the bottom, swapping width and
 * height in the measure and size callbacks and rotating the canvas before drawing. Touch handling
 * is replaced: dragging sets progress from the vertical position and reports to the listener held
 * here rather than to the base class's listener.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    private Drawable thumb;
    /**
     * Kept here because setOnSeekBarChangeListener stores the listener without passing it to the
     * base class, so every callback comes from the notify methods.
     */
    private OnSeekBarChangeListener progressListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Always passes false as the from-user flag, including for changes made by dragging.
     */
    void notifyProgressChanged() {
        if (progressListener != null) {
            progressListener.onProgressChanged(this, getProgress(), false);
        }
    }

    void notifyStartTracking() {
        if (progressListener != null) {
            progressListener.onStartTrackingTouch(this);
        }
    }

    void notifyStopTracking() {
        if (progressListener != null) {
            progressListener.onStopTrackingTouch(this);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by the height makes the base class's
        // left-to-right drawing run from bottom to top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped and then swaps the result back, so the base class sizes
        // itself as a horizontal bar as long as this view is tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                notifyStartTracking();
                break;
            case MotionEvent.ACTION_MOVE:
                disallowParentIntercept();
                // Progress grows as the touch moves up: with max 100 and height 400, y 100 gives
                // 100 - 25 = 75. A down event alone does not change progress.
                int progress = getMax()
                        - (int) (getMax() * event.getY() / getHeight());
                setProgress(progress);
                notifyProgressChanged();
                break;
            case MotionEvent.ACTION_UP:
                notifyStopTracking();
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                notifyStopTracking();
                setPressed(false);
                break;
        }
        return true;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        progressListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the size callback, which swaps the dimensions, so the base class places the
        // thumb for the new progress in the rotated frame.
        onSizeChanged(getWidth(), getHeight(), 0, 0);

    }

    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }
}
