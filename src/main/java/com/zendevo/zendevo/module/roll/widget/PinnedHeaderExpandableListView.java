/*
 * Keeps a header view drawn over the top of the list for the group whose rows are at the top, and
 * slides it up as the next group's row reaches it. The header view is fetched from the listener
 * once per setOnHeaderUpdateListener call. onMeasure and onLayout size the header, each scroll
 * calls refreshHeaderPosition to refill and place it, and dispatchDraw paints it after the rows.
 * dispatchTouchEvent takes every gesture that starts inside the header, and onHeaderClick turns a
 * tap into calls to both listeners. header, headerHeight and touchOnHeader are the state these
 * paths share.
 */
package com.zendevo.zendevo.module.roll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list whose top shows the header of the group in view, pinned while its children
 * scroll under it and pushed up by the next group's header. The screen gives the header view
 * and fills it for a group; a tap on it reaches the screen, and when group clicks are on it also
 * folds or unfolds the group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /** The view that is pinned; created once. */
        default View getPinnedHeader() {
            // Falls back to createPinnedHeaderView, so an implementer may override either method.
            return createPinnedHeaderView();
        }

        default View createPinnedHeaderView() {
            // With null no header exists, and every header step below is skipped.
            return null;
        }

        /** Fills the pinned view for the group now at the top. */
        default void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        }

        /**
         * Called with the group under the header on each tap, whether or not headerClickable is
         * set.
         */
        default void pinnedHeaderClick(int groupPosition) {
        }
    }

    private OnHeaderUpdateListener headerListener;
    private OnGroupClickListener groupClickListener;
    /**
     * When true, a header tap is offered to groupClickListener and otherwise folds or unfolds the
     * group.
     */
    private boolean headerClickable;
    private View header;
    private int headerWidth;
    /**
     * Set by onMeasure and again by each refreshHeaderPosition; it is also the distance at which
     * the next group's row starts pushing the header up.
     */
    private int headerHeight;
    /**
     * Set by an ACTION_DOWN inside the header; while true, the rest of that gesture is consumed
     * here and never reaches the rows.
     */
    private boolean touchOnHeader;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
        // The list is its own scroll listener, so a later setOnScrollListener call replaces it and
        // the header no longer follows scrolling.
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerListener = listener;
        header = listener == null ? null : listener.getPinnedHeader();
        // measureChild in onMeasure reads the header's layout params, so a header without any is
        // given full width and its own height.
        if (header != null && header.getLayoutParams() == null) {
            header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestRefreshHeader();
    }

    /** Group clicks go to listener; a tap on the pinned header counts as one when clickable. */
    public void setOnHeaderUpdateListener(OnGroupClickListener listener, boolean clickable) {
        // Kept so a header tap can be offered to the same listener that receives group-row clicks.
        groupClickListener = listener;
        headerClickable = clickable;
        setOnGroupClickListener(listener);
    }

    /**
     * Same as the two-argument setOnHeaderUpdateListener, as are the next four methods.
     */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean clickable) {
        setOnHeaderUpdateListener(listener, clickable);
    }

    public void initPinnedHeader(OnGroupClickListener listener, boolean clickable) {
        setOnHeaderUpdateListener(listener, clickable);
    }

    public void setGroupClickListener(OnGroupClickListener listener, boolean clickable) {
        setOnHeaderUpdateListener(listener, clickable);
    }

    public void attachPinnedHeader(OnGroupClickListener listener, boolean clickable) {
        setOnHeaderUpdateListener(listener, clickable);
    }

    public void setPinnedHeaderEnabled(OnGroupClickListener listener, boolean clickable) {
        setOnHeaderUpdateListener(listener, clickable);
    }

    /**
     * This and the next three methods all just call requestRefreshHeader.
     */
    public void refreshHeader() {
        requestRefreshHeader();
    }

    public void resetHeaders() {
        requestRefreshHeader();
    }

    public void refresh() {
        requestRefreshHeader();
    }

    public void refreshPinnedHeader() {
        requestRefreshHeader();
    }

    private void requestRefreshHeader() {
        refreshHeaderPosition();
        // Invalidating makes dispatchDraw paint the header at its new place.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            // The header is not added as a child, so it is measured here against the list's own
            // specs.
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
            headerWidth = header.getMeasuredWidth();
            headerHeight = header.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            // Keeps the header's current top, which may be pushed up, and then lets
            // refreshHeaderPosition refill and re-place it.
            header.layout(0, header.getTop(), headerWidth, header.getTop() + headerHeight);
            refreshHeaderPosition();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && getCount() > 0) {
            // Drawn after the rows so it covers them.
            drawChild(canvas, header, getDrawingTime());
        }
    }

    /** Fills the header for the first visible group and pushes it up under the next group. */
    private void refreshHeaderPosition() {
        if (header == null || headerListener == null || getCount() == 0) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        // The group of the first visible row, whether that row is a group or a child.
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        if (group < 0) {
            return;
        }
        headerListener.updatePinnedHeader(header, group);
        int top = 0;
        // Flat position of the next group's row. Subtracting firstVisiblePos turns it into a child
        // index, and getChildAt gives null when that row is not on screen.
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        View next = getChildAt(nextGroupFlat - firstVisiblePos);
        if (next != null && next.getTop() < headerHeight) {
            // Example: header 40 px tall, next row top at 25, so top is -15 and the header's
            // bottom meets that row.
            top = next.getTop() - headerHeight;
        }
        // Measured with an unspecified height after updatePinnedHeader, so the header takes the
        // height of its new content.
        header.measure(MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : headerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        header.layout(0, top, header.getMeasuredWidth(), top + headerHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (header != null && header.getVisibility() == VISIBLE && getCount() > 0) {
            // Only the vertical position is tested; the header spans the full width.
            boolean inside = ev.getY() >= header.getTop() && ev.getY() <= header.getBottom();
            if (ev.getAction() == MotionEvent.ACTION_DOWN && inside) {
                touchOnHeader = true;
                // Consuming the down keeps the row under the header from being pressed.
                return true;
            }
            if (touchOnHeader) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    touchOnHeader = false;
                    // Only a lift inside the header counts as a tap; a lift outside just ends the
                    // gesture.
                    if (inside) {
                        onHeaderClick();
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    touchOnHeader = false;
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onHeaderClick() {
        // The group is read again at tap time from the first visible row.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (group < 0) {
            return;
        }
        if (headerListener != null) {
            headerListener.pinnedHeaderClick(group);
        }
        if (headerClickable) {
            // The header is passed as the clicked view. A true return means the listener handled
            // the click, so the group is not toggled.
            boolean handled = groupClickListener != null
                    && groupClickListener.onGroupClick(this, header, group, getExpandableListAdapter().getGroupId(group));
            if (!handled) {
                if (isGroupExpanded(group)) {
                    collapseGroup(group);
                } else {
                    expandGroup(group);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list leaves the header as it is.
        if (totalItemCount > 0) {
            refreshHeaderPosition();
        }
    }
}
