/*
 * Wraps a ViewDragHelper that moves only the second child horizontally, between 0 and minus the
 * first child's width, while the first child stays fixed at the right. The status field decides
 * where the row rests, and onLayout, release and setStatus all place the row from it. Touches pass
 * through onInterceptTouchEvent and onTouchEvent into the helper, and computeScroll carries a
 * slide on frame by frame. Two listener types, each with its own enum, are kept side by side, and
 * both are told of every start, end and change.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that slides left to show the buttons behind it. The first child is the row of
 * buttons, laid out at the right edge; the second child is the row itself, which is dragged.
 * Released past half the buttons' width (or flung left) it opens, else it closes.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    /**
     * Status is the enum used internally. SwipeState is mapped to and from it for the second
     * listener type.
     */
    public enum SwipeState {
        Open, Close
    }

    /** Every method has an empty default; screens override the ones they use. */
    public interface OnSwipeStatusListener {
        default void onStatusChanged(Status status) {
        }

        default void onSwipeStatusChanged(Status status) {
        }

        default void onSwipeStart() {
        }

        default void onSwipeEnd() {
        }
    }

    public interface SwipeStatusListener {
        default void onSwipeStateChanged(SwipeState state) {
        }

        default void onSwipeStart() {
        }

        default void onSwipeEnd() {
        }
    }

    /**
     * Drives both dragging and settling. It is created in the constructor with the callback that
     * holds the drag rules.
     */
    private final ViewDragHelper dragHelper;
    /**
     * Taken from the XML children in onFinishInflate, so both stay null if the layout gets fewer
     * than two children that way.
     */
    private View hiddenView;
    private View itemView;
    private Status status = Status.Close;
    private OnSwipeStatusListener statusListener;
    private SwipeStatusListener stateListener;

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the row can be grabbed. A touch that lands only on the buttons behind it
                // never starts a drag.
                return child == itemView;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A range above 0 lets the helper take over a touch even when the row's children
                // handle clicks. With no buttons the range is 0.
                return hiddenWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the row between fully open and closed. With buttons 160 wide, left -200
                // becomes -160 and left 30 becomes 0.
                return Math.max(-hiddenWidth(), Math.min(0, left));
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                if (statusListener != null) {
                    statusListener.onSwipeStart();
                }
                if (stateListener != null) {
                    stateListener.onSwipeStart();
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens the row and any rightward one closes it. With no
                // velocity, distance decides: a row at -90 with buttons 160 wide is past 80, so it
                // opens.
                boolean open = xvel < 0 || (xvel == 0 && -itemView.getLeft() > hiddenWidth() / 2);
                // Runs before onSwipeEnd, so listeners hear of any status change before the swipe
                // ends.
                setStatus(open ? Status.Open : Status.Close, true);
                if (statusListener != null) {
                    statusListener.onSwipeEnd();
                }
                if (stateListener != null) {
                    stateListener.onSwipeEnd();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order in the XML is fixed: the buttons come first and the row second.
        hiddenView = getChildAt(0);
        itemView = getChildAt(1);
    }

    private int hiddenWidth() {
        return hiddenView == null ? 0 : hiddenView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The FrameLayout pass places both children at the left. Both are placed again below.
        super.onLayout(changed, left, top, right, bottom);
        if (hiddenView == null || itemView == null) {
            return;
        }
        int width = right - left;
        hiddenView.layout(width - hiddenView.getMeasuredWidth(), 0, width, hiddenView.getMeasuredHeight());
        // Placing the row from status keeps an open row open when its parent lays it out again.
        int offset = status == Status.Open ? -hiddenWidth() : 0;
        itemView.layout(offset, 0, offset + itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        statusListener = listener;
    }

    public void setOnSwipeStatusListener(SwipeStatusListener listener) {
        stateListener = listener;
    }

    /** True while the buttons are showing. */
    public boolean getStatus() {
        return status == Status.Open;
    }

    public void setStatus(SwipeState state, boolean smooth) {
        setStatus(state == SwipeState.Open ? Status.Open : Status.Close, smooth);
    }

    /** Opens or closes the row, sliding when smooth, and tells the listeners of a change. */
    public void setStatus(Status newStatus, boolean smooth) {
        // Compared before assigning, so listeners fire only on a real change. Setting the same
        // status still moves the row back to its resting place.
        boolean changed = newStatus != status;
        status = newStatus;
        if (itemView != null) {
            int target = newStatus == Status.Open ? -hiddenWidth() : 0;
            // smoothSlideViewTo returns false when the row is already at the target, in which case
            // the offset below is 0. When it returns true, computeScroll carries the slide on.
            if (smooth && dragHelper.smoothSlideViewTo(itemView, target, itemView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                // Moves the row by the difference at once. Going from -40 to an open target of
                // -160 shifts it by -120.
                itemView.offsetLeftAndRight(target - itemView.getLeft());
            }
        }
        if (changed) {
            if (statusListener != null) {
                statusListener.onStatusChanged(newStatus);
                statusListener.onSwipeStatusChanged(newStatus);
            }
            if (stateListener != null) {
                stateListener.onSwipeStateChanged(newStatus == Status.Open ? SwipeState.Open : SwipeState.Close);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the slide and asks for another frame until the helper settles.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take a horizontal drag away from the row's children once the drag
        // starts.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to the helper.
        return true;
    }
}
