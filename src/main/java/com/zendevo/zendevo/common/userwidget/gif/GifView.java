/*
 * Holds a Movie or a still Bitmap, chosen when a resource is set, and measuring and drawing read
 * the size of whichever is held. onDraw stretches the content to the view's size. For a Movie it
 * picks the frame from the time since the first draw and schedules the next frame, so the
 * animation keeps running while the view draws.
 */
package com.zendevo.zendevo.common.userwidget.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF resource in a loop, scaled to the display size when one is set. A
 * resource that is no animation is shown as a still picture.
 */
public class GifView extends View {

    /** How the first frames are shown while the file is read; all types draw the same here. */
    public enum GifImageType {
        WAIT_FINISH, SYNC_DECODER, COVER
    }

    private Movie movie;
    private Bitmap still;
    /**
     * Uptime of the first frame drawn. 0 means not started, and it is reset for each new resource.
     */
    private long start;
    /**
     * A value of 0 or less, such as this -1, makes onMeasure fall back to the content size.
     */
    private int showWidth = -1;
    private int showHeight = -1;
    private GifImageType type = GifImageType.SYNC_DECODER;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The whole view is drawn on a software layer, which is where the Movie gets drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifImage(int resId) {
        // Drops the previous movie and recycles the previous bitmap before loading the new
        // resource.
        release();
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (Exception e) {
            movie = null;
        }
        // && binds first, so a null result, or a Movie whose duration and width are both 0, falls
        // back to decoding the resource as a bitmap. If that gives null too, nothing is drawn.
        if (movie == null || movie.duration() == 0 && movie.width() == 0) {
            movie = null;
            still = BitmapFactory.decodeResource(getResources(), resId);
        }
        start = 0;
        requestLayout();
        invalidate();
    }

    public void setGifImageType(GifImageType type) {
        this.type = type;
    }

    /** The size the animation is drawn at, in pixels. */
    public void setShowDimension(int width, int height) {
        showWidth = width;
        showHeight = height;
        requestLayout();
        invalidate();
    }

    public void setDisplaySize(int width, int height) {
        setShowDimension(width, height);
    }

    public void release() {
        // The bitmap is recycled and dropped, so onDraw then sees a size of 0 and draws nothing.
        movie = null;
        if (still != null) {
            still.recycle();
            still = null;
        }
    }

    public void destroy() {
        release();
    }

    private int contentWidth() {
        return movie != null ? movie.width() : still != null ? still.getWidth() : 0;
    }

    private int contentHeight() {
        return movie != null ? movie.height() : still != null ? still.getHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = showWidth > 0 ? showWidth : contentWidth();
        int h = showHeight > 0 ? showHeight : contentHeight();
        // resolveSize lets an exact or at-most size from the parent win over the wanted size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cw = contentWidth();
        int ch = contentHeight();
        if (cw == 0 || ch == 0) {
            return;
        }
        canvas.save();
        // Scales each axis on its own: content 100 by 50 in a 300 by 300 view scales by 3 and 6,
        // so the aspect ratio is not kept.
        canvas.scale(getWidth() / (float) cw, getHeight() / (float) ch);
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (start == 0) {
                start = now;
            }
            // A duration of 0 would divide by zero below, so it is treated as one second.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            // Time loops: 2500 ms after start with a 1000 ms duration shows frame time 500.
            movie.setTime((int) ((now - start) % duration));
            movie.draw(canvas, 0, 0);
            canvas.restore();
            // Asks for the next frame straight away, so an animation redraws every frame while it
            // is shown.
            postInvalidateOnAnimation();
            return;
        }
        canvas.drawBitmap(still, 0, 0, null);
        canvas.restore();
    }
}
