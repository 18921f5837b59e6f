/*
 * Lays out a horizontal strip of channel views as swipeable pages, showing one view, a 2x2 grid or
 * a 3x3 grid per page, and tracks the visible page, the selected view and the child indices now on
 * screen. Every touch goes through dispatchTouchEvent into a GestureDetector: drags scroll the
 * content, lifting the finger snaps to a page through scrollToPage, single taps select a cell and
 * double taps toggle between a grid and a single view. Mode changes go through setQuaterFrame,
 * which sets rows, columns and framesPerPage before requestLayout, so onMeasure and onLayout size
 * and place children from them. Each change of visible indices refills showedFrames and passes a
 * clone of the old list plus the new list to the PagerChangeListener. init, run from the
 * constructor, creates the scroller, detector and list that every other method uses.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRChannelView;
import com.zendevo.zendevo.entity.ENVRViewType;

import java.util.ArrayList;

import app.log.LogUtil;
import app.util.CommonUtils;

/**
 * Children are laid side by side in one scrolling strip; paging is done by scrolling this group's
 * content horizontally by multiples of its measured width.
 */
public class QuaterViewPager extends ViewGroup {

    /**
     * Holds an ENVRViewType ordinal, compared against SINGLE, QUATER and NINE to choose layout,
     * paging bounds and tap handling.
     */
    private int frame = 0; // 当前显示几格模式

    /* 分页的列数 */
    int columns = 1;

    /* 分页的行数 */
    int rows = 1;

    /**
     * Kept equal to columns * rows by init, reset and setQuaterFrame; in grid modes child i sits
     * on page i / framesPerPage.
     */
    private int framesPerPage; // 一页显示的格数

    /**
     * X of the last ACTION_DOWN, compared with the ACTION_UP X to decide whether to flip a page.
     */
    private float downX; // 滑动时，手指一开始按下的位置

    /**
     * In single mode a page number is also a child index; in grid modes it counts pages of
     * framesPerPage children.
     */
    private int currentPage; // 当前页码

    /**
     * Set when a second pointer goes down and cleared on the next ACTION_DOWN; while set, lifting
     * the finger does not snap pages.
     */
    private boolean multiTouch;

    /**
     * Runs the 300 ms snap animation; computeScroll reads its position on every frame.
     */
    private Scroller scroller;// 通过计算byDx来实现平滑滚动

    private GestureDetector gestureDetector;

    /**
     * Set in onMeasure to a quarter of the measured width; e.g. a width of 1080 gives 270 px that
     * a drag must exceed to change page.
     */
    private int touchSlop;

    /**
     * Height is width times 9/16 unless onMeasure matches a full-screen width; e.g. 1080 wide
     * gives 607.
     */
    private double aspectRatio = 9.0 / 16.0;// 默认的宽高比例

    /**
     * Child index of the selected view; in single mode setCurrentItem and scrollToPage keep it
     * equal to the page.
     */
    private int selectedIndex = 0;// 默认第一个索引被选中

    /**
     * Refilled in place on each page or mode change; a clone is taken first so the listener gets
     * the previous list as well.
     */
    private ArrayList showedFrames;// 显示几格时，用于更新订阅通道的摄像头索引列表

    private PagerChangeListener listener;// 当画面格数改变时回调

    /**
     * 最后一次多格画面的显示格式，供双击画面变成1*1后恢复用
     */
    private int lastFrameMode;

    /**
     * 显示几个画面、滑动到那一页时的更新和处理
     */
    public interface PagerChangeListener {
        /**
         * 选中的画面改变时回调
         */
        public void onFrameSelected(int index);

        /**
         * 切换画面的个数时，重新订阅了通道
         */
        public void onShowedFramesChanged(ArrayList old_frames, ArrayList new_frames);

        /**
         * 滑动到那一页，根据index判断是那一页
         */
        public void onPageSelected(int index);

        /**
         * 画面格数改变时，通知当前的页数
         */
        public void onPageCountChanged(int page_count);
    }

    /**
     * Only one listener is kept; with none set, scrollToPage and the mode setters leave
     * showedFrames unchanged because the refill sits inside the listener check.
     */
    public void setOnpagerChangelistenter(PagerChangeListener listener) {
        this.listener = listener;
    }

