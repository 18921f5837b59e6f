/*
 * Lets the user draw a gesture across a 3x3 grid of dots and reports the result. onTouchEvent
 * sends down, move and up to three handlers: down clears the previous pattern, calls
 * onPatternStart and selects a hit dot; move records the finger position and appends each newly
 * hit dot; up passes selectedDots to onPatternDetected. Each Dot's state, 0 normal, 1 selected or
 * 2 error, decides how drawDots paints it, and setPattern changes those states while clearTask,
 * posted by clearPatternDelayed, later resets the grid. Geometry is recomputed in onMeasure, which
 * rejects a non-square view.
 */
package com.zendevo.zendevo.module.security.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

import util.PatternUtils;

/**
 * 手势密码图案的视图
 */
public class LockPatternView extends View {

    /**
     * 手势图案的显示状态
     */
    public enum DisplayMode {
        /**
         * NORMAL changes no dot and only requests a redraw.
         */
        DEFAULT, NORMAL, ERROR
    }

    /**
     * 手势密码图案的回调方法
     */
    public interface PatternListener {
        // 图案开始
        void onPatternStart();

        // 图案完成
        void onPatternDetected(List pattern);
    }

    private static final double COS_30_DEGREES = Math.cos(Math.toRadians(30));

    private int width;// 设置的宽度
    private int height;// 设置的高度
    private Dot[][] dots = new Dot[3][3];// 计算并记录9个网格点
    private List selectedDots = new ArrayList();// 已选择的网格点的集合
    private int cellWidth;// 每个网格点的宽度
    private int cellHeight;// 每个网格点的高度

    private float touchX;// 触点的X坐标
    private float touchY;// 触点的Y坐标
    private int dotRadius;// 九宫格中圆圈的半径
    private int dotFillRadius;// 选中点中间实心圆的半径
    private int padding = 10;// 图案上下左右预留的间隙
    /**
     * Holds the last non-negative delay passed to clearPatternDelayed, 600 ms until then.
     */
    private long clearPatternDelay = 600L;// 显示完整图案的时间

    private Paint normalPaint;// 常规状态的画笔
    private Paint selectedPaint;// 选中状态的画笔
    private Paint errorPaint;// 错误状态的画笔
    private Path path;// 绘制时连线的路径
    private Matrix matrix;
    private PatternListener listener;
    /**
     * drawing turns true on the first move and completed false on down; the line to the finger is
     * drawn only while both hold, that is between the first move and the up.
     */
    private boolean drawing = false;// 手指是否正在滑动
    private boolean touchDown = false;// 触点是否按下
    private boolean completed = true;// 图案是否完成
    /**
     * While true, setPattern and so the touch handlers request no redraw, and the grid on screen
     * stays as it was; onMeasure still invalidates.
     */
    private boolean stealthMode = false;// 隐私模式，也就是看不到图案的移动的轨迹
    /**
     * Off by default, so selecting a dot vibrates only after setTactileFeedbackEnabled(true).
     */
    private boolean tactileFeedback = false;// 是否震动反馈

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    /**
     * 取消中断的事件
     */
    public void cancelClearTask() {
        // Lets a new gesture stop a pending reset left from a previous error display.
        removeCallbacks(clearTask);
    }

    /**
     * 重置图案的状态
     *
     * @param displayMode 显示状态
     */
    public void setPattern(DisplayMode displayMode) {
        switch (displayMode) {
            case DEFAULT:
                // Resets states and empties selectedDots, the same list object handed to
                // onPatternDetected, so a listener holding it sees it emptied too.
                for (Dot dot : (List<Dot>) selectedDots) {
                    dot.setState(0);
                }
                selectedDots.clear();
                break;

            case NORMAL:

                break;

            case ERROR:
                // Keeps the selection but switches each dot to state 2, so drawDots paints those
                // dots and their lines with errorPaint.
                for (Dot dot : (List<Dot>) selectedDots) {
                    dot.setState(2);
                }
                break;
        }
        invalidateIfVisible();
    }

