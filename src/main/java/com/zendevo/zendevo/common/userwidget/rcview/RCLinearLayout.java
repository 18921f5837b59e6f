package com.zendevo.zendevo.common.userwidget.rcview;

import app.widget.clip.RoundClipHelper;
import app.widget.clip.StrokeColorTarget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 圆角线性布局
 */
public class RCLinearLayout extends LinearLayout implements Checkable,
        StrokeColorTarget {
    RoundClipHelper roundHelper;

    /**
     * Inflation-only constructor; it passes 0 as defStyle, so only the attributes given in XML
     * apply.
     */
    public RCLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        roundHelper = new RoundClipHelper();
        roundHelper.init(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children and the helper's overlay draw into one offscreen layer bounded by
        // roundHelper.bounds. The restore below must stay paired with this call, or later drawing
        // lands in the layer.
        canvas.saveLayer(roundHelper.bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        roundHelper.draw(canvas);
        canvas.restore();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A down event outside clipRegion returns false, so Android delivers none of the rest of
        // that gesture to this view.
        if (action == MotionEvent.ACTION_DOWN &&
                !roundHelper.clipRegion.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }

        // Down and up change the pressed state, so the drawable state is refreshed and
        // drawableStateChanged recolors the stroke.
        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_UP) {
            refreshDrawableState();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // Pressed is cleared before the refresh so the cancelled gesture does not leave the
            // pressed stroke color showing.
            this.setPressed(false);
            refreshDrawableState();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping only happens while setClipBackground(true) is in effect; otherwise the view
        // draws unclipped. The save and restore must wrap the matrix and clip so neither leaks to
        // sibling drawing.
        if (roundHelper.initialized) {
            canvas.save();
            Matrix matrix = new Matrix();
            canvas.concat(matrix);
            canvas.clipPath(roundHelper.clipPath);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Lets the helper choose the stroke color for the current drawable state.
        roundHelper.updateStrokeColor(this);
        // 根据当前状态修改颜色等属性
    }

    /**
     * Return the value to indicate radius of bottom-left corner.
     *
     * @return radius of bottom-left corner.
     */
    public float getBottomLeftRadius() {
        // cornerRadii holds x/y pairs in the order top-left 0-1, top-right 2-3, bottom-right 4-5,
        // bottom-left 6-7. The getters return the x value.
        return roundHelper.cornerRadii[6];
    }

    /**
     * Return the value to indicate radius of bottom-right corner.
     *
     * @return radius of bottom-right corner.
     */
    public float getBottomRightRadius() {
        return roundHelper.cornerRadii[4];
    }

    /**
     * Return the value of stroke color.
     *
     * @return stroke color.
     */
    public int getStrokeColor() {
        return roundHelper.strokeColor;
    }

    /**
     * Return the value to indicate width of stroke.
     *
     * @return stroke width.
     */
    public int getStrokeWidth() {
        return roundHelper.strokeWidth;
    }

    /**
     * Return the value to indicate radius of top-left corner.
     *
     * @return radius of top-left corner.
     */
    public float getTopLeftRadius() {
        return roundHelper.cornerRadii[0];
    }

    /**
     * Return the value to indicate radius of top-right corner.
     *
     * @return radius of top-right corner.
     */
    public float getTopRightRadius() {
        return roundHelper.cornerRadii[2];
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#invalidate()
     */
    public void invalidate() {
        // The superclass constructor may call invalidate() before roundHelper is assigned, so the
        // null check is needed.
        if (roundHelper != null) {
            roundHelper.updatePath(this);
        }
        super.invalidate();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Checkable#isChecked()
     */
    public boolean isChecked() {
        // The checked state is stored in the helper's clipEnabled flag.
        return roundHelper.clipEnabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper is told the new size after the superclass has handled it, so the path follows
        // the new width and height.
        roundHelper.setSize(this, w, h);
    }

    /**
     * Set the value to indicate radius of bottom-left corner.
     *
     * @param radius radius of bottom-left corner.
     */
    public void setBottomLeftRadius(int radius) {
        // Both x and y are set to one value so the corner is a circular arc. For example, 12 gives
        // a 12 by 12 corner.
        roundHelper.cornerRadii[7] = roundHelper.cornerRadii[6] = radius;
        invalidate();
    }

    /**
     * Set the value to indicate radius of bottom-right corner.
     *
     * @param radius radius of bottom-right corner.
     */
    public void setBottomRightRadius(int radius) {
        roundHelper.cornerRadii[5] = roundHelper.cornerRadii[4] = radius;
        invalidate();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Checkable#setChecked(boolean)
     */
    public void setChecked(boolean checked) {
        // Refreshes only on a real change, so repeated setChecked calls with the same value do no
        // redraw work.
        if (roundHelper.clipEnabled != checked) {
            roundHelper.clipEnabled = checked;
            refreshDrawableState();
        }
    }

    /**
     * Set whether to clip the background of the view.
     *
     * @param clip true to clip background.
     */
    public void setClipBackground(boolean clip) {
        roundHelper.initialized = clip;
        invalidate();
    }

    /**
     * Accepts a checked state listener; the listener is neither stored nor called.
     *
     * @param listener ignored.
     */
    @SuppressWarnings("unused")
    public void setOnCheckedChangeListener(RoundClipHelper.StateListener listener) {
    }

    /**
     * Set the value to indicate radius of four corners.
     *
     * @param radius radius of four corners.
     */
    public void setRadius(int radius) {

        // Writes all eight entries, both x and y of every corner. For example, setRadius(8) turns
        // each corner into an 8 by 8 arc.
        for (int i = 0; i < roundHelper.cornerRadii.length; i++) {
            roundHelper.cornerRadii[i] = radius;
        }
        invalidate();
    }

    /**
     * Set whether to make the view to be a round.
     *
     * @param isRound true for round.
     */
    public void setRoundAsCircle(boolean isRound) {
        // Takes effect on the next invalidate, which rebuilds the path.
        roundHelper.circular = isRound;
        invalidate();
    }

    /**
     * Set the color of stroke line.
     *
     * @param color the color of stroke line.
     */
    public void setStrokeColor(int color) {
        roundHelper.strokeColor = color;
        invalidate();
    }

    /**
     * Set width of stroke line.
     *
     * @param width Width of stroke line.
     */
    public void setStrokeWidth(int width) {
        roundHelper.strokeWidth = width;
        invalidate();
    }

    /**
     * Set the value to indicate radius of top-left corner.
     *
     * @param radius radius of top-left corner.
     */
    public void setTopLeftRadius(int radius) {
        roundHelper.cornerRadii[1] = roundHelper.cornerRadii[0] = radius;
        invalidate();
    }

    /**
     * Set the value to indicate radius of top-right corner.
     *
     * @param radius radius of top-right corner.
     */
    public void setTopRightRadius(int radius) {
        roundHelper.cornerRadii[3] = roundHelper.cornerRadii[2] = radius;
        invalidate();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Checkable#toggle()
     */
    public void toggle() {
        setChecked(!roundHelper.clipEnabled);
    }

}
