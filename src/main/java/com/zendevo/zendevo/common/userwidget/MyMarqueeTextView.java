/*
 * Scrolls its own string leftward by drawing it at a moving x offset, driven by a Handler loop on
 * message 0. setText and attaching to the window schedule the first step after 2 s. stopMarquee
 * and detaching set paused and remove pending steps.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 创建一个可以循环显示的View控件
 *
 */
public class MyMarqueeTextView extends TextView {

    public MyMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * x position of the drawn text; it moves from 0 into negative values while scrolling.
     */
    private float offsetX;
    private String text;
    private float textWidth;
    // 不可见
    private boolean paused;

    /**
     * 停止水平滚动并回到起始位置
     */
    public void stopMarquee() {
        paused = true;
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        offsetX = 0;
        invalidate();
    }

    /**
     * Starts the horizontal scroll again from the start position, after the same 2 s pause.
     */
    public void startMarquee() {
        paused = false;
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        offsetX = 0;
        invalidate();
        if (!TextUtils.isEmpty(text)) {
            scrollHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * view出现到界面上时将进行滚动
     */
    @Override
    protected void onAttachedToWindow() {
        paused = false;
        if (!TextUtils.isEmpty(text)) {
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessageDelayed(0, 2000);
        }
        super.onAttachedToWindow();
    }

    /**
     * 离开界面时停止滚动
     */
    @Override
    protected void onDetachedFromWindow() {
        paused = true;
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            // Drawn on top of whatever super.onDraw renders, with the baseline 3 px below the
            // vertical middle.
            canvas.drawText(text, offsetX, getHeight() / 2 + 3, getPaint());
        }
    }

    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Each step moves the text 1 px left and repeats after 30 ms; once it has moved
                // past textWidth + 100 px it resets to 0 and waits 2 s. For example, textWidth 200
                // resets after 301 steps, about 9 s. While paused, no next step is posted.
                if (Math.abs(offsetX) > textWidth + 100) {
                    offsetX = 0;
                    invalidate();
                    if (!paused) {
                        sendEmptyMessageDelayed(0, 2000);
                    }
                } else {
                    offsetX--;
                    invalidate();
                    if (!paused) {
                        sendEmptyMessageDelayed(0, 30);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    public void setText(String text) {
        this.text = text;
        // Setting new text restarts the loop with the 2 s delay.
        textWidth = getPaint().measureText(this.text);
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        scrollHandler.sendEmptyMessageDelayed(0, 2000);
    }

}