    /**
     * 设置延时清空图案的时间
     */
    public void clearPatternDelayed(long displayTime) {
        // A negative time keeps the previous delay; for example clearPatternDelayed(-1) right
        // after construction still waits 600 ms.
        if (displayTime >= 0) {
            clearPatternDelay = displayTime;
        }
        // Removing first leaves at most one pending clearTask, so repeated errors restart the wait
        // instead of stacking resets.
        removeCallbacks(clearTask);
        postDelayed(clearTask, clearPatternDelay);
    }

    /**
     * 设置隐私模式
     */
    public void setInStealthMode(boolean inStealthMode) {
        stealthMode = inStealthMode;
    }

    public void setOnPatternListener(PatternListener patternListener) {
        listener = patternListener;
    }

    /**
     * 查找触点(x, y)所在的点，没有则返回null
     */
    private Dot findDotAt(float x, float y) {
        for (int i = 0; i < dots.length; i++) {
            for (int j = 0; j < dots[i].length; j++) {
                Dot dot = dots[i][j];
                // Rows are checked top to bottom and columns left to right, and the first dot
                // PatternUtils.isWithinRadius accepts is returned.
                if (PatternUtils.isWithinRadius(dot.x, dot.y, 80, x, y, dotRadius / 4)) {
                    return dot;
                }
            }
        }
        return null;
    }

    /**
     * 绘制手势密码图案的状态
     */
    private void drawDots(Canvas canvas) {
        // 画常规位置的圈圈，以及被选中状态的实心圈圈
        for (int i = 0; i < dots.length; i++) {
            for (int j = 0; j < dots[i].length; j++) {
                // The shared paint switches to STROKE for the ring and FILL for the centre dot of
                // radius dotFillRadius, so both setStyle calls are needed on every draw.
                if (dots[i][j].getState() == 1) {// 已选
                    selectedPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(dots[i][j].getX(), dots[i][j].getY(), dotRadius, selectedPaint);// 空心
                    selectedPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(dots[i][j].getX(), dots[i][j].getY(), dotFillRadius, selectedPaint);// 实心
                } else if (dots[i][j].getState() == 0) {// 常规
                    canvas.drawCircle(dots[i][j].getX(), dots[i][j].getY(), dotRadius, normalPaint);
                } else if (dots[i][j].getState() == 2) {// 错误
                    errorPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(dots[i][j].getX(), dots[i][j].getY(), dotRadius, errorPaint);// 空心
                    errorPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(dots[i][j].getX(), dots[i][j].getY(), dotFillRadius, errorPaint);// 实心
                }
            }
        }
        // 画每个图案的2个点的连线
        if (selectedDots.size() > 0) {
            // Lines join consecutive selected dots, and each takes its colour from the later dot's
            // state.
            Dot dotA = (Dot) selectedDots.get(0);
            for (int i = 1; i < selectedDots.size(); i++) {
                Dot dotB = (Dot) selectedDots.get(i);
                if (dotB.getState() == 1) {
                    drawConnection(dotA, dotB, canvas, selectedPaint);// 绘制连接线
                } else if (dotB.getState() == 2) {
                    drawConnection(dotA, dotB, canvas, errorPaint);// 绘制错误的连接线
                }
                dotA = dotB;
            }

            // 绘制手指滑动的动态的连接线
            if (drawing) {
                if (!completed) {
                    drawLineToTouch(dotA, canvas, selectedPaint);
                }
            }
        }
    }

    /**
     * 找到两个点中间的点，也就是如果滑动连续了间隔的点会触发这个点
     */
    private Dot findIntermediateDot(Dot dotA, Dot dotB) {
        // Examples: dots (0,0) and (0,2) give (0,1), dots (0,0) and (2,2) give the centre (1,1),
        // and dots (0,0) and (2,1) give null because their columns differ by only 1.
        if (dotA.getRow() == dotB.getRow()) {
            if (Math.abs(dotB.getColumn() - dotA.getColumn()) > 1) {
                return dots[dotA.getRow()][1];
            }
        } else if (dotA.getColumn() == dotB.getColumn()) {
            if (Math.abs(dotB.getRow() - dotA.getRow()) > 1) {
                return dots[1][dotA.getColumn()];
            }
        } else {
            if (Math.abs(dotB.getColumn() - dotA.getColumn()) > 1 &&
                    Math.abs(dotB.getRow() - dotA.getRow()) > 1) {
                return dots[1][1];
            }
        }
        return null;
    }