    public int getFrame() {
        return frame;
    }

    /** 获取当前显示那些画面的集合 */
    public ArrayList<Integer> getShowedFrames() {
        // Returns the field itself, so the caller sees it change on the next page or mode change.
        return showedFrames;
    }

    /**
     * Returns null when getChildAt finds no child at that index; the cast assumes every child is
     * an NVRChannelView.
     */
    public NVRChannelView getPage(int index) {
        View view = getChildAt(index);
        if (null == view) {
            return null;
        }
        return (NVRChannelView) getChildAt(index);
    }

    /**
     * Goes back to one view per page at page 0 and drops all children; frame is set directly, so
     * no marquee change and no listener callback happen, and lastFrameMode keeps its value.
     */
    public void reset() {
        columns = 1;
        rows = 1;
        currentPage = 0;
        selectedIndex = 0;
        frame = 0;
        framesPerPage = columns * rows;
        showedFrames.clear();
        removeAllViews();
    }

    public void scrollToPage(int page) {

        // A right swipe on page 0 asks for page -1, which becomes 0.
        if (page < 0) {
            page = 0;
        }

        /* 页码不超过最后一页 */
        if (frame != ENVRViewType.SINGLE.ordinal()) {
            // The last grid page is ceil(children / framesPerPage) - 1; e.g. 10 children in
            // nine-cell mode gives pages 0 and 1, so a request for page 2 becomes ceil(10/9 - 1) =
            // 1.
            if (page > Math.ceil(getChildCount() * 1f / framesPerPage) - 1) {
                page = (int) Math.ceil(getChildCount() * 1f / framesPerPage - 1f);
            }
        } else {
            // In single mode every child is its own page.
            if (page > getChildCount() - 1) {
                page = getChildCount() - 1;
            }
        }

        // The selection follows the page before the page-change check, so it is reported even when
        // the page itself is unchanged.
        if (frame == ENVRViewType.SINGLE.ordinal()) { // 选框跟随页码的变化
            if (selectedIndex != page) {
                selectedIndex = page;
                if (null != listener) {
                    listener.onFrameSelected(page);
                }
            }
        }

        // When the page is unchanged (a short drag) nothing is resubscribed; the code below only
        // animates back into place.
        if (currentPage != page) {

            if (frame != ENVRViewType.SINGLE.ordinal()) { // 多格时滑动，重新订阅频道

                if (null != listener) {

                    ArrayList old_frames = (ArrayList) showedFrames.clone();
                    showedFrames.clear();

                    // Page p covers indices p * framesPerPage onward, skipping those past the last
                    // child; e.g. 10 children, four-cell page 2 lists only 8 and 9.
                    for (int i = 0; i < framesPerPage; i++) {
                        int index = framesPerPage * page + i;

                        if (index < getChildCount()) {
                            showedFrames.add(index);
                        }
                    }

                    listener.onShowedFramesChanged(old_frames, showedFrames);
                }
            } else { // 单格时滑动，取消上一个订阅，订阅新的一个

                if (null != listener) {
                    ArrayList old_frames = (ArrayList) showedFrames.clone();
                    showedFrames.clear();
                    showedFrames.add(page);
                    listener.onShowedFramesChanged(old_frames, showedFrames);
                }

                // currentPage still holds the page being left here, so resetLayout runs on the
                // view scrolled away from.
                if (getPage(selectedIndex) != null) {
                    getPage(currentPage).resetLayout();
                }
            }

            if (null != listener) {
                listener.onPageSelected(page);
            }
        }
        currentPage = page;
        // Distance from the present scroll to the page origin; e.g. page 2, width 1080, scrollX
        // 2000 gives dx 160, negative when moving back.
        int dx = currentPage * getMeasuredWidth() - getScrollX(); // 需要滚动的距离
        scroller.startScroll(this.getScrollX(), this.getScrollY(), dx, 0, 300);
        // invalidate leads to computeScroll, which advances the animation frame by frame.
        invalidate(); // 启动平移动画
    }

