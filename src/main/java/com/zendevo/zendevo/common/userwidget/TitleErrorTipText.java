/*
 * Shows a message bar that slides down from titleHeight pixels above its place over 400 ms. Once
 * the slide-in ends, the timed show methods post message 99 with a displayDuration delay.
 * messageHandler answers it with fadeOutAndHide, which slides the bar back up while fading it out
 * and then sets it GONE. Each show first clears the running animation and removes any pending 99,
 * so a new message restarts the timer. showTextPersistent posts nothing, so its bar stays until
 * hide or another show.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class TitleErrorTipText extends TextView {
    /**
     * In pixels, since the animations use Animation.ABSOLUTE.
     */
    private int titleHeight = 60;// 通知提示的条条的控件的高度
    /**
     * Shared by all instances: milliseconds from the end of the slide-in until the fade-out
     * starts.
     */
    private static int displayDuration = 5000;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view; only message 99 is acted on.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:
                    fadeOutAndHide();
                    break;
                default:
                    break;
            }
        }
    };

    public TitleErrorTipText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The translate and alpha animations run together in one set. The listener is attached after
     * startAnimation but still sees the end, because the animation begins on the next drawn frame.
     */
    private void fadeOutAndHide() {
        TranslateAnimation title_anim1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -titleHeight);
        title_anim1.setDuration(400);
        title_anim1.setFillAfter(true);
        AlphaAnimation mapLayoutAnima = new AlphaAnimation(1, 0);
        mapLayoutAnima.setDuration(400);
        AnimationSet mapLayoutForAnimationSet = new AnimationSet(true);
        mapLayoutForAnimationSet.addAnimation(title_anim1);
        mapLayoutForAnimationSet.addAnimation(mapLayoutAnima);
        this.startAnimation(mapLayoutForAnimationSet);
        mapLayoutForAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TitleErrorTipText.this.setVisibility(View.GONE);
            }
        });
    }

    public void hide() {
        this.clearAnimation();
        this.setVisibility(View.GONE);
    }


    public void showTextRes(int resId) {
        // Clears any running slide or fade so the new slide-in starts from the top.
        this.clearAnimation();
        this.setVisibility(View.VISIBLE);
        this.setText(resId);
        this.requestFocus();
        // Drops a pending hide so an earlier timer cannot cut this message short.
        messageHandler.removeMessages(99);
        TranslateAnimation title_anim1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -titleHeight,
                Animation.ABSOLUTE, 0);
        title_anim1.setDuration(400);
        title_anim1.setFillAfter(true);
        this.startAnimation(title_anim1);
        title_anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                messageHandler.sendEmptyMessageDelayed(99, displayDuration);
            }
        });
    }

    /**
     * Same as showTextRes, but takes a String and does not request focus.
     */
    public void showTextTimed(String msg) {
        this.clearAnimation();
        this.setVisibility(View.VISIBLE);
        this.setText(msg);
        messageHandler.removeMessages(99);
        TranslateAnimation title_anim1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -titleHeight,
                Animation.ABSOLUTE, 0);
        title_anim1.setDuration(400);
        title_anim1.setFillAfter(true);
        this.startAnimation(title_anim1);
        title_anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                messageHandler.sendEmptyMessageDelayed(99, displayDuration);
            }
        });
    }

    /**
     * Same slide-in, without scheduling a hide.
     */
    public void showTextPersistent(String msg) {
        this.clearAnimation();
        messageHandler.removeMessages(99);
        this.setVisibility(View.VISIBLE);
        this.setText(msg);
        TranslateAnimation title_anim1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -titleHeight,
                Animation.ABSOLUTE, 0);
        title_anim1.setDuration(400);
        title_anim1.setFillAfter(true);
        this.startAnimation(title_anim1);
    }

    /**
     * Always reports focus, so TextView behaviour that depends on focus, such as marquee
     * scrolling, acts as if the view were focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * 通知提示的条条的控件的高度,默认是60
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

}
