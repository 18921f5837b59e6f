/*
 * Wraps a dialog's content view in a full-screen frame with a half-transparent black scrim behind
 * it and lets the user drag the content downward to close it. A ViewDragHelper moves the content;
 * the scrim fades as the content nears the bottom, and releasing past one third of the travel or
 * flinging fast slides it off and calls the dismiss listener 250 ms later. Touches go to the
 * content first, and a drag is captured only for a clearly downward move when nothing inside can
 * still scroll up. setDraggable switches dragging off so the page handles its own touches.
 */
package app.dialog;

import app.util.StatusBarHelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private View contentView;
    private DismissListener dismissListener;
    private View scrimView;

    private boolean draggable = true; // 默认可拖动

    public interface DismissListener {
        void onDismiss();
    }

    private float downY;
    private float downX;

    public SwipeDismissLayout(Context context, View contentView, DismissListener listener) {
        super(context);
        this.contentView = contentView;
        this.dismissListener = listener;

        // 添加遮罩视图
        scrimView = new View(context);
        scrimView.setBackgroundColor(Color.parseColor("#80000000"));
        addView(scrimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 添加内容视图
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // On API 35 and up the content sits below the real status bar height; earlier versions use
        // a fixed 80 px margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(getContext());
            params.topMargin = statusBarHeight;
        }else {
            params.topMargin = 80;
        }
        addView(contentView, params);

        // 初始化滑动控制
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return draggable && child == SwipeDismissLayout.this.contentView;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                int minTop = getPaddingTop() + ((LayoutParams) contentView.getLayoutParams()).topMargin;
                // Content may move down freely but never above its top margin.
                return Math.max(minTop, top);
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return child == contentView ? getHeight() : 0;
            }
            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // 根据滑动距离改变背景透明度（0 -1）
                int minTop = getPaddingTop() + ((LayoutParams) contentView.getLayoutParams()).topMargin;
                // Example: height 2000, minTop 80, top 1040 gives 1 − 960/1920 = 0.5; the scrim is
                // fully opaque at rest and clear at the bottom.
                float alpha = 1.0f - (float) (top - minTop) / (getHeight() - minTop);
                scrimView.setAlpha(Math.max(0, alpha));
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                int minTop = getPaddingTop() + ((LayoutParams) contentView.getLayoutParams()).topMargin;
                // 如果下滑速度快或滑动超过三分之一，则关闭弹窗
                if (yvel > 1000 || releasedChild.getTop() > minTop + (getHeight() - minTop) / 3) {
                    animateOut();
                } else {
                    // 否则回弹到原位
                    dragHelper.settleCapturedViewAt(0, minTop);
                    invalidate();
                }
            }
        });
    }

    /**
     * Searches the view tree depth first; any descendant that can still scroll toward its top
     * blocks the drag, and a WebView also counts when its scrollY is positive.
     */
    private boolean canChildScrollUp(View child) {
        if (child instanceof WebView) {
            return child.canScrollVertically(-1) || child.getScrollY() > 0;
        } else if (child instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) child;
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (canChildScrollUp(vg.getChildAt(i))) return true;
            }
        }
        return child.canScrollVertically(-1);
    }

    private void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
    @Override
    public void computeScroll() {
        // Advances the settle or slide animation one frame and schedules the next until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // 弹出动画
    public void animateIn() {
        scrimView.setAlpha(0f);
        // Starts one screen height below its resting place and slides in over 300 ms while the
        // scrim fades in.
        contentView.setTranslationY(getResources().getDisplayMetrics().heightPixels);
        contentView.animate()
                .translationY(0)
                .setDuration(300)
                .start();
        scrimView.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
    }

    // 退出动画
    public void animateOut() {
        if (contentView != null) {
            // The dismiss callback fires after a fixed 250 ms, whether or not the slide has
            // finished.
            dragHelper.smoothSlideViewTo(contentView, 0, getHeight());
            invalidate();
            postDelayed(() -> notifyDismiss(), 250);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With dragging off, any drag in progress is cancelled and every touch goes to the
        // content.
        if (!draggable) {
            dragHelper.cancel();
            return false;
        }
        final int action = ev.getActionMasked();
        // 让 dragHelper 跟踪触摸序列
        dragHelper.shouldInterceptTouchEvent(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downX = ev.getX();
            return false; // 先不拦截
        }

        if (action == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            float dx = ev.getX() - downX;

            // 只有明显的向下纵向滑动才尝试捕获
            if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > dragHelper.getTouchSlop() && dy > 0) {
                // 如果子 View 能滚动（向上滚动不一定是拒绝，但下滑时，如果子 View 还能滚回去就不应拖动）
                if (canChildScrollUp(contentView)) {
                    // 子 view 可向上滚动(即还能滚到顶部)，让子 view 处理 -> 不拦截
                    return false;
                }
                // 子 View 已在顶部，捕获内容视图开始拖动
                dragHelper.captureChildView(contentView, ev.getPointerId(0));
                // Once intercepted, the rest of the gesture arrives at onTouchEvent.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps every gesture that reaches this frame, taps on the scrim included.
        return true;
    }

    /**
     * 设置是否允许拖动弹窗（true=可拖动弹窗；false=不拖动，由页面自行滑动）
     **/
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

}