    /**
     * 更改两个点之间的连线状态
     */
    private void drawConnection(Dot dotA, Dot dotB, Canvas canvas, Paint mPathPaint) {
        Dot dotC = findIntermediateDot(dotA, dotB);
        // When the skipped middle dot is also in the selection, the line is drawn through it as
        // two segments instead of one straight line.
        if (dotC != null && selectedDots.contains(dotC)) {
            drawSegment(dotC, dotA, canvas, mPathPaint);
            drawSegment(dotC, dotB, canvas, mPathPaint);
        } else {
            drawSegment(dotA, dotB, canvas, mPathPaint);
        }
    }

    /**
     * 绘制每个点及其下一个点的连接线段
     */
    private void drawSegment(Dot dotA, Dot dotB, Canvas canvas, Paint mPathPaint) {
        // The local cellWidth is the distance between the two centres; both ends are moved
        // dotRadius along the line so the segment runs ring edge to ring edge, for example centres
        // 100 apart with radius 35 give a line from 35 to 65 along it.
        float cellWidth = PatternUtils.distance(dotA.getX(), dotA.getY(), dotB.getX(), dotB.getY());
        canvas.drawLine(
                dotRadius / cellWidth * (dotB.getX() - dotA.getX()) + dotA.getX(),
                dotRadius / cellWidth * (dotB.getY() - dotA.getY()) + dotA.getY(),
                (cellWidth - dotRadius) / cellWidth * (dotB.getX() - dotA.getX()) + dotA.getX(),
                (cellWidth - dotRadius) / cellWidth * (dotB.getY() - dotA.getY()) + dotA.getY(),
                mPathPaint);
    }

    /**
     * 绘制手指滑动的动态的连接线，从点的圆圈边缘画到触点
     */
    private void drawLineToTouch(Dot dotA, Canvas canvas, Paint mPathPaint) {
        float dotDist = PatternUtils.distance(dotA.getX(), dotA.getY(), touchX, touchY);
        // Inside the ring the start point would lie beyond the finger, so no line is drawn there.
        if (dotDist > dotRadius) {
            canvas.drawLine(dotRadius / dotDist * (touchX - dotA.getX()) + dotA.getX(),
                    dotRadius / dotDist * (touchY - dotA.getY()) + dotA.getY(),
                    touchX, touchY, mPathPaint);
        }
    }

