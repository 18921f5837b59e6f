/*
 * Draws a filled center circle with ripple circles that grow and fade around it, plus a countdown
 * label in the middle. start() sets running and runs a self-reposting runnable that adds a ripple
 * every speed milliseconds, and it starts a CountDownTimer that rewrites the label each second.
 * When the timer finishes, it clears running and calls the finish listener. onDraw removes ripples
 * older than duration and keeps requesting redraws every 10 ms while any ripple remains. The
 * running flag, the ripple list and the label are shared between the runnable, the timer and
 * drawing.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    FinishListener listener;
    private float initialRadius = 36;
    /**
     * Set from the view's smaller side in onSizeChanged unless setMaxRadius has fixed it.
     */
    private float maxRadius;
    private float maxRadiusRate = 0.85f;
    private long duration = 2000;
    private int speed = 500;
    private boolean running;
    private Interpolator interpolator = new LinearInterpolator();
    private List ripples = new ArrayList();
    private long lastRippleTime;
    private long totalDuration = 30000;
    /**
     * Re-posts itself every speed milliseconds while running; once running is false, the next run
     * does nothing and the chain ends.
     */
    private Runnable rippleRunnable = new Runnable() {
        public void run() {
            if (running) {
                addRipple();
                postDelayed(this, speed);
            }
        }
    };
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean maxRadiusFixed;
    private CountDownTimer timer;
    private String label = "30s";
    private Paint textPaint;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(CommonUtils.dpToPx(getContext(), 17));
    }

    private void drawLabel(Canvas canvas) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), bounds);
        int w = bounds.width();
        int h = bounds.height();
        // Centers the text: x is half the leftover width, and the baseline sits half the text
        // height below the middle, so text 40 px wide in a 300 px view starts at x 130.
        int x = getWidth() / 2 - w / 2;
        int y = getHeight() / 2 + h / 2;
        canvas.drawText(label, x, y, textPaint);
    }

    private void addRipple() {
        long now = System.currentTimeMillis();
        // Refuses a ripple sooner than speed milliseconds after the last one, so a direct call
        // cannot crowd ripples closer than the posting interval.
        if (now - lastRippleTime < speed) {
            return;
        }
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;
    }

    private void startCountdown(long durationTime) {
        timer = new CountDownTimer(durationTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The division and the + 1 happen before the string join, since + is evaluated
                // left to right: 29 999 ms left gives 29 + 1, shown as 30s. The label only changes
                // here and appears at the next redraw.
                label = millisUntilFinished / 1000 + 1 + "s";
            }

            @Override
            public void onFinish() {
                // Clearing running ends the ripple chain; ripples already on screen fade out on
                // their own.
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void start() {
        if (!running) {
            running = true;
            // Running the runnable directly adds the first ripple at once and starts the posting
            // chain.
            rippleRunnable.run();
            startCountdown(totalDuration);
        }
    }

    /**
     * Stops new ripples and cancels the countdown without calling the finish listener; a later
     * start creates a new timer from totalDuration.
     */
    public void stop() {
        if (running) {
            running = false;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    protected void onDraw(Canvas canvas) {
        Iterator iterator = ripples.iterator();
        // Ripple alphas are written into the shared paint, so the color's own alpha is saved here
        // and restored after the loop for the next frame's center circle.
        int baseAlpha = paint.getAlpha();
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, initialRadius, paint);
        while (iterator.hasNext()) {
            Ripple ripple = (Ripple) iterator.next();
            // Ripples older than duration are removed through the iterator, which lets the list
            // shrink while it is being walked.
            if (System.currentTimeMillis() - ripple.startTime < duration) {
                paint.setAlpha(ripple.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, ripple.getRadius(), paint);
            } else {
                iterator.remove();
            }
        }
        paint.setAlpha(baseAlpha);
        drawLabel(canvas);
        // Keeps redrawing about every 10 ms while any ripple remains; with none left, the view
        // stops invalidating itself.
        if (ripples.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        if (!maxRadiusFixed) {
            // A 400 × 300 view with rate 0.85 gives 300 × 0.85 / 2 = 127.5 px; later rate changes
            // apply only at the next size change.
            maxRadius = Math.min(xNew, yNew) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * 设置动画持续时间。
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置初始半径。
     */
    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    /**
     * 设置插值器。
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setListener(FinishListener l) {
        this.listener = l;
    }

    /**
     * 设置最大半径。设置后{@link #setMaxRadiusRate(float)}不再起作用。
     */
    public void setMaxRadius(float radius) {
        maxRadius = radius;
        maxRadiusFixed = true;
    }

    /**
     * 设置最大半径扩散比例，与控件较小边相乘的积即为最大半径。
     *
     * @param rate 取值0~1。
     */
    public void setMaxRadiusRate(float rate) {
        maxRadiusRate = rate;
    }

    /**
     * 设置波纹散播速度。值越小波纹越密集。
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 设置填充风格。
     *
     * @param style 参阅{@link android.graphics.Paint.Style}。
     */
    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * Sets the countdown length for the next start and the label shown until then, so 60000 gives
     * 60s.
     */
    public void setmTvTime(long mTvTime) {
        this.totalDuration = mTvTime;
        this.label = mTvTime / 1000 + "s";
    }

    public interface FinishListener {
        void onFinish();
    }

    private class Ripple {
        private long startTime;

        public Ripple() {
            startTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // With the default linear interpolator, halfway through duration the alpha is 128 ×
            // 0.5 = 64 and the radius is half of maxRadius, so each ripple grows as it fades.
            float normalizedTime = (System.currentTimeMillis() - startTime) * 1f / duration;
            return (int) (128 * (1 - interpolator.getInterpolation(normalizedTime)));
        }

        public float getRadius() {
            float normalizedTime = (System.currentTimeMillis() - startTime) * 1f / duration;
            return maxRadius * interpolator.getInterpolation(normalizedTime);
        }
    }
}
