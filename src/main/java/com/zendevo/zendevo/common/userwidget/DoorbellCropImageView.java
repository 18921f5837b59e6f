package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The detection-area picture of cameras with two areas. The first area is always there (the
 * middle of the picture until one is set); the second is added and removed by the screen's add
 * and delete buttons. An area that is not there reads as a rectangle with every edge at -1.
 */
public class DoorbellCropImageView extends CropImageView {

    public DoorbellCropImageView(Context context) {
        this(context, null);
    }

    public DoorbellCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 2);
        frames[0] = defaultFrame();
    }

    private static RectF defaultFrame() {
        return new RectF(0.25f, 0.25f, 0.75f, 0.75f);
    }

    public RectF getFrameRect1() {
        return frameAt(0);
    }

    public RectF getFrameRect2() {
        return frameAt(1);
    }

    private RectF frameAt(int index) {
        return frames[index] == null ? new RectF(-1, -1, -1, -1) : toView(frames[index]);
    }

    public void setFrameRect1(RectF rect) {
        setFrame(0, rect);
    }

    public void setFrameRect2(RectF rect) {
        setFrame(1, rect);
    }

    /** Adds the second area, beside the first; a missing first area comes back first. */
    public void addArea() {
        if (frames[0] == null) {
            frames[0] = defaultFrame();
        } else if (frames[1] == null) {
            frames[1] = new RectF(0.55f, 0.55f, 0.95f, 0.95f);
        }
        invalidate();
    }

    public void addFrameRect() {
        addArea();
    }

    /** Removes the second area; the first stays. */
    public void deleteArea() {
        frames[1] = null;
        invalidate();
    }

    public void removeFrameRect() {
        deleteArea();
    }

    public void clearAreas() {
        deleteArea();
    }
}
