/*
 * Fills the single ViewGroup child of a horizontal scroll view with one view per adapter item. It
 * rebuilds the items whenever the adapter reports a change and empties them when the data is
 * invalidated. A tap smoothly scrolls so the tapped point lands in the horizontal middle. Each
 * scroll computation marks as selected whichever item spans the view's center. Touch events reach
 * an internal gesture detector first; a listener given through setOnTouchListener sees them
 * afterwards, and its result is the one returned. The scroll view must already hold a ViewGroup as
 * child 0 before an adapter is set.
 */
package com.zendevo.zendevo.module.pay.userwidget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class HorizontalScrollSelectView extends HorizontalScrollView {
    private Adapter adapter;
    private GestureDetector gestureDetector;
    /**
     * Caller's listener, kept here so the internal listener installed in init is never replaced.
     */
    private OnTouchListener touchListener;

    private DataSetObserver dataSetObserver;


    public HorizontalScrollSelectView(Context context) {
        super(context);
        init();
    }

    public HorizontalScrollSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalScrollSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Detaches the observer from the old adapter so its changes stop rebuilding this view; the new
     * adapter is used without a null check, so it must not be null.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        populateViews();
    }

    /**
     * Discards every current child and asks the adapter for a fresh view at each position in
     * order, passing null as the recycled view; an adapter with zero items leaves the container
     * empty.
     */
    private void populateViews() {

        ViewGroup root = (ViewGroup) getChildAt(0);
        root.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            root.addView(adapter.getView(i, null, root));
        }
    }

    void init() {
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                populateViews();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                // Invalidation only clears the items; they return on the next onChanged or
                // setAdapter.
                ViewGroup root = (ViewGroup) getChildAt(0);
                root.removeAllViews();
            }
        };
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning false leaves the down event unconsumed, so the scroll view's own
                // handling still drags and flings.
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // scroll so that the tapped point ends up in the horizontal center
                float dx = motionEvent.getX() + getScrollX() - getWidth() / 2;
                // Worked example: x 300, scrollX 100 and width 400 give a target scrollX of
                // 200.
                smoothScrollTo((int) dx, 0);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }
        });
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees every event even when a caller listener is set, so
                // tap-to-center keeps working.
                boolean consumed = gestureDetector.onTouchEvent(event);
                if (touchListener != null)
                    return touchListener.onTouch(v, event);
                return consumed;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // getWidth() / 2 is integer division, so a width of 401 gives a center of 200.
        float centerX = getWidth() / 2;
        updateSelection(centerX);
    }

    // marks the child lying under the given x position as selected
    private void updateSelection(float centerX) {
        ViewGroup root = (ViewGroup) getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // Subtracting the scroll offset turns the child's position in the container into
            // visible coordinates: a child at x 500 with width 100 and scrollX 350 spans 150 to
            // 250, so with width 400 the center 200 selects it. Both bounds are inclusive, so a
            // center exactly on an edge shared by two neighbours selects both.
            float left = v.getX() - getScrollX();
            float right = left + v.getWidth();
            //between left and right
            if (centerX >= left && centerX <= right) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }
}
