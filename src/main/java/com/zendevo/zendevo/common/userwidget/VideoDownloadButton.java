package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An image button (its word over its picture) with a ring around it that fills as a download goes
 * from 0 to 100.
 */
public class VideoDownloadButton extends WordImageButton {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public VideoDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.rgb(0x4d, 0x9b, 0xf0));
    }

    /** Percent done, 0 to 100; 0 shows no ring. */
    public void setProgress(long progress) {
        this.progress = (int) Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            float inset = ringPaint.getStrokeWidth() / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(bounds, -90, 360f * progress / 100, false, ringPaint);
        }
    }
}