    /**
     * Sets the grid shape and marquee state for a mode; a value other than the three modes is
     * still stored in frame but keeps the previous rows and columns. It neither scrolls nor
     * changes currentPage, so callers follow it with setCurrentItem.
     */
    public void setQuaterFrame(int frame) {

        // 更改窗口数值和刷新视频
        this.frame = frame;

        // Single mode shows the marquee on every child; both grid modes hide it.
        if (frame == ENVRViewType.SINGLE.ordinal()) { // 跟新为单格，所有子view显示字幕
            columns = 1;
            rows = 1;

            for (int i = 0; i < getChildCount(); i++) {
                if (getPage(i) != null) {
                    getPage(i).showMarquee();
                }
            }
        } else if (frame == ENVRViewType.QUATER.ordinal()) {// 更新为四格，所有子view隐藏字幕
            columns = 2;
            rows = 2;
            // Only grid modes are recorded, so a double tap in single mode can return to the last
            // grid used.
            lastFrameMode = frame;

            for (int i = 0; i < getChildCount(); i++) {
                if (getPage(i) != null) {
                    getPage(i).hideMarquee();
                }
            }
        } else if (frame == ENVRViewType.NINE.ordinal()) {// 更新为九格，所有子view隐藏字幕
            columns = 3;
            rows = 3;
            lastFrameMode = frame;

            for (int i = 0; i < getChildCount(); i++) {
                if (getPage(i) != null) {
                    getPage(i).hideMarquee();
                }
            }
        }
        // Recomputed after every branch so paging, hit-testing and layout use the new page size.
        framesPerPage = columns * rows;
        requestLayout();

        // Page count is ceil(children / framesPerPage) in grids and the child count in single
        // mode; e.g. 10 children give 3 four-cell pages, 2 nine-cell pages or 10 single pages.
        if (null != listener) {
            listener.onPageCountChanged(frame != ENVRViewType.SINGLE.ordinal() ? (int) Math
                    .ceil(getChildCount() * 1f / framesPerPage) : getChildCount());
        }

    }

    /* 根据当前要显示那个画面，来更新画面格式数 */
    public void setFrameModeAt(int frame, int frame_index) {
        // Grid modes derive the target page from currentPage; single mode uses frame_index as both
        // page and child index, with no clamping.
        int page;
        if (frame == ENVRViewType.NINE.ordinal()) {
            // Finds the nine-cell page holding child currentPage as seen from single mode; e.g.
            // single page 10 gives ceil(11/9) - 1 = 1, the page with children 9 to 17.
            page = (int) (Math.ceil((currentPage + 1) * 1f / 9f) - 1); // 滑动到的页码
            // setQuaterFrame runs first so framesPerPage is already 9 for the index loop;
            // setCurrentItem then scrolls with the current measured width, since requestLayout
            // only schedules a new pass.
            setQuaterFrame(frame);
            setCurrentItem(page);

            if (null != listener) {
                ArrayList old_frames = (ArrayList) showedFrames.clone();

                showedFrames.clear();
                for (int i = 0; i < framesPerPage; i++) {
                    int index = framesPerPage * page + i;

                    if (index < getChildCount()) {
                        showedFrames.add(index);
                    }
                }
                listener.onShowedFramesChanged(old_frames, showedFrames);
            }

        } else if (frame == ENVRViewType.QUATER.ordinal()) {

            // Same lookup for four cells; e.g. single page 5 gives ceil(6/4) - 1 = 1, the page
            // with children 4 to 7.
            page = (int) (Math.ceil((currentPage + 1) * 1f / 4f) - 1); // 滑动到的页码
            setQuaterFrame(frame);
            setCurrentItem(page);

            if (null != listener) {
                ArrayList old_frames = (ArrayList) showedFrames.clone();

                showedFrames.clear();
                for (int i = 0; i < framesPerPage; i++) {
                    int index = framesPerPage * page + i;

                    if (index < getChildCount()) {
                        showedFrames.add(index);
                    }
                }
                listener.onShowedFramesChanged(old_frames, showedFrames);
            }
        } else { // 单格

            page = frame_index;
            setQuaterFrame(frame);
            setCurrentItem(page);

            if (null != listener) {
                ArrayList old_frames = (ArrayList) showedFrames.clone();
                showedFrames.clear();
                showedFrames.add(page);
                listener.onShowedFramesChanged(old_frames, showedFrames);
            }
        }
    }

