/*
 * Shows the adapter's items as a vertical wheel and keeps one index as the current item. Touch
 * moves accumulate in a pixel offset, and each half-row crossed steps the current item through
 * setCurrentItem. setCurrentItem notifies all three kinds of listener. A fling is turned into a
 * whole number of items and goes through moveBy. Releasing or flinging ends in finishScrolling,
 * which snaps the offset back to zero. Row height and all drawing follow from the centre paint's
 * text size, so measuring, drawing and dragging share one row size.
 */
package com.zendevo.zendevo.common.userwidget.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items of its adapter in a column, the current one in the middle between two
 * lines and followed by the label. Dragging moves item by item, a fling several; when the wheel
 * settles, the nearest item becomes current. Cyclic wheels wrap around at both ends.
 */
public class WheelView extends View {
    /**
     * Rows the measured height holds; onDraw paints one extra row above and below these so that
     * partly shown rows fill the edges while dragging.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    /**
     * Drag distance in pixels not yet turned into item steps; positive draws the rows lower. After
     * each move it stays within plus or minus half a row.
     */
    private float offset;
    /**
     * Y of the previous touch event, so each move adds only its own delta to offset.
     */
    private float lastY;
    /**
     * Set on a down event; only then does a release call finishScrolling.
     */
    private boolean scrolling;

    /**
     * These listeners get the old and new index of each change.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * These listeners get onChanged for each index change and onScrollingFinished when the wheel
     * settles.
     */
    private final List<WheelChangeListener> changeListeners = new ArrayList<>();
    private OnItemSelectedListener itemSelectedListener;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestures;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp scaled by density; at density 2 the side rows use 32 px text and the
        // centre row 36 px.
        float density = context.getResources().getDisplayMetrics().density;
        itemPaint.setTextSize(16 * density);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is divided by six row heights and truncated. At density 2 the row is
                // 79.2 px, so the divisor is 475.2. An upward fling of -1500 px/s gives 3.16, so
                // the wheel moves 3 items forward.
                int items = (int) (-velocityY / (itemHeight() * 6));
                if (items != 0) {
                    moveBy(items);
                }
                // A slow fling gives 0 and returns false, so the drag handling in onTouchEvent
                // still sees the event.
                return items != 0;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the old index inside the new range. With an empty adapter, min gives -1 and max
        // lifts it to 0.
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** The label as drawn after the current item; subclasses may change it. */
    public String formatLabel(String label) {
        return label;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** The number that the current item stands for, or its index for a wheel of other items. */
    public int getCurrentItem1() {
        return adapter instanceof NumericWheelAdapter && count() > 0
                ? ((NumericWheelAdapter) adapter).getValue(currentItem) : currentItem;
    }

    /**
     * Does nothing while there are no items. Otherwise it wraps the index on a cyclic wheel or
     * clamps it on a bounded one.
     */
    public void setCurrentItem(int index) {
        int n = count();
        if (n == 0) {
            return;
        }
        if (cyclic) {
            // Double modulo also wraps negative indices: with 12 items, -1 becomes 11 and 13
            // becomes 1.
            index = ((index % n) + n) % n;
        } else {
            index = Math.max(0, Math.min(index, n - 1));
        }
        // An unchanged index only redraws and fires no listener.
        if (index == currentItem) {
            invalidate();
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The loops iterate over copies, so a listener may add listeners during its callback.
        // Listeners are called in a fixed order: changing, then change, then item-selected.
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, index);
        }
        for (WheelChangeListener l : new ArrayList<>(changeListeners)) {
            l.onChanged(this);
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addChangeListener(WheelChangeListener listener) {
        changeListeners.add(listener);
    }

    public void addScrollingListener(WheelChangeListener listener) {
        changeListeners.add(listener);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // One row is 2.2 times the centre text size: 79.2 px at density 2.
        return centerPaint.getTextSize() * 2.2f;
    }

    /**
     * Used by fling. The index is set first, then the drag state is reset and onScrollingFinished
     * fires.
     */
    private void moveBy(int items) {
        setCurrentItem(currentItem + items);
        finishScrolling();
    }

    private void finishScrolling() {
        // The current item is already the nearest one, because drags keep offset within half a
        // row. Zeroing it snaps that item into the centre.
        offset = 0;
        scrolling = false;
        for (WheelChangeListener l : new ArrayList<>(changeListeners)) {
            l.onScrollingFinished(this);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is (longest item length + 2) widths of "0", plus the label. The length is at least
        // 2, or 4 without an adapter. With a 20 px "0" and a length of 2 that is 80 px before the
        // label.
        int maxLength = adapter == null ? 4 : Math.max(2, adapter.getMaximumLength());
        int width = (int) (centerPaint.measureText("0") * (maxLength + 2)
                + (label == null ? 0 : centerPaint.measureText(label)));
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        int n = count();
        if (n == 0) {
            return;
        }
        // Draws three rows on each side of the centre (i from -3 to 3). Rows past either end are
        // skipped unless the wheel is cyclic.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * h + offset;
            Paint paint = i == 0 ? centerPaint : itemPaint;
            if (i == 0 && label != null) {
                String shown = formatLabel(label);
                if (shown != null && !shown.isEmpty()) {
                    text = text + " " + shown;
                }
            }
            // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
            // vertically on y.
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        // The detector sees every event first. When a fling fires on release it returns true, and
        // moveBy has already finished the scroll, so the release case below is skipped.
        if (gestures.onTouchEvent(event)) {
            return true;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolling = true;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each crossing of half a row steps one item and moves offset back by a row. With
                // h = 80, a drag of 130 px down goes 130 to 50 (item - 1), then 50 to -30 (item -
                // 2).
                while (offset > h / 2) {
                    if (!cyclic && currentItem == 0) {
                        // On a bounded wheel at its first item, offset is held at half a row, so
                        // the drag cannot pass the end.
                        offset = Math.min(offset, h / 2);
                        break;
                    }
                    offset -= h;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -h / 2) {
                    // The same hold applies at the last item when dragging up.
                    if (!cyclic && currentItem == count() - 1) {
                        offset = Math.max(offset, -h / 2);
                        break;
                    }
                    offset += h;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    finishScrolling();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
