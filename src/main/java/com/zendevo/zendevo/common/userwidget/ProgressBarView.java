/*
 * A circular progress ring with a centered percentage label. onDraw paints a full translucent
 * ring, then an arc starting at 3 o'clock that sweeps 360*progress/100 degrees, then the text
 * "progress%". initPaints builds all three paints and sets a 2 dp stroke. The setters update the
 * paints and invalidate.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.util.CameraUtils;

public class ProgressBarView extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;

    /**
     * Treated as a percentage and not clamped here.
     */
    private int progress;
    /**
     * Replaced in initPaints by 2 dp converted to pixels.
     */
    private int strokeWidth = 5;
    private int textSize = 10;

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas, progress);
        drawLabel(canvas);
    }

    private void drawProgress(Canvas canvas, float progress) {
        // The arc's bounds are inset by the full stroke width on each side so the stroke stays
        // inside the view. For a 100×100 view with stroke 6, the rect is 6..94.
        RectF rectF = new RectF(strokeWidth, strokeWidth, getWidth()-strokeWidth, getHeight()-strokeWidth);
        // Passing progress as a float avoids integer truncation: 33 gives a 118.8° sweep, and 25
        // gives 90°.
        canvas.drawArc(rectF, 0, (360*progress)/100, false, progressPaint);
    }

    private void drawBackground(Canvas canvas) {
        RectF rectF = new RectF(strokeWidth, strokeWidth, getWidth()-strokeWidth, getHeight()-strokeWidth);
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);
    }

    private void drawLabel(Canvas canvas) {
        int labelWidth = measureLabelWidth(progress);
        int labelHeight = getTextHeight();

        // x centers the measured width, and the baseline sits a quarter of the text height below
        // center.
        int x = getWidth() / 2 - labelWidth / 2;
        int y = getHeight() / 2 + labelHeight / 4;

        canvas.drawText(progress + "%", x, y, textPaint);
    }

    private int measureLabelWidth(int progress) {
        int textWidth;

        // Width comes from fixed strings rather than the real label, so the label's x shifts only
        // between single-digit values and all others, including 100 and negatives.
        if (progress >= 0 && progress <= 9) {
            // 0-9 使用 "0%" 来度量宽度
            textWidth = (int) textPaint.measureText("0%", 0, 2);
        } else {
            // 其他值使用 "10%" 来度量宽度
            textWidth = (int) textPaint.measureText("10%", 0, 3);
        }

        return textWidth;
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        // 2 dp is converted to pixels and used for both ring paints.
        int i = CameraUtils.dip2px(getContext(),2.0f);
        strokeWidth = i;
        backgroundPaint.setColor(Color.parseColor("#4DFFFFFF"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(i);
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#00CFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(i);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.white));
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // 这里设置字体大小
        textPaint.setTextSize(spToPx(textSize));
    }

    /**
     * The conversion to int truncates fractional pixels.
     */
    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }

    private int getTextHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full glyph height, which is rounded up.
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The width is in pixels and also changes the arc inset.
     */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * The size is in sp and converted with the current display metrics.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(spToPx(textSize));
        invalidate();
    }
}
