/*
 * Draws a pulsing ripple for a Bluetooth search. While running, a posted runnable adds a Wave
 * every speed milliseconds, and onDraw paints the base circle, each live wave and the logo, then
 * redraws every 10 ms while any wave remains. Each wave grows from 0 to maxRadius and fades from
 * alpha 128 to 0 over duration, shaped by the interpolator, and is dropped once it is older than
 * duration. start also begins a CountDownTimer of timerDuration; when it finishes, it clears
 * running and calls the listener. stop clears running and cancels the timer without calling the
 * listener. After either one, no new waves are added and the existing ones fade out.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.ble.ZendevoBleManager;

import com.zendevo.zendevo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BluetoothWaveView extends View{
    /* 初始半径 */
    private float initialRadius = 36;
    /* 最大半径 */
    private float maxRadius;

    /* 最大半径都控件宽高较小值得占比 */
    private float maxRadiusRate = 0.85f;
    /* 波纹颜色 */
    private Paint paint;
    /* 波纹不透明度变化时间 */
    private long duration = 2 * 1000L;
    /* 波纹扩散都速度 */
    private int speed = 500;
    /* 波纹不透明度变化速率 */
    private Interpolator interpolator;
    /* 波纹 */
    private List<Wave> waves;
    /* 最大半径是否外部赋值 */
    private boolean maxRadiusSet;

    /** 设置动画时间 */
    private long timerDuration = ZendevoBleManager.scanTimeoutMs;
    /** 倒计时器 */
    private CountDownTimer countDownTimer;

    public interface OnFinishListener {
        void onFinish();
    }

    OnFinishListener listener;

    /**
     * waveRunnable reads this on each run, so clearing it ends the posting loop at the next run.
     */
    private boolean running;

    /**
     * Time the last wave was added; addWave uses it to keep waves at least speed ms apart.
     */
    private long lastWaveTime;

    public BluetoothWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        waves = new ArrayList<Wave>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        interpolator = new LinearInterpolator();
    }



    private void drawLogo(Canvas canvas) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo_search_bluetooth);
        // The logo is centered by halving the difference between view size and bitmap size; a null
        // decode skips the logo.
        if(bmp == null) return;
        float left = (getWidth() - bmp.getWidth()) / 2f;
        float top = (getHeight() - bmp.getHeight()) / 2f;
        canvas.drawBitmap(bmp, left, top, null);
    }

    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            if(!running) return;
            addWave();
            postDelayed(waveRunnable, speed);
        }
    };

    private void addWave() {
        long cur = System.currentTimeMillis();
        // Skips adding a wave when the last one is less than speed ms old, so extra runs of
        // waveRunnable cannot add waves closer together.
        if(cur - lastWaveTime < speed) return;
        Wave wave = new Wave();
        waves.add(wave);
        invalidate();
        lastWaveTime = cur;
    }

    /**
     * 启动倒计时器
     */
    private void startTimer(long inDuration) {
        countDownTimer = new CountDownTimer(inDuration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                running = false;
                if (listener != null)
                    listener.onFinish();
            }
        }.start();
    }

    public void start() {
        // A second start while already running is ignored and starts no new timer.
        if(running) return;
        running = true;
        waveRunnable.run();
        startTimer(timerDuration);
    }

    public void stop() {
        if(!running) return;
        running = false;
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Iterator<Wave> iterator = waves.iterator();
        // The base circle at initialRadius is drawn first, so the waves and the logo paint over
        // it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, initialRadius, paint);
        while (iterator.hasNext()) {
            Wave wave = iterator.next();
            // Waves older than duration are removed through the iterator, which avoids a
            // ConcurrentModificationException during the loop.
            if (System.currentTimeMillis() - wave.startTime < duration) {
                paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.getRadius(), paint);
            } else {
                iterator.remove();
            }
        }
        drawLogo(canvas);

        if (waves.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        /* 控件尺寸变化后如果最大半径没有外部赋值则自适应控件 */
        if(!maxRadiusSet) {
            // For example, a 400 by 300 view gives 300 * 0.85 / 2 = 127.5. setMaxRadiusRate only
            // takes effect at the next size change after it is called.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2f;
        }

    }

    public void setColor(int color) {
        paint.setColor(color);
    }
    /**
     * 设置波纹消失速度
     * @param duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    /**
     * 设置波纹扩散速度
     * @param speed
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    private class Wave {

        private long startTime;

        public Wave() {
            startTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // percent is elapsed time divided by duration. With the linear interpolator and a
            // duration of 2000, 500 ms gives 0.25, so alpha is 128 * 0.75 = 96 and the radius is a
            // quarter of maxRadius.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;

            return (int) (128 * (1 - interpolator.getInterpolation(percent)));
        }

        public float getRadius() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return interpolator.getInterpolation(percent) * maxRadius;
        }

    }

}
