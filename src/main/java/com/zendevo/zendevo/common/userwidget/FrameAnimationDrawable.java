package com.zendevo.zendevo.common.userwidget;

import android.graphics.drawable.AnimationDrawable;

/**
 * A frame animation that can stop itself after a number of rounds and tells a listener when it
 * does. A repeat count of 0 or less loops until stop() is called.
 */
public class FrameAnimationDrawable extends AnimationDrawable {
    private int repeatCount;
    private int roundsPlayed;
    private boolean finishPending;
    private OnFinishListener onFinishListener;

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public void start() {
        roundsPlayed = 0;
        finishPending = false;
        super.start();
    }

    @Override
    public void run() {
        if (finishPending) {
            finishPending = false;
            stop();
            if (onFinishListener != null) {
                onFinishListener.onFinished();
            }
            return;
        }
        super.run();
    }

    @Override
    public boolean selectDrawable(int index) {
        boolean changed = super.selectDrawable(index);
        if (changed && isRunning() && index == getNumberOfFrames() - 1) {
            roundsPlayed++;
            if (repeatCount > 0 && roundsPlayed >= repeatCount) {
                finishPending = true;
            }
        }
        return changed;
    }

    public interface OnFinishListener {
        void onFinished();
    }
}
