/*
 * Draws a small 3x3 preview of a gesture pattern: unselected cells as outlines, selected ones
 * filled, and straight lines joining the selected cells in list order. setIndicator marks the
 * cells whose index matches a LockPatternView.Dot index and appends them to selectedCells, while
 * reset returns every cell to state 0 and empties the list; both request a redraw. The constructor
 * computes sizes while width is still 0, so onMeasure recomputes them and moves the cells, and it
 * throws unless the measured view is square.
 */
package com.zendevo.zendevo.module.security.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

import java.util.ArrayList;
import java.util.List;

public class LockPatternIndicator extends View {

    /**
     * Zero until onMeasure, so the sizes and positions set in the constructor are placeholders.
     */
    private int width;// 设置的宽度
    private int height;// 设置的高度
    /**
     * Indices run 1 to 9 in row-major order; for example row 1, column 2 gets 1 * 3 + 2 + 1 = 6.
     */
    private Cell[][] cells = new Cell[3][3];// 计算并记录9个网格点
    private List selectedCells = new ArrayList();// 已选择的网格点的集合
    private int cellWidth;// 每个网格点的宽度
    private int cellHeight;// 每个网格点的高度
    private int dotRadius;// 九宫格中小圆点的半径
    private int padding = 2;// 图案上下左右预留的间隙
    /**
     * Reset to zero at the start of each drawPattern pass, so no line joins a cell from an earlier
     * frame.
     */
    private float lastX = 0f;// 上次画线位置X
    private float lastY = 0f; // 上次画线位置Y

    private Paint normalPaint;// 常规状态的画笔
    private Paint fillPaint;// 已选状态的实心圆的画笔
    private Paint linePaint;// 选中的网格点之间的线的画笔

    public LockPatternIndicator(Context cntxt, AttributeSet attr) {
        this(cntxt, attr, 0);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
       initialize();
    }

    /**
     * 绘制手势密码的界面
     */
    private void drawPattern(Canvas canvas) {
        // 画常规位置的圈圈，以及被选中状态的实心圈圈
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                // Only states 0 and 1 are drawn; any other value leaves that cell blank.
                if (cells[i][j].getState() == 0) {// 常规状态
                    canvas.drawCircle(cells[i][j].getX(), cells[i][j].getY(), dotRadius, normalPaint);
                } else if (cells[i][j].getState() == 1) {// 已选状态
                    canvas.drawCircle(cells[i][j].getX(), cells[i][j].getY(), dotRadius, fillPaint);// 实心
                }
            }
        }

        // 画连线
        lastX = 0f;
        lastY = 0f;
        for (Cell cell : (List<Cell>) selectedCells) {
            // Zero stands for no previous point, so the first selected cell only sets where the
            // next line starts.
            if (lastX > 0 && lastY > 0) {
                canvas.drawLine(lastX, lastY, cell.getX(), cell.getY(), linePaint);
            }
            lastX = cell.getX();
            lastY = cell.getY();
        }
    }

    /**
     * 初始化
     */
    private void initialize() {
        computeSizes();
        initPaints();
        initCells();
    }

    /**
     * Initialize the cells to their positions.
     */
    private void initCells() {
        int cellOffset = cellWidth / 2;
        int offset = cellWidth + cellOffset - dotRadius;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cells[i][j] = new Cell(offset * j + dotRadius + padding,
                        offset * i + dotRadius + padding, i * 3 + j + 1);
            }
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // normal
        normalPaint = new Paint();
        normalPaint.setColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? R.color.gesture_unlock_default
                        : R.color.blue_new_light));
        normalPaint.setStrokeWidth(3f);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setAntiAlias(true);

        // fill
        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? R.color.gesture_unlock_orange
                        : R.color.blue_new));
        fillPaint.setStrokeWidth(3f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // line
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? R.color.gesture_unlock_orange
                        : R.color.blue_new));
        linePaint.setStrokeWidth(3f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

    }

    /**
     * Compute size.
     */
    private void computeSizes() {
        // Example with a 120 px square: dotRadius = 116 / 4 / 2 = 14 and cellWidth = 116 / 3 = 38
        // after integer division; cellHeight is computed the same way from height.
        dotRadius = (width - padding * 2) / 4 / 2;
        cellHeight = (height - padding * 2) / 3;
        cellWidth = (width - padding * 2) / 3;
    }

    /**
     * 更新网格坐标点
     */
    private void updateCellPositions() {
        int cellOffset = cellWidth / 2;
        // With those numbers cellOffset is 19 and offset 38 + 19 - 14 = 43, so centres fall at 16,
        // 59 and 102 and the last circle ends at 116, inside the 120 px view.
        int offset = cellWidth + cellOffset - dotRadius;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cells[i][j].setX(offset * j + dotRadius + padding);
                cells[i][j].setY(offset * i + dotRadius + padding);
            }
        }
    }

    /**
     * 重置图案的状态
     */
    public void reset() {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j].setState(0);
            }
        }
        selectedCells.clear();
        lastX = 0f;
        lastY = 0f;
        postInvalidate();
    }

    /**
     * 设置指定的手势图案的指示
     */
    public void setIndicator(List<LockPatternView.Dot> indicator) {
        // Cells are appended in the order of the given dots, which fixes the order of the drawn
        // lines; a repeated index appends the same cell again.
        selectedCells.clear();
        for (LockPatternView.Dot dot : indicator) {
            for (int i = 0; i < cells.length; i++) {
                for (int j = 0; j < cells[i].length; j++) {
                    if (dot.getIndex() == cells[i][j].getIndex()) {
                        cells[i][j].setState(1);
                        selectedCells.add(cells[i][j]);
                    }
                }
            }
        }
        // postInvalidate rather than invalidate, so this may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPattern(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // Grid spacing for both axes comes from width alone, so a non-square size is rejected here
        // during layout.
        if (width != height) {
            throw new IllegalArgumentException("the width must be equals height");
        }

        // Sizes must be recomputed before positions, since updateCellPositions reads the new
        // dotRadius and cellWidth.
        computeSizes();
        updateCellPositions();
        invalidate();
    }

    /**
     * Holds one grid point; its index is fixed at creation while x and y are rewritten on each
     * measure.
     */
    public class Cell {

        private int index;// 网格点的序号，从1开始递增
        private int x;// 网格点的X位置
        private int y;// 网格点的Y位置
        private int state = 0;// 网格点的状态，0为常规，1为已选中

        public Cell(int x, int y, int index) {
            this.x = x;
            this.y = y;
            this.index = index;
        }

        public int getIndex() {
            return index;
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
}
