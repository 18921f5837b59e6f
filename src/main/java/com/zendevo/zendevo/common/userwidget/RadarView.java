/*
 * Draws three evenly spaced rings and, while scanning, a line from the centre that turns 4 degrees
 * each frame. onDraw keeps the animation alive itself by asking for the next frame whenever
 * scanning is set, so start and stop only flip the flag and redraw.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The search animation of the device-finding screens: rings with a turning sweep line while a
 * scan runs.
 */
public class RadarView extends View {
    private static final int RINGS = 3;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scanning;
    private float angle;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(Color.rgb(0x4d, 0x9b, 0xf0));
        sweepPaint.setStrokeWidth(2 * density);
        sweepPaint.setColor(Color.rgb(0x4d, 0x9b, 0xf0));
    }

    public void start() {
        scanning = true;
        invalidate();
    }

    public void startScan() {
        start();
    }

    public void stop() {
        scanning = false;
        invalidate();
    }

    public void stopScan() {
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracts the stroke width so the outer ring stays inside the view.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        for (int i = 1; i <= RINGS; i++) {
            // With a radius of 90 the rings sit at 30, 60 and 90.
            canvas.drawCircle(cx, cy, radius * i / RINGS, ringPaint);
        }
        if (scanning) {
            double rad = Math.toRadians(angle);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), sweepPaint);
            // Ninety frames make one full turn; the angle is kept across stop and start, so a new
            // scan continues where the last one stopped.
            angle = (angle + 4) % 360;
            // Requests the next frame; once stop clears the flag, no further frame is requested.
            postInvalidateOnAnimation();
        }
    }
}
