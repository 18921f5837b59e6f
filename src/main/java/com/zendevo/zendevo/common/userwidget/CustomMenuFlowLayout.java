/*
 * Lays out its visible children as a grid of equal-width cells, filling each row left to right
 * before starting the next. onMeasure computes the cell width, wraps rows, measures each child and
 * records its rectangle in a LayoutItem. onLayout only replays those stored rectangles, so it
 * relies on onMeasure having run for the current children. Spacing and column count come from XML
 * attributes read in the constructor.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zendevo.zendevo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomMenuFlowLayout extends ViewGroup {
    /**
     * Defaults used when no attributes are given; readAttributes can overwrite all three.
     */
    private int columnCount = 2;
    private int horizontalSpacing = 0;

    private List<LayoutItem> menuItems = new ArrayList();
    private int verticalSpacing = 0;

    public CustomMenuFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMenuFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Reads horizontal spacing, vertical spacing and column count from indexes 0, 1 and 2 of the
     * styleable, keeping the current value when one is absent. Without an AttributeSet the
     * defaults remain.
     */
    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFlowLayoutWithWeight);
            this.horizontalSpacing = typedArray.getDimensionPixelSize(0, 0);
            this.verticalSpacing = typedArray.getDimensionPixelSize(1, 0);
            this.columnCount = typedArray.getDimensionPixelSize(2, this.columnCount);
            typedArray.recycle();
        }
    }

    /**
     * Ignores the given bounds: the positions were computed in onMeasure relative to this view and
     * already include padding.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Iterator iterator = this.menuItems.iterator();
        while (true) {
            if (!iterator.hasNext())
                return;
            LayoutItem layoutItem = (LayoutItem) iterator.next();
            layoutItem.getView().layout(layoutItem.getLeft(), layoutItem.getTop(), layoutItem.getRight(), layoutItem.getBottom());
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cleared on every pass because onMeasure may run several times; otherwise stale items
        // from an earlier pass would be laid out again.
        this.menuItems.clear();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Cell width shared by all children. Example: width 1000, padding 20 on each side, two
        // columns and horizontal spacing 40 give (1000 - 40 - 40) / 2 = 460.
        int childWidth = (widthSize - paddingLeft - paddingRight - (-1 + this.columnCount) * this.horizontalSpacing) / this.columnCount;
        int childCount = getChildCount();
        LayoutItem layoutItem = null;
        int currentLeft = paddingLeft;
        int currentTop = paddingTop;
        int rowHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // Gone children get no LayoutItem, so onLayout never positions them.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            LayoutParams layoutParams = child.getLayoutParams();
            // Overwrites the child's own width so the measure spec below becomes exactly
            // childWidth; the child's height request is kept.
            layoutParams.width = childWidth;
            child.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, childWidth), ViewGroup.getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, layoutParams.height));
            int childHeight = child.getMeasuredHeight();
            // start a new row when the child does not fit
            if (currentLeft + childWidth + this.horizontalSpacing + paddingRight > widthSize) {
                // The tallest child of the finished row sets how far the next row moves down.
                currentTop += rowHeight + this.verticalSpacing;
                currentLeft = paddingLeft;
                rowHeight = 0;
            }

            layoutItem = new LayoutItem();
            layoutItem.setView(child);

            // The first cell of a row sits on the padding edge, and later cells add the horizontal
            // spacing. With the numbers above, child one gets left 20 and currentLeft becomes 480.
            // Child two tests 480 + 460 + 40 + 20 = 1000, which is not over 1000, so it stays in
            // the row at left 520. Child three tests 1500 and wraps.
            if (currentLeft == paddingLeft) {
                layoutItem.setLeft(currentLeft);
                currentLeft += childWidth;
            } else {
                layoutItem.setLeft(currentLeft + this.horizontalSpacing);
                currentLeft += childWidth + this.horizontalSpacing;
            }
            layoutItem.setTop(currentTop);
            layoutItem.setRight(childWidth + layoutItem.getLeft());
            layoutItem.setBottom(childHeight + layoutItem.getTop());

            rowHeight = Math.max(rowHeight, childHeight);

            this.menuItems.add(layoutItem);
        }

        // Used to size the view vertically to fit all of its children
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = heightSize; // start with what we already know
        // Integer.MIN_VALUE is AT_MOST and 0 is UNSPECIFIED. In those modes the height ends at the
        // last row's bottom plus the bottom padding. Under EXACTLY, the given size is
        // kept.
        if (Integer.MIN_VALUE == heightMode || 0 == heightMode) {
            // layoutItem is null only when there are no children or every child is gone, and then
            // the offered size is kept. The computed height is not capped at heightSize in AT_MOST
            // mode.
            height = layoutItem == null
                    ? heightSize
                    : currentTop + rowHeight + paddingBottom;
        }

        // The last thing to do in onMeasure is to set the view's measured
        // width and height
        this.setMeasuredDimension(widthSize, height);

    }

    /**
     * Holds a child and the rectangle computed for it in this layout's coordinates; right is left
     * plus the cell width and bottom is top plus the measured height.
     */
    private static class LayoutItem {

        private int bottom;
        private int left;
        private int right;
        private int top;
        private View view;

        public int getBottom() {
            return this.bottom;
        }

        public int getLeft() {
            return this.left;
        }

        public int getRight() {
            return this.right;
        }

        public int getTop() {
            return this.top;
        }

        public View getView() {
            return this.view;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

}