    /**
     * 执行震动动作
     */
    private void vibrate() {
        if (tactileFeedback) {
            // The flags make the feedback ignore the system and view haptic settings.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING |
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
    }

    /**
     * 选择指定的点
     */
    private void selectDot(Dot dot) {
        // A dot already in the selection is not added again, so each dot appears at most once per
        // pattern.
        if (!selectedDots.contains(dot)) {
            dot.setState(1);
            vibrate();// 执行震动
            selectedDots.add(dot);
        }
        setPattern(DisplayMode.NORMAL);
    }

    private void handleTouchMove(float mapedX, float mapedY) {
        drawing = true;
        touchX = mapedX;
        touchY = mapedY;
        Dot hitDot = findDotAt(touchX, touchY);
        if (hitDot != null) {
            selectDot(hitDot);
        }
        // Redraws even when no dot is hit, so the line to the finger follows every move.
        setPattern(DisplayMode.NORMAL);
    }

    private void handleTouchUp() {
        drawing = false;
        completed = true;
        touchDown = false;
        setPattern(DisplayMode.NORMAL);
        if (listener != null) {
            // Passes the live selectedDots list, not a copy.
            listener.onPatternDetected(selectedDots);
        }
    }

    /**
     * 处理按下事件
     */
    private void handleTouchDown(float touchX, float touchY) {
        drawing = false;
        touchDown = true;
        completed = false;
        // The previous pattern, including one still showing as an error, is cleared before the
        // listener hears of the new start.
        setPattern(DisplayMode.DEFAULT);
        if (listener != null) {
            listener.onPatternStart();
        }
        Dot hitDot = findDotAt(touchX, touchY); // Handle pattern dots
        if (hitDot != null) {
            selectDot(hitDot);
        }
    }

    /**
     * 刷新界面
     */
    private void invalidateIfVisible() {
        if (!stealthMode) {
            postInvalidate();
        }
    }

    /**
     * View初始化布局
     */
    private void initLayout() {
        // Runs with width and height still 0, so createDots places the dots at placeholder
        // positions that onMeasure corrects; dots are created only here, and updateDotPositions
        // relies on them existing.
        computeSizes();
        createDots();
        initPaints();
        initPath();
        initMatrix();
    }

    /**
     * 对点的位置进行计算
     */
    private void createDots() {
        int cellOffset = cellWidth / 2;
        int offset = cellWidth + cellOffset - dotRadius;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                dots[i][j] = new Dot(offset * j + dotRadius + padding,
                        offset * i + dotRadius + padding, i, j, i * 3 + j + 1);
            }
        }
    }

    private void computeSizes() {
        // Example with a 300 px square and padding 10: dotRadius = 280 / 4 / 2 = 35, dotFillRadius
        // = 11 and cellWidth = 280 / 3 = 93 after integer division.
        dotRadius = (width - padding * 2) / 4 / 2;
        dotFillRadius = dotRadius / 3;
        cellWidth = (width - padding * 2) / 3;
        cellHeight = (height - padding * 2) / 3;
    }

    /**
     * Init matrix
     */
    private void initMatrix() {
        matrix = new Matrix();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // normal
        normalPaint = new Paint();
        normalPaint.setColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.gesture_unlock_default : R.color.blue_new_light));
        normalPaint.setStrokeWidth(2);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setAntiAlias(true);
        // selected
        selectedPaint = new Paint();
        selectedPaint.setColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.gesture_unlock_orange : R.color.blue_new));
        selectedPaint.setStrokeWidth(3);
        selectedPaint.setAntiAlias(true);
        // error
        errorPaint = new Paint();
        errorPaint.setColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.gesture_unlock_error : R.color.blue_new_error));
        errorPaint.setStrokeWidth(3);
        errorPaint.setAntiAlias(true);
    }

    private void initPath() {
        path = new Path();
    }

    /**
     * 更新网格坐标点
     */
    private void updateDotPositions() {
        int cellOffset = cellWidth / 2;
        // With those numbers cellOffset is 46 and offset 93 + 46 - 35 = 104, so centres fall at
        // 45, 149 and 253 and the last ring ends at 288, inside the 290 px padded edge.
        int offset = cellWidth + cellOffset - dotRadius;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                dots[i][j].setX(offset * j + dotRadius + padding);
                dots[i][j].setY(offset * i + dotRadius + padding);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDots(canvas);// 界面更新
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // Spacing for both axes comes from width alone, so a non-square size is rejected during
        // layout.
        if (width != height) {
            throw new IllegalArgumentException("the width must be equals height");
        }

        computeSizes();
        updateDotPositions();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        // Actions other than down, move and up change nothing, and returning true keeps the rest
        // of the gesture's events coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp();
                break;
        }
        return true;
    }

    /**
     * 设置是否震动，true震动，false不震动
     */
    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        tactileFeedback = tactileFeedbackEnabled;
    }

    /**
     * Keeps row and column beside its pixel position so findIntermediateDot can reason on the grid
     * without coordinates.
     */
    public class Dot {

        private int index;// 点的序号，从1开始递增
        private int row;// 点的行位置（从0开始）
        private int column;// 点的列位置（从0开始）
        private int x;// 点的X位置
        private int y;// 点的Y位置
        private int state = 0;// 点的状态，0为常规，1为已选中，2错误

        public Dot(int x, int y, int row, int column, int index) {
            this.x = x;
            this.y = y;
            this.row = row;
            this.column = column;
            this.index = index;
        }

        public int getColumn() {
            return column;
        }

        public int getIndex() {
            return index;
        }

        public int getRow() {
            return row;
        }

        public int getState() {
            return state;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    /**
     * Created with the view, so clearPatternDelayed can post it at any time; running it equals
     * setPattern(DEFAULT).
     */
    private Runnable clearTask = new Runnable() {

        @Override
        public void run() {
            setPattern(DisplayMode.DEFAULT);
        }
    };

}
