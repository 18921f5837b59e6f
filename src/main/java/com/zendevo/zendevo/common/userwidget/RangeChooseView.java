/*
 * Keeps start and end as step counts from 0 to total and maps them to x positions between insets
 * of one thumb radius, so the thumbs never overhang the edges. onDraw paints the full track, the
 * chosen part and both thumbs; onTouchEvent turns the finger's x back into a step, picks a thumb
 * on touch down and moves it on each move, keeping start no greater than end. Every change, from a
 * touch or from setRange, goes to the listener.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zendevo.zendevo.R;

/**
 * A bar with two thumbs that pick a range of whole steps between 0 and total. Dragging moves the
 * nearer thumb; each change is reported as (start, end).
 */
public class RangeChooseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundLineColor = Color.LTGRAY;
    private int chooseColor = Color.BLUE;
    private float lineHeight;
    private Drawable thumb;
    /**
     * Default of 48 steps, matched by the default end so the whole bar starts chosen.
     */
    private int total = 48;
    private float start;
    private float end = 48;
    private boolean draggingStart;
    private OnRangeChangeListener listener;

    public RangeChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = 4 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeChooseView);
            backgroundLineColor = a.getColor(R.styleable.RangeChooseView_backgroundColor, backgroundLineColor);
            chooseColor = a.getColor(R.styleable.RangeChooseView_chooseColor, chooseColor);
            lineHeight = a.getDimension(R.styleable.RangeChooseView_lineheight, lineHeight);
            thumb = a.getDrawable(R.styleable.RangeChooseView_thumb);
            total = a.getInt(R.styleable.RangeChooseView_total, total);
            start = a.getInt(R.styleable.RangeChooseView_start, 0);
            end = a.getInt(R.styleable.RangeChooseView_end, total);
            a.recycle();
        }
    }

    public void setOnRangeChooselistener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    /** Sets both thumbs (in steps, kept inside 0..total with start not after end) and reports them. */
    public void setRange(int start, int end) {
        this.start = Math.max(0, Math.min(start, total));
        this.end = Math.max(this.start, Math.min(end, total));
        notifyChanged();
        invalidate();
    }

    private float thumbRadius() {
        // The larger of twice the line height and a quarter of the view height.
        return Math.max(lineHeight * 2, getHeight() / 4f);
    }

    private float xOf(float step) {
        float r = thumbRadius();
        // Example: width 500, radius 20 and total 48 put step 24 at 20 + 460 * 24 / 48 = 250.
        return r + (getWidth() - 2 * r) * step / total;
    }

    private float stepAt(float x) {
        float r = thumbRadius();
        // Rounds to the nearest step and clamps, so a touch past either inset still lands on 0 or
        // total; with the numbers above, x 255 gives round(235 / 460 * 48) = 25.
        float step = Math.round((x - r) / (getWidth() - 2 * r) * total);
        return Math.max(0, Math.min(step, total));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float r = thumbRadius();
        paint.setStrokeWidth(lineHeight);
        paint.setColor(backgroundLineColor);
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        paint.setColor(chooseColor);
        canvas.drawLine(xOf(start), cy, xOf(end), cy, paint);
        for (float step : new float[]{start, end}) {
            float x = xOf(step);
            if (thumb != null) {
                thumb.setBounds((int) (x - r), (int) (cy - r), (int) (x + r), (int) (cy + r));
                thumb.draw(canvas);
            } else {
                // Without a thumb drawable, a filled circle is drawn in the chosen colour.
                canvas.drawCircle(x, cy, r, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = stepAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken, and an equal distance takes end. When both thumbs sit
                // on the touched step, start is taken unless that step is 0, so the pair can
                // always be pulled apart.
                draggingStart = Math.abs(step - start) < Math.abs(step - end)
                        || (step == start && step == end && step > 0);
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    // Clamped against the other thumb so start never passes end, and end never
                    // falls below start.
                    start = Math.min(step, end);
                } else {
                    end = Math.max(step, start);
                }
                notifyChanged();
                invalidate();
                return true;
            default:
                // Up, cancel and other actions are consumed without changing the range.
                return true;
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            // Called on every move, even when the step has not changed.
            listener.onRangeChanged(start, end);
        }
    }

    public interface OnRangeChangeListener {
        void onRangeChanged(float start, float end);
    }
}
