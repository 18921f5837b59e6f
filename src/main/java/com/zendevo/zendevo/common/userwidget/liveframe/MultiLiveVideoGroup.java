/*
 * Arranges MultiLiveVideoFrame children as horizontal pages one screen wide, each a 2x2 grid, and
 * lets the user swipe between pages or double-tap a frame into a single-frame mode where every
 * frame fills its own page. Touch events pass through onInterceptTouchEvent, which records the
 * scroll start and nearest page, then into a GestureDetector whose handler drags, flings and
 * toggles modes. Snaps are animated by a Scroller that computeScroll drains. Frames report the
 * touched index through TouchCallback into selectedIndex, which the gesture and rate-text code
 * read. initFrames, run on first measure, must precede any touch handling, and onSizeChanged must
 * build cellRects before double-tap or grid layout use them.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;

public class MultiLiveVideoGroup extends ViewGroup implements MultiLiveVideoFrame.TouchCallback {

    /**
     * Optional observer; every notification is null-checked, so leaving it unset only silences
     * page and touch events.
     */
    private LiveVideoExtendsListener extendsListener;

    /**
     * Set in onSizeChanged; one page is screenWidth wide, so page p starts at scroll offset p *
     * screenWidth.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Quadrant size in grid mode, e.g. a 1080x1920 view gives 540x960 cells.
     */
    private int halfWidth;
    private int halfHeight;
    /**
     * Quadrant rectangles of a single page; every later page reuses them by adding a multiple of
     * screenWidth to x.
     */
    private Rect[] cellRects;
    /**
     * Index into frames of the frame last touched, as reported through onTouchDown.
     */
    private int selectedIndex;
    private GestureDetector gestureDetector;
    double aspectRatio = 0.5625;
    /**
     * Children in child order, filled once by initFrames; the index here equals the index each
     * frame was given via setTouchCallback.
     */
    public List frames = new ArrayList<MultiLiveVideoFrame>();
    /**
     * Guards initFrames so repeated measure passes do not append the children to frames again.
     */
    private boolean measured = false;
    /**
     * Set when an intercepted event has two pointers, cleared on the next ACTION_DOWN; while set,
     * fling and scroll do not page.
     */
    public boolean multiTouch;
    private final int pageSize = 4;
    /**
     * Grid mode: index of the visible 4-frame page. Single mode: index of the visible frame, since
     * each page then holds one frame.
     */
    private int currentPage = 0;
    private boolean fullScreen = false;
    /**
     * Grid mode: ceil(cameras / 4) capped at 8; single mode: camera count capped at 32. Holds
     * pageSize until initFrames runs.
     */
    private int pageCount = pageSize;  //页数
    /**
     * Set on ACTION_MOVE so ACTION_UP only snaps after an actual drag.
     */
    private boolean touching;
    /**
     * Frame to focus when leaving single mode; -1 means none. Flings step it left or right, and it
     * is range-checked against the child count before use.
     */
    int exitSingleFrameIndex = -1;
    private Scroller scroller;
    /**
     * Scroll offset captured on down and move; snap animations start from here.
     */
    int scrollStartX = 0;

    @Override
    public void onScaleTextChanged(String mediacodecRate) {
        // Shows the zoom rate as "x" plus the value on the selected frame's loading text.
        LogUtil.logDebug("", "multi getVideoSaleRate:" + mediacodecRate);
        TextView rateText = ((MultiLiveVideoFrame) frames.get(selectedIndex)).loadingText;
        if (rateText != null) {
            rateText.setVisibility(View.VISIBLE);
            rateText.setText("x" + mediacodecRate);
        }
    }

    @Override
    public void onTouchDown(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the given bounds; positions every frame itself. Passing true skips resetting
        // layout params in grid mode.
        layoutWindows(true);
    }

    public MultiLiveVideoGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Drives the animated snap to a page boundary; computeScroll reads its position.
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are inflated by the first measure, so frames can be collected here exactly
        // once.
        if (!measured) {
            initFrames();
            measured = true;
        }
        // Only this group's own size is set; children are sized by the layout() calls in
        // layoutCells and layoutWindows, not by measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screenWidth = w;
        screenHeight = h;
        halfWidth = w / 2;
        halfHeight = h / 2;

        // Rebuilds the 2x2 grid for the new size, then re-scrolls so the current page stays in
        // view.
        layoutCells(4);
        scrollTo(currentPage * screenWidth, 0);
    }

    /**
     * Every child must be a MultiLiveVideoFrame and at least one child must exist, since child 0
     * gets focus and audio.
     */
    public void initFrames() {
        //设置子View，播放窗口
        for (int i = 0; i < getChildCount(); i++) {
            final MultiLiveVideoFrame frame = (MultiLiveVideoFrame) getChildAt(i);
            frame.setTouchCallback(this, i);
            frames.add(frame);
        }
        getChildAt(0).requestFocusFromTouch();
        ((MultiLiveVideoFrame) frames.get(0)).setNeedVisibleAudio(true);
        gestureDetector = new GestureDetector(new GestureHandler());

        // Ceiling division, e.g. 10 cameras gives 10 / 4 + 1 = 3 pages; the cap of 8 matches 32
        // frames at 4 per page.
        pageCount = AppGlobals.cameras.size() / pageSize
                + (AppGlobals.cameras.size() % pageSize > 0 ? 1 : 0);
        if (pageCount > 8) {
            pageCount = 8;
        }
        if (extendsListener != null) {
            extendsListener.onPageStateChange(pageCount);
        }
    }

    /**
     * 手势处理：双击切换单显模式，滑动翻页
     */
    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        // 双击进入或退出单显模式
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtil.logDebug("", "LiveVideoViewGesture..........onDoubleTap:" + selectedIndex);
            // A single cell means there is nothing to zoom into, so the double-tap is ignored.
            if (cellRects.length == 1) {
                return false;
            }
            if (!fullScreen) {
                // Only a connected frame can be taken into single mode.
                if (((MultiLiveVideoFrame) frames.get(selectedIndex)).getIsConnect()) {
                    LogUtil.logInfo("MultiLiveVideoGroup", "++++++++当前窗口双击+++++++++");
                    fullScreen = true;
                    // With fullScreen set, each frame is laid out as its own page, so the frame
                    // index becomes the page index: selecting frame 6 scrolls to 6 * screenWidth +
                    // 1.
                    layoutWindows(false);
                    currentPage = selectedIndex;
                    exitSingleFrameIndex = selectedIndex;
                    scrollTo(currentPage * screenWidth + 1, 0);
                    // Stops any running snap so computeScroll does not move the view back toward
                    // an old page.
                    scroller.abortAnimation();
                    // Single mode has one page per camera, capped at 32 like setVideoData.
                    pageCount = AppGlobals.cameras.size();
                    if (pageCount > 32) {
                        pageCount = 32;
                    }
                    if (extendsListener != null) {
                        LogUtil.logInfo("MultiLiveVideoGroup", "++++++++当前窗口双击+++++++++current_page_count=" + pageCount + " showing_scroll_screen=" + currentPage + " Global.g_camera=" + AppGlobals.cameras.size());
                        extendsListener.onPageStateChange(pageCount);
                        extendsListener.onPageSelected(currentPage);
                    }
                    ((MultiLiveVideoFrame) frames.get(currentPage)).requestFocusFromTouch();
                    ((MultiLiveVideoFrame) frames.get(currentPage)).setFrameScaleable(true);

                    // Every frame except the newly shown one gets restartController; the shown one
                    // gets its audio button.
                    for (int i = 0; i < frames.size(); i++) {
                        if (i != currentPage) {
                            ((MultiLiveVideoFrame) frames.get(i)).restartController();
                        } else {
                            ((MultiLiveVideoFrame) frames.get(i)).showAudioButton();
                        }
                    }
                }
            } else {
                // Leaving single mode maps the frame index back to its grid page, e.g. frame 6
                // becomes page 6 / 4 = 1.
                fullScreen = false;
                layoutWindows(false);
                currentPage = currentPage / pageSize;
                scrollTo(currentPage * screenWidth + 1, 0);
                scroller.abortAnimation();
                // Same ceiling-and-cap page count as initFrames.
                pageCount = AppGlobals.cameras.size()
                        / pageSize + (AppGlobals.cameras.size() % pageSize > 0 ? 1 : 0);
                if (pageCount > 8) {
                    pageCount = 8;
                }
                if (extendsListener != null) {
                    extendsListener.onPageStateChange(pageCount);
                    extendsListener.onPageSelected(currentPage);
                }
                ((MultiLiveVideoFrame) frames.get(selectedIndex)).setFrameScaleable(true);
                // 除了上一次单显页面的其他的不再播放
                for (int i = 0; i < pageSize; i++) {
                    // Slot i of the current grid page, e.g. page 1 covers frames 4 to 7; all of
                    // them except the selected one get restart, audio off, sleep and disconnect.
                    final int realIndex = currentPage * pageSize + i;
                    if (selectedIndex != realIndex) {
                        ((MultiLiveVideoFrame) frames.get(realIndex)).restartController();
                        ((MultiLiveVideoFrame) frames.get(realIndex)).setNeedVisibleAudio(false);
                        ((MultiLiveVideoFrame) frames.get(realIndex)).sleepCamera();
                        ((MultiLiveVideoFrame) frames.get(realIndex)).disconnectCamera();
                    }
                    ((MultiLiveVideoFrame) frames.get(i)).setVisibility(View.VISIBLE);
                    // Frames other than the one single mode was left from have their controller
                    // stopped, provided that index is within the child range.
                    if (realIndex != exitSingleFrameIndex && exitSingleFrameIndex >= 0 && exitSingleFrameIndex < getChildCount()) {
                        LogUtil.logDebug("", "multilive stopAudioPlay rate:" + realIndex);
                        ((MultiLiveVideoFrame) frames.get(realIndex)).stopController();
                    }
                }

                // Runs 200 ms later on the main handler: focuses exitSingleFrameIndex if it is a
                // valid child index, otherwise selectedIndex.
                AppGlobals.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logDebug("", "LiveVideoViewGesture..........onDoubleTap:" + selectedIndex + " exitSingleFrameIndex:" + exitSingleFrameIndex);
                        if (exitSingleFrameIndex != -1
                                && exitSingleFrameIndex >= 0
                                && exitSingleFrameIndex < MultiLiveVideoGroup.this.getChildCount()) {
                            ((MultiLiveVideoFrame) frames.get(exitSingleFrameIndex)).statusText.getText().toString();
                            ((MultiLiveVideoFrame) frames.get(exitSingleFrameIndex)).requestFocusFromTouch();
                        } else {
                            ((MultiLiveVideoFrame) frames.get(selectedIndex)).requestFocusFromTouch();
                        }
                    }
                }, 200);
            }
            // onInterceptTouchEvent returns the detector's result, so returning false here leaves
            // the tap with the child frame.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {

            if (multiTouch) {
                return true;
            }
            int page;
            LogUtil.logDebug("", "LiveVideoViewGesture.......... onFling:" + selectedIndex + " e2.getX() - e1.getX()" + (moveEvent.getX() - downEvent.getX()));
            // Horizontal travel under 50 px either way is not a page fling, e.g. a 30 px move is
            // ignored.
            if (moveEvent.getX() - downEvent.getX() < 50 && moveEvent.getX() - downEvent.getX() > -50) {
                return true;
            }
            if (fullScreen) {
                // A scaleable frame in single mode only shifts exitSingleFrameIndex; the page does
                // not change.
                if (((MultiLiveVideoFrame) frames.get(currentPage)).getFrameScaleable()) {
                    if (downEvent.getX() < moveEvent.getX()) {
                        exitSingleFrameIndex--;
                    } else {
                        exitSingleFrameIndex++;
                    }
                    return true;
                }
            }

            // Finger moving right goes back a page, moving left goes forward; exitSingleFrameIndex
            // follows the same direction.
            if (downEvent.getX() < moveEvent.getX()) {
                page = currentPage - 1;
                exitSingleFrameIndex--;
            } else {
                page = currentPage + 1;
                exitSingleFrameIndex++;
            }

            // Clamps to 0..pageCount-1, e.g. with 3 pages a forward fling on page 2 stays on 2 and
            // only snaps.
            if (page < 0) {
                page = 0;
            } else if (page >= pageCount) {
                page = pageCount - 1;
            }
            if (page != currentPage) {
                // Frames are switched and the listener told only when a listener is set;
                // currentPage changes either way.
                if (extendsListener != null) {
                    if (fullScreen) {
                        // In single mode the page index is the frame index, so the old and new
                        // frames are addressed directly.
                        final int realIndex = currentPage;
                        ((MultiLiveVideoFrame) frames.get(realIndex)).restartController();
                        ((MultiLiveVideoFrame) frames.get(page)).setFrameScaleable(true);
                        ((MultiLiveVideoFrame) frames.get(page)).requestFocusFromTouch();
                        ((MultiLiveVideoFrame) frames.get(page)).sleepCamera();
                        ((MultiLiveVideoFrame) frames.get(page)).disconnectCamera();
                    } else {
                        // Grid mode pairs slot i of the old and new page, e.g. page 1 to 2
                        // restarts frames 4 to 7 and sleeps then disconnects frames 8 to 11.
                        for (int i = 0; i < pageSize; i++) {
                            final int realIndex = currentPage * pageSize + i;
                            final int realNewIndex = page * pageSize + i;
                            ((MultiLiveVideoFrame) frames.get(realIndex)).restartController();
                            ((MultiLiveVideoFrame) frames.get(realNewIndex)).sleepCamera();
                            ((MultiLiveVideoFrame) frames.get(realNewIndex)).disconnectCamera();
                        }
                    }
                    extendsListener.onPageSelected(page);
                }
                currentPage = page;
            }
            // Snaps from scrollStartX to the page's left edge, e.g. width 1080, start 1300, page 2
            // gives dx = 2160 - 1300 = 860.
            scroller.startScroll(scrollStartX, 0, -(scrollStartX - currentPage * getWidth()), 0);
            invalidate(); // 调用computeScroll
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX,
                                float distanceY) {

            if (multiTouch) {
                return false;
            }
            LogUtil.logDebug("", "LiveVideoViewGesture.......... onScroll:dragPosition:" + selectedIndex);
            // Ignores jitter of under 3 px horizontally.
            if (moveEvent.getX() - downEvent.getX() < 3 && moveEvent.getX() - downEvent.getX() > -3) {
                return true;
            }
            if (fullScreen) {
                // A scaleable single-mode frame keeps horizontal drags for itself, so the group
                // does not page.
                if (((MultiLiveVideoFrame) frames.get(currentPage)).getFrameScaleable()) {
                    return false;
                }
            }

            super.onScroll(downEvent, moveEvent, distanceX, distanceY);
            // With 3 pages at width 1080, dragging stops at 0 and at 2160.
            int scrollX = getScrollX();
            // 第一页不能向右
            if ((scrollX <= 0 && distanceX < 0) ||
                    // 最后一页不能向左
                    (scrollX >= getWidth() * (pageCount - 1) && distanceX > 0)) {
                return false;
            }

            // distanceX is previous minus current x, so a finger moving left is positive and
            // scrolls toward the next page.
            scrollBy((int) (distanceX), 0);
            // Returning false keeps the drag from being intercepted; the group scrolls while the
            // child still gets the events.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Two pointers are left to the child frame for pinch handling and skip the gesture
        // detector for this event.
        if (ev.getPointerCount() == 2) {
            multiTouch = true;
            LogUtil.logError("", "===================event.getPointerCount()");
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (extendsListener != null) {
                    extendsListener.onTouchDownEvent();
                }
                // Marks a new gesture: scroll start is recorded and the two-finger flag cleared.
                scrollStartX = getScrollX();
                multiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                LogUtil.logError("ACTION_MOVE", "scrollX=" + getScrollX());
                scrollStartX = getScrollX();
                // Rounds to the nearest page, e.g. width 1080: scrollX 1700 gives (1700 + 540) /
                // 1080 = 2, scrollX 1500 gives 1.
                currentPage = (getScrollX() + getWidth() / 2) / getWidth();
                if (currentPage >= pageCount) {
                    currentPage = pageCount - 1;
                }

                if (currentPage < 0) {
                    currentPage = 0;
                }
                break;
            case MotionEvent.ACTION_UP:

                if (touching) {
                    touching = false;
                    // Snaps back only when the recorded offset is positive and away from the
                    // current page's left edge.
                    if (scrollStartX > 0 && scrollStartX != currentPage * getWidth()) {
                        // Snaps by the distance to the page edge, the same way onFling does.
                        scroller.startScroll(scrollStartX, 0, -(scrollStartX - currentPage * getWidth()), 0);
                        invalidate(); // 调用computeScroll
                    }
                }
                if (extendsListener != null)
                    extendsListener.onTouchCancleEvent();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag clears the flag without snapping.
                touching = false;
                break;
        }

        // The detector's result decides whether this group takes the event away from the child
        // frame.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public void onTouchCancleEvent() {
        View rateText = ((MultiLiveVideoFrame) frames.get(selectedIndex)).loadingText;
        if (rateText != null) {
            rateText.setVisibility(View.GONE);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's next x and posts another redraw until the animation
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            LogUtil.logError("CurrX", "mScroller.getCurrX()=" + scroller.getCurrX());
            postInvalidate();
        }
    }

    /**
     * Acts only on visible frames: the single frame at currentPage, or the four frames of the
     * current grid page.
     */
    public void startPlayback() {
        // 当前正在显示的页面
        if (frames.size() > 0) {
            if (fullScreen) {
                // 全屏模式只处理当前选择的
                ((MultiLiveVideoFrame) frames.get(currentPage)).disconnectCamera();
            } else {
                for (int i = 0; i < pageSize; i++) {
                    final int realIndex = currentPage * pageSize + i;
                    ((MultiLiveVideoFrame) frames.get(realIndex)).disconnectCamera();
                }
            }
        }
    }

    /**
     * Mirrors startPlayback over the same frames; grid frames also get enableLowPowerSleep.
     */
    public void stopPlayback() {
        if (frames.size() > 0) {
            if (fullScreen) {
                ((MultiLiveVideoFrame) frames.get(currentPage)).restartController();
            } else {
                for (int i = 0; i < pageSize; i++) {
                    final int realIndex = currentPage * pageSize + i;
                    ((MultiLiveVideoFrame) frames.get(realIndex)).restartController();
                    ((MultiLiveVideoFrame) frames.get(realIndex)).enableLowPowerSleep();
                }
            }
        }
    }

    // 设置设备数据
    public void setVideoData(List<Camera> data) {
        // Null or empty data is ignored, and nothing happens before initFrames fills frames;
        // frames must hold at least min(size, 32) entries.
        if (data != null && data.size() > 0) {
            int count = data.size();
            // 最多显示32个
            if (count > 32) {
                count = 32;
            }
            if (frames.size() > 0) {
                for (int i = 0; i < count; i++) {
                    // 初始化
                    ((MultiLiveVideoFrame) frames.get(i)).setDeviceData(data.get(i));
                    ((MultiLiveVideoFrame) frames.get(i)).sleepCamera();
                }
            }
        }
    }

    // 普通模式和单显模式下的适配和大小处理
    public void layoutWindows(boolean setLayoutParams) {
        // Grid mode: frame i goes to quadrant i % 4, shifted 2 px plus one screenWidth per
        // completed page, e.g. frame 5 lands in quadrant 1 at offset 2 + screenWidth.
        if (!fullScreen) {
            LogUtil.logInfo("MultiLiveVideoGroup", "+++++++initLayoutLiveVideoWindow+++++++++" + "screen_width：" + screenWidth + "+++++++++screen_height：" + screenHeight);
            final int off = 2;
            int tmpOffX = off;
            for (int i = 0; i < frames.size(); i++) {
                int l = i % 4;
                // cellRects is null until onSizeChanged, so positioning is skipped then but
                // visibility is still set.
                if (cellRects != null) {
                    ((MultiLiveVideoFrame) frames.get(i)).layout(cellRects[l].left + tmpOffX, cellRects[l].top,
                            cellRects[l].right + tmpOffX, cellRects[l].bottom);
                    // Only mode switches (false) reset params, to one quadrant: cellRects[0] right
                    // and bottom equal halfWidth and halfHeight.
                    if (!setLayoutParams)
                        ((MultiLiveVideoFrame) frames.get(i)).setLayoutParams(new ViewGroup.LayoutParams(cellRects[0].right, cellRects[0].bottom));
                }

                if (i != 0 && (i + 1) % 4 == 0) {
                    tmpOffX += screenWidth;
                }
                ((MultiLiveVideoFrame) frames.get(i)).setVisibility(View.VISIBLE);
            }
        } else {
            //单显模式适配
            LogUtil.logInfo("MultiLiveVideoGroup", "++全屏+++++initLayoutLiveVideoWindow事件+++++++++");
            // Single mode: frames below pageCount sit side by side full-screen, frame i at left 2
            // + i * screenWidth; the rest are hidden.
            int l = 0;
            final int off = 2;
            int tmpoffX = off;

            for (int i = 0; i < frames.size(); i++) {
                if (i < pageCount) {
                    ((MultiLiveVideoFrame) frames.get(i)).setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
                    ((MultiLiveVideoFrame) frames.get(i)).layout(l + tmpoffX, off, l + screenWidth + tmpoffX, screenHeight + off);
                    tmpoffX += screenWidth;
                    ((MultiLiveVideoFrame) frames.get(i)).setVisibility(View.VISIBLE);
                } else {
                    ((MultiLiveVideoFrame) frames.get(i)).setVisibility(View.GONE);
                }
            }
        }
    }

    // 更新当前布局
    public void layoutCells(int total) {

        // 只有一个窗口
        if (1 >= total) {
            // One window covering the whole view; any total above 1 builds the four quadrants
            // instead.
            cellRects = new Rect[total];
            cellRects[0] = new Rect(0, 0, screenWidth, screenHeight);
        } else {  // 四个窗口
            cellRects = new Rect[4];
            // 左上的分块
            cellRects[0] = new Rect(0, 0, halfWidth, halfHeight);
            // 右上的分块
            cellRects[1] = new Rect(halfWidth, 0, halfWidth * 2, halfHeight);
            // 左下的分块
            cellRects[2] = new Rect(0, halfHeight, halfWidth, halfHeight * 2);
            // 右下的分块
            cellRects[3] = new Rect(halfWidth, halfHeight, halfWidth * 2, halfHeight * 2);
        }
        // Same page shifting as the grid branch of layoutWindows but without the 2 px offset.
        final int off = 0;
        int tmpOffX = off;
        for (int i = 0; i < frames.size(); i++) {
            int l = i % 4;
            ((MultiLiveVideoFrame) frames.get(i)).layout(cellRects[l].left + tmpOffX, cellRects[l].top,
                    cellRects[l].right + tmpOffX, cellRects[l].bottom);

            ((MultiLiveVideoFrame) frames.get(i)).setLayoutParams(new ViewGroup.LayoutParams(cellRects[0].right, cellRects[0].bottom));
            if (i != 0 && (i + 1) % 4 == 0) {
                tmpOffX += screenWidth;
            }
        }

        // Hides frames beyond the pages in use, e.g. pageCount 3 and total 4 keeps frames 0 to 11
        // visible.
        for (int i = 0; i < frames.size(); i++) {
            if (i < pageCount * total) {
                ((MultiLiveVideoFrame) frames.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((MultiLiveVideoFrame) frames.get(i)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on touch down, on touch release, with the new page count, and with the newly selected
     * page index.
     */
    public interface LiveVideoExtendsListener {
        void onTouchDownEvent();

        void onTouchCancleEvent();

        void onPageStateChange(int state);

        void onPageSelected(int page);
    }

    /**
     * Set before initFrames runs to receive the initial page count.
     */
    public void setLiveVideoExtendsListener(LiveVideoExtendsListener liveVideoExtendsListener) {
        this.extendsListener = liveVideoExtendsListener;
    }

}