    /* 根据当前要显示那个画面，来更新画面格式数 */
    public void setFrameMode(int frame) {
        // Same steps as setFrameModeAt, except that single mode opens the currently selected view
        // instead of a given index.
        int page;
        if (frame == ENVRViewType.NINE.ordinal()) {
            page = (int) (Math.ceil((currentPage + 1) * 1f / 9f) - 1); // 滑动到的页码
            setQuaterFrame(frame);
            setCurrentItem(page);

            if (null != listener) {
                ArrayList old_frames = (ArrayList) showedFrames.clone();

                showedFrames.clear();
                for (int i = 0; i < framesPerPage; i++) {
                    int index = framesPerPage * page + i;

                    if (index < getChildCount()) {
                        showedFrames.add(index);
                    }
                }
                listener.onShowedFramesChanged(old_frames, showedFrames);
            }

        } else if (frame == ENVRViewType.QUATER.ordinal()) {

            page = (int) (Math.ceil((currentPage + 1) * 1f / 4f) - 1); // 滑动到的页码
            setQuaterFrame(frame);
            setCurrentItem(page);

            if (null != listener) {
                ArrayList old_frames = (ArrayList) showedFrames.clone();

                showedFrames.clear();
                for (int i = 0; i < framesPerPage; i++) {
                    int index = framesPerPage * page + i;

                    if (index < getChildCount()) {
                        showedFrames.add(index);
                    }
                }
                listener.onShowedFramesChanged(old_frames, showedFrames);
            }
        } else { // 单格
            // The selected cell becomes the full view, and its child index is its single-mode
            // page.
            page = selectedIndex;
            setQuaterFrame(frame);
            setCurrentItem(page);

            if (null != listener) {
                ArrayList old_frames = (ArrayList) showedFrames.clone();
                showedFrames.clear();
                showedFrames.add(page);
                listener.onShowedFramesChanged(old_frames, showedFrames);
            }
        }
    }

