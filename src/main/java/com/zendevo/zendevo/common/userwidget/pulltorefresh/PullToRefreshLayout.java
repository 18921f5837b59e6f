/*
 * Wraps its first child and turns pulls at that child's ends into refresh or load-more calls. A
 * move beyond the touch slop is intercepted downward when the child is at its top, and upward when
 * it is at its end. A PullListView child can turn either direction off. On release, a pull of at
 * least pullDistance sets busy, shows the spinner and calls the listener for that direction. While
 * busy, no touch is intercepted until finishRefresh or finishLoadMore clears it.
 */
package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps a list: pulled down at its top it refreshes, pulled up at its end it loads more. A spinner
 * shows until finishRefresh or finishLoadMore. A {@link PullListView} child can turn either pull
 * off.
 */
public class PullToRefreshLayout extends FrameLayout {

    /** Pull down: the refresh forms; pull up: the load-more forms. */
    public interface OnRefreshListener {
        /**
         * All four callbacks are empty by default. A pull down calls onRefresh and then
         * onRefreshPlaybackList; a pull up calls onLoadMore and then onRefreshPlaybackListEmpty.
         */
        default void onRefresh(PullToRefreshLayout layout) {
        }

        default void onRefreshPlaybackList(PullToRefreshLayout layout) {
        }

        default void onLoadMore(PullToRefreshLayout layout) {
        }

        default void onRefreshPlaybackListEmpty(PullToRefreshLayout layout) {
        }
    }

    private final ProgressBar spinner;
    private final int touchSlop;
    private final float pullDistance;
    private OnRefreshListener listener;
    /**
     * Set when a pull fires. It makes onInterceptTouchEvent pass every event through.
     */
    private boolean busy;
    private float downY;
    /**
     * Direction of the intercepted pull: 1 is down, -1 is up, 0 is none.
     */
    private int pull;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp; at density 2 a pull must reach 128 px.
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The spinner is added after the inflated children, so child 0 stays the content and the
        // spinner is drawn above it, centred.
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh, whether it succeeded or not: the spinner goes and pulls start again. */
    public void finishRefresh(boolean success) {
        busy = false;
        spinner.setVisibility(GONE);
    }

    public void finishLoadMore(boolean success) {
        busy = false;
        spinner.setVisibility(GONE);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (busy || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A child that is not a PullListView allows both directions.
                boolean downOk = !(content instanceof PullListView) || ((PullListView) content).isPullDownEnable();
                boolean upOk = !(content instanceof PullListView) || ((PullListView) content).isPullUpEnable();
                // The downward case is checked first. It needs the child to be unable to scroll
                // further up; the upward case needs it unable to scroll further down.
                if (dy > touchSlop && downOk && !content.canScrollVertically(-1)) {
                    pull = 1;
                    return true;
                }
                if (dy < -touchSlop && upOk && !content.canScrollVertically(1)) {
                    pull = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pull == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            // Distance is measured from the down point, and abs is used because the direction was
            // already fixed when the move was intercepted.
            float dy = event.getY() - downY;
            int direction = pull;
            pull = 0;
            // Without a listener, a long pull sets nothing and shows no spinner.
            if (Math.abs(dy) >= pullDistance && listener != null) {
                busy = true;
                spinner.setVisibility(VISIBLE);
                if (direction > 0) {
                    listener.onRefresh(this);
                    listener.onRefreshPlaybackList(this);
                } else {
                    listener.onLoadMore(this);
                    listener.onRefreshPlaybackListEmpty(this);
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pull = 0;
        }
        return true;
    }
}
