/*
 * Plays a looping frame animation of bitmaps inside a PhotoView. startFrames wraps each bitmap in
 * a BitmapDrawable, adds it to a new FrameAnimationDrawable, shows that drawable and starts it.
 * recycle stops the drawable, detaches the callbacks and recycles the same bitmaps. The list given
 * to startFrames is kept by reference, so recycle acts on whatever that list holds when it runs.
 * Before the first startFrames call, recycle does nothing.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zendevo.zendevo.photo.PhotoView;

import java.util.List;

import app.log.LogUtil;

public class AnimationControl extends PhotoView {

    private List frames;
    /**
     * Default time per frame in milliseconds; startFrames can overwrite it with 1000.
     */
    private int frameDuration = 500;
    private FrameAnimationDrawable frameDrawable;

    public AnimationControl(Context context) {
        this(context, null);
    }

    public AnimationControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    public void recycle() {
        if (frameDrawable != null) {
            frameDrawable.stop();
            // Index i matches frame i because startFrames adds one frame per list entry, in order.
            // Each frame's callback is cleared before its bitmap is recycled, and null or already
            // recycled bitmaps are skipped.
            for (int i = 0; i < frames.size(); i++) {
                frameDrawable.getFrame(i).setCallback(null);
                Bitmap bitmap = (Bitmap) frames.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            frameDrawable.setCallback(null);
        }
    }

    /**
     * Frame durations are fixed when frames are added, so setFrameDuration only affects later
     * calls. With one or two bitmaps, each frame lasts 1000 ms, and that value stays in
     * frameDuration afterwards.
     */
    public void startFrames(List bitmapList) {
        frameDrawable = new FrameAnimationDrawable();
        frames = bitmapList;
        if (!bitmapList.isEmpty() && bitmapList.size() < 3)
            frameDuration = 1000;
        for (int i = 0; i < bitmapList.size(); i++) {
            Drawable bitmapDrawable = new BitmapDrawable(getResources(),(Bitmap) bitmapList.get(i));
            frameDrawable.addFrame(bitmapDrawable, frameDuration);
        }
        setImageDrawable(frameDrawable);
        frameDrawable.setOneShot(false);
        frameDrawable.setRepeatCount(0);
        frameDrawable.setOnFinishListener(new FrameAnimationDrawable.OnFinishListener() {

            @Override
            public void onFinished() {
            }
        });
        frameDrawable.start();
    }

    public Drawable getCurrentDrawable() {
        // Valid only after startFrames, which is the only place frameDrawable is created.
        return frameDrawable.getCurrent();
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.logDebug("", " xxx  with=" + w + " h="
                + h + "  " + oldh + "  " + oldw);
    }

    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
    }

}
