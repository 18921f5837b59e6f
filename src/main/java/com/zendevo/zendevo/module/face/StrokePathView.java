/*
 * Draws its Path as an anti-aliased white outline three pixels wide and implements PathClearable
 * by emptying that path and asking for a redraw.
 */
package com.zendevo.zendevo.module.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

public class StrokePathView extends View implements PathClearable {
    private final int strokeColor = Color.WHITE;
    private final int strokeWidth = 3;
    private PointF point = new PointF();
    private Path path = new Path();
    private Paint paint;

    public StrokePathView(Context context) {
        super(context);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void clear() {
        path.reset();
        // postInvalidate queues the redraw for the UI thread, so clear can also be called from a
        // background thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
