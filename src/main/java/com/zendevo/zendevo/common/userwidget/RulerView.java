/*
 * Draws the whole scale in onDraw from six ints. Each setter changes one of them and asks for a
 * redraw. The line spans the padded width less one text size at each end, and the labels are
 * spaced evenly along it whatever the values are.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scale under a sensitivity slider: a line with a labelled tick for every value from min to
 * max in steps of interval, spread over the width, and number - 1 small ticks between two labels.
 * The labels sit textOffset pixels below the line.
 */
public class RulerView extends View {
    /**
     * Stroke width is one dp, set in the constructor. It also sets how far the line sits below the
     * top padding.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 10;
    private int interval = 1;
    private int number = 1;
    private int textOffset = 25;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setInterval(int interval) {
        // Clamped to at least 1 because onDraw divides by it.
        this.interval = Math.max(1, interval);
        invalidate();
    }

    public void setNumber(int number) {
        // At least 1. With 1 no small ticks are drawn, since the inner loop starts at j = 1.
        this.number = Math.max(1, number);
        invalidate();
    }

    public void setTextOffset(int textOffset) {
        this.textOffset = textOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Counts the whole steps that fit, rounded down. For example, min 0, max 10 and interval 3
        // give 3, so labels 0, 3, 6 and 9 are drawn, and 9 sits at the right end of the line.
        int labels = (max - min) / interval;
        float left = getPaddingLeft() + textPaint.getTextSize();
        float right = getWidth() - getPaddingRight() - textPaint.getTextSize();
        float y = getPaddingTop() + linePaint.getStrokeWidth();
        canvas.drawLine(left, y, right, y, linePaint);
        // When max is at or below min, or interval is wider than the range, only the bare line is
        // drawn.
        if (labels <= 0) {
            return;
        }
        float step = (right - left) / labels;
        float tick = textPaint.getTextSize() / 2;
        for (int i = 0; i <= labels; i++) {
            float x = left + i * step;
            canvas.drawLine(x, y, x, y + tick, linePaint);
            canvas.drawText(String.valueOf(min + i * interval), x, y + textOffset, textPaint);
            // Small ticks go only between labels, so none follow the last one. With number 4 there
            // are three, at quarter steps, each a quarter of the text size long.
            for (int j = 1; i < labels && j < number; j++) {
                float minor = x + j * step / number;
                canvas.drawLine(minor, y, minor, y + tick / 2, linePaint);
            }
        }
    }
}