    /**
     * Must run before any other method, since every other method uses the scroller, the detector
     * and showedFrames.
     */
    private void init(Context context) {
        framesPerPage = columns * rows;
        showedFrames = new ArrayList();
        scroller = new Scroller(context);
        // The detector only sees events that dispatchTouchEvent passes in; its return values are
        // not used there.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // With no children there is nothing to hit-test or page, so the gesture is
                // ignored.
                if (getChildCount() == 0) {
                    return false;
                }

                int new_index = 0;
                // The left or right half gives column 0 or 1 and the bottom half adds 2; e.g. a
                // bottom-right tap on page 1 gives 4 + 3 = 7.
                if (frame == ENVRViewType.QUATER.ordinal()) { // 四格索引

                    int index = 0;

                    if (e.getX() < getMeasuredWidth() / 2) {
                        index = 0;
                    } else { // 右边两格
                        index = 1;
                    }

                    if (e.getY() < getMeasuredHeight() / 2) {
                        index = index + 0;
                    } else { // 下面两格。
                        index = index + 2;
                    }

                    // Only cells of the visible page can be opened, since the page offset is
                    // currentPage * 4.
                    new_index = currentPage * 4 + index; // 每次都是同页的一格变成单格显示

                    // A blank cell on a partly filled last page maps past the last child, so the
                    // tap is dropped.
                    if (new_index >= getChildCount()) {
                        /* 若大于频道子界面数量，不做任何操作 */
                        return false;
                    }

                    // Saved first because setCurrentItem in single mode sets selectedIndex to
                    // new_index, which would make the comparison below always equal.
                    int old_index = selectedIndex;
                    // 更新为单格显示
                    setQuaterFrame(ENVRViewType.SINGLE.ordinal());
                    setCurrentItem(new_index);

                    if (old_index != new_index) {
                        selectedIndex = new_index;
                        if (null != listener) {
                            listener.onFrameSelected(selectedIndex);
                        }
                    }
                    if (null != listener) {

                        ArrayList old_frames = (ArrayList) showedFrames.clone();
                        showedFrames.clear();
                        showedFrames.add(new_index);
                        listener.onShowedFramesChanged(old_frames, showedFrames);

                    }

                } else if (frame == ENVRViewType.NINE.ordinal()) { // 九格索引

                    // Columns split at width / 3 and 2 * width / 3 with integer division; an X
                    // exactly on a split matches no branch and stays in column 0, e.g. x = 360 at
                    // width 1080.
                    int index = 0;
                    if (e.getX() < getMeasuredWidth() / 3) {// 0
                        index = 0;
                    } else if ((e.getX() > getMeasuredWidth() / 3)
                            && (e.getX() < getMeasuredWidth() * 2 / 3)) {// 1
                        index = 1;
                    } else if (e.getX() > getMeasuredWidth() * 2 / 3) {// 2
                        index = 2;
                    }

                    // Rows add 0, 3 or 6, and a Y exactly on a split likewise adds nothing.
                    if (e.getY() < getMeasuredHeight() / 3) {// 0
                        index = index + 0;
                    } else if ((e.getY() > getMeasuredHeight() / 3)
                            && (e.getY() < getMeasuredHeight() * 2 / 3)) {// 1
                        index = index + 3;
                    } else if (e.getY() > getMeasuredHeight() * 2 / 3) {// 2
                        index = index + 6;
                    }

                    // E.g. the centre cell on page 1 gives 9 + 4 = 13.
                    new_index = currentPage * 9 + index;
                    if (new_index >= getChildCount()) {

                        /* 若大于频道子界面数量，不做任何操作 */
                        return false;
                    }

                    int old_index = selectedIndex;
                    // 更新为单格显示
                    setQuaterFrame(ENVRViewType.SINGLE.ordinal());
                    setCurrentItem(new_index);

                    if (old_index != new_index) {
                        selectedIndex = new_index;
                        if (null != listener) {
                            listener.onFrameSelected(selectedIndex);
                        }
                    }
                    if (null != listener) {
                        ArrayList old_frames = (ArrayList) showedFrames.clone();

                        showedFrames.clear();
                        showedFrames.add(new_index);
                        listener.onShowedFramesChanged(old_frames, showedFrames);
                    }
                } else {

                    // 取需要显示的页码
                    if (lastFrameMode == ENVRViewType.NINE.ordinal()) { // 当前显示的画面的页码计算
                        // Here new_index is a page number, not a child; e.g. single page 10
                        // returns to nine-cell page 1.
                        new_index = (int) (Math.ceil((currentPage + 1) * 1f / 9f) - 1);
                        setQuaterFrame(ENVRViewType.NINE.ordinal()); // 之前的

                    } else {
                        new_index = (int) (Math.ceil((currentPage + 1) * 1f / 4f) - 1);
                        setQuaterFrame(ENVRViewType.QUATER.ordinal()); // 之前的

                    }

                    // Single mode falls here too, so a double tap on a view returns to the last
                    // grid, defaulting to four cells if nine was never recorded.
                    setCurrentItem(new_index);

                    if (null != listener) {
                        ArrayList old_frames = (ArrayList) showedFrames.clone();
                        showedFrames.clear();

                        // 更新显示画面的索引
                        for (int i = 0; i < framesPerPage; i++) {
                            // Same page-to-index mapping as scrollToPage, with the last page
                            // possibly partial.
                            int new_index_index = framesPerPage * new_index + i;

                            if (new_index_index < getChildCount()) {
                                showedFrames.add(new_index_index);
                            }
                        }

                        listener.onShowedFramesChanged(old_frames, showedFrames);
                    }
                }


                // The parent's default result is returned after handling; dispatchTouchEvent
                // ignores it anyway.
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                    float distanceY) {

                if (getChildCount() == 0) {
                    return false;
                }

                // Only one-finger drags scroll the strip, so two-finger gestures go to the
                // children untouched.
                if (e2.getPointerCount() == 1) {

                    // A zoomed single view keeps the strip still; the Y delta passed is
                    // getScrollY(), which stays 0 since every scrollTo here uses Y 0.
                    if (frame == ENVRViewType.SINGLE.ordinal())// 当前为单格显示
                    {
                        /* 缩放时不滑动 */
                        if ((getPage(currentPage) != null) && !(getPage(currentPage).isZoomed())) {
                            scrollBy((int) distanceX, getScrollY());
                        }
                    } else {
                        scrollBy((int) distanceX, getScrollY());
                    }
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {

                if (getChildCount() == 0) {
                    return false;
                }

                // Single tap only moves the selection inside the grid; it never changes mode or
                // page.
                if (frame == ENVRViewType.QUATER.ordinal()) {
                    int index = 0;

                    if (event.getX() < getMeasuredWidth() / 2) {
                        index = 0;
                    } else { // 右边两格
                        index = 1;
                    }

                    if (event.getY() < getMeasuredHeight() / 2) {
                        index = index + 0;
                    } else { // 下面两格。
                        index = index + 2;
                    }

                    int new_index = currentPage * 4 + index;

                    // Taps on blank cells or on the already selected cell produce no callback.
                    if ((new_index < getChildCount()) && (selectedIndex != new_index)) {
                        selectedIndex = new_index;
                        if (null != listener) {
                            listener.onFrameSelected(selectedIndex);
                        }
                    }

                } else if (frame == ENVRViewType.NINE.ordinal()) { // 九格索引
                    int index = 0;
                    if (event.getX() < getMeasuredWidth() / 3) {// 0
                        index = 0;
                    } else if ((event.getX() > getMeasuredWidth() / 3)
                            && (event.getX() < getMeasuredWidth() * 2 / 3)) {// 1
                        index = 1;
                    } else if (event.getX() > getMeasuredWidth() * 2 / 3) {// 2
                        index = 2;
                    }

                    if (event.getY() < getMeasuredHeight() / 3) {// 0
                        index = index + 0;
                    } else if ((event.getY() > getMeasuredHeight() / 3)
                            && (event.getY() < getMeasuredHeight() * 2 / 3)) {// 1
                        index = index + 3;
                    } else if (event.getY() > getMeasuredHeight() * 2 / 3) {// 2
                        index = index + 6;
                    }

                    int new_index = currentPage * 9 + index;

                    if ((new_index < getChildCount()) && (selectedIndex != new_index)) {
                        selectedIndex = new_index;
                        if (null != listener) {
                            listener.onFrameSelected(selectedIndex);
                        }
                    }
                }

                return super.onSingleTapConfirmed(event);
            }

        });
    }

    @Override
    public void computeScroll() {
        // Returns false once the animation ends, which stops the invalidate loop; Y is always
        // forced to 0.
        if (scroller.computeScrollOffset()) {
            this.scrollTo((int) (float) scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the paging logic and the children do.
        gestureDetector.onTouchEvent(ev);
        LogUtil.logDebug("QuaterViewPager", "QuaterViewPager dispatchTouchEvent()");
        // Masking strips the pointer index so ACTION_POINTER_DOWN matches for any finger.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                downX = ev.getX(); // 为滑动做准备
                break;

            case MotionEvent.ACTION_UP:
                // Snapping only happens after a one-finger gesture with children present.
                if (!multiTouch && getChildCount() > 0) {
                    float upX = ev.getX();

                    int page = currentPage;
                    // E.g. width 1080 gives slop 270; down at 800, up at 400 is 400 px left, so
                    // the next page; up at 700 snaps back to currentPage.
                    if (downX - upX > touchSlop) {
                        page++;
                    } else if (upX - downX > touchSlop) {
                        page--;
                    }

                    // 真正执行去滑页面的方法
                    scrollToPage(page);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Cleared only by the next ACTION_DOWN, so the whole gesture counts as
                // multi-touch.
                multiTouch = true;
                break;
        }
        // Children still get the event, but true is always returned so this view keeps the event
        // stream even if no child takes it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /* 设置当前屏幕所要显示哪一页 */
    public void setCurrentItem(int index) {
        // Stops any running snap so computeScroll cannot move the view away from the jump below.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // Jumps with no animation and no clamping, and leaves showedFrames to the caller.
        scrollTo(index * getMeasuredWidth(), 0);
        currentPage = index;
        if (null != listener) {
            listener.onPageSelected(index);
        }
        // In single mode the page is the child, so the selection moves with it.
        if (frame == ENVRViewType.SINGLE.ordinal()) {
            selectedIndex = index;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        // l,t,r,b分别为：相对自身位置，四个参照
        LogUtil.logDebug("QuaterViewPager", "QuaterViewPager onLayout()");
        // Children are placed in one strip whose pages are each one measured width apart.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int left, top, right, bottom;
            // Single mode gives child i the whole of page i, from i * width to (i + 1) * width.
            if (frame == ENVRViewType.SINGLE.ordinal()) {
                left = i * getMeasuredWidth();
                top = 0;
                right = (i + 1) * getMeasuredWidth();
                bottom = getMeasuredHeight();
                LogUtil.logDebug("QuaterViewPager", "SINGLE " + "left:" + left + " top:" + top
                        + " right:" + right + " bottom:" + bottom + " child:" + i);
                view.layout(i * getMeasuredWidth(), 0, (i + 1) * getMeasuredWidth(),
                        getMeasuredHeight());
            } else {
                // i % rows picks the column and (i % framesPerPage) / rows the row; e.g. nine-cell
                // child 13 at width 1080 sits on page 1 at left 1080 + 360, top one cell height
                // down.
                int offset_Width = (i / framesPerPage) * getMeasuredWidth(); // 所在页的起始横坐标
                int row = i % rows; // 几列
                left = offset_Width + view.getMeasuredWidth() * row;
                top = ((i % framesPerPage) / rows) * view.getMeasuredHeight();// 几行
                right = left + view.getMeasuredWidth();
                bottom = top + view.getMeasuredHeight();
                LogUtil.logDebug("QuaterViewPager", "left:" + left + " top:" + top + " right:"
                        + right + " bottom:" + bottom + " child:" + i);
                view.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtil.logDebug("QuaterViewPager", "QuaterViewPager onMeasure()");

        // Only the size part of the width spec is used; the height spec is ignored.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight;

        // A width equal to a full-screen height is taken as full-screen landscape, so the height
        // becomes the screen width instead of 9/16 of the width.
        if (CommonUtils.hasNavigationBar(getContext())) {
            if ((measuredWidth == AppGlobals.displayHeight
                    || measuredWidth == AppGlobals.screenHeight)) {
                measuredHeight = AppGlobals.displayWidth;
            } else {
                measuredHeight = (int) (measuredWidth * aspectRatio);
            }

        } else {
            // Without a navigation bar only the screen size fields are compared.
            if (measuredWidth == AppGlobals.screenHeight) {
                measuredHeight = AppGlobals.screenWidth;
            } else {
                measuredHeight = (int) (measuredWidth * aspectRatio);
            }
        }

        /* 测量每一个子界面 */
        int sub_width = measuredWidth / rows;
        // Children get exact sizes; e.g. 1080 by 607 in nine-cell mode gives 360 by 202 per cell.
        int sub_height = measuredHeight / columns;

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(sub_width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(sub_height, MeasureSpec.EXACTLY));
        }
        // Rounds down to whole cells, e.g. width 1000 in nine-cell mode gives 333 * 3 = 999, so
        // page width and the cells stay aligned.
        setMeasuredDimension(sub_width * rows, sub_height * columns);

        // Taken from the unrounded width, so it is a quarter of the available width.
        touchSlop = measuredWidth / 4;// 滑动过多少像素，相当于滑动一整页
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // w h 是指新的宽高 old指旧的宽高
        LogUtil.logDebug("QuaterViewPager", "QuaterViewPager onSizeChanged()");
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change such as rotation cancels the snap and re-aligns the scroll to currentPage
        // at the new width.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        scrollTo(currentPage * getMeasuredWidth(), 0);
    }

    /**
     * The only constructor, so this view is created with an attribute set, as from XML layouts.
     */
    public QuaterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
