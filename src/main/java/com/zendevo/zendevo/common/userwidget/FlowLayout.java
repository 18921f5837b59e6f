/*
 * Arranges children left to right and wraps to a new row when the next child no longer fits the
 * width, or stacks one child per row when single-line mode is on. onMeasure computes every child's
 * left and top into two parallel lists, and onLayout places children from those lists, so layout
 * always depends on the latest measure pass. CheckBox children are registered during measuring,
 * and their clicks act as a single-choice group that reports the chosen id to
 * OnCheckChangeListener. addItems and addDeviceItems rebuild the children, giving each one an id
 * equal to its list index.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FlowLayout extends ViewGroup implements View.OnClickListener {

    /**
     * Row spacing used when the attribute is missing.
     */
    private final int defaultRowSpace = 30;
    /**
     * Indexed by child position, one entry per child; filled in onMeasure and read in onLayout.
     */
    private ArrayList childLefts = new ArrayList();
    private ArrayList childTops = new ArrayList();
    /**
     * Maps view id to CheckBox and is rebuilt on each measure; for items added by addItems or
     * addDeviceItems, the id is the list index.
     */
    private HashMap checkBoxes = new HashMap();
    private OnCheckChangeListener onCheckChangeListener;
    private int rowSpace = 30;
    private boolean singleLinePerChild = false;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    /**
     * Reads the boolean at index 3 into singleLinePerChild and the pixel size at index 2 into
     * rowSpace; with no attrs, both keep their field defaults.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        if (null == attrs)
            return;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyle, 0);
        singleLinePerChild = a.getBoolean(3, false);
        rowSpace = a.getDimensionPixelSize(2, defaultRowSpace);
        a.recycle();
    }

    /**
     * Stacks visible children at the left padding, with rowSpace only between them. Example: top
     * and bottom padding 10, two children 40 high, no margins, rowSpace 30: the first child's top
     * is 10 and rowTop becomes 50, the second's top is 80 and rowTop becomes 120, so the measured
     * height is 130.
     */
    private void layoutSingleLine(int count, int parentWidth) {
        int rowTop = getPaddingTop();// 计算当前子View所在行的纵坐标
        boolean isFirst = true;
        MarginLayoutParams childLayoutParams;

        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);// 获取子View
            // A GONE child still gets a list entry so the lists stay aligned with child indexes,
            // but it adds no height and is not registered.
            if (View.GONE == childView.getVisibility()) {
                this.childLefts.add(getPaddingLeft());
                this.childTops.add(rowTop);
            } else {
                registerCheckBox(childView);
                childLayoutParams = (MarginLayoutParams) childView.getLayoutParams();

                if (!isFirst)
                    rowTop += rowSpace;

                rowTop += childLayoutParams.topMargin;

                this.childLefts.add(getPaddingLeft());
                this.childTops.add(rowTop);

                rowTop += childView.getMeasuredHeight() + childLayoutParams.bottomMargin;
                isFirst = false;
            }
        }

        this.setMeasuredDimension(parentWidth, rowTop + getPaddingBottom());
    }

    /**
     * 注册CheckBox子项的点击监听器
     *
     * @param childView
     */
    private void registerCheckBox(View childView) {
        // Replacing the click listener here means any listener set elsewhere on the CheckBox is
        // overwritten at each measure.
        if (childView instanceof CheckBox) {
            View child = childView;
            child.setOnClickListener(this);
            // A later child with the same id overwrites the earlier entry, so ids should be
            // unique.
            this.checkBoxes.put(childView.getId(), (CheckBox) childView);
        }
    }

    public void addItems(List<String> items) {
        this.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            VariableCheckBox2 itemCheckBox = new VariableCheckBox2(getContext());
            itemCheckBox.setHeight(CommonUtils.dpToPx(getContext(), 30));
            itemCheckBox.setBackgroundResource(R.drawable.variable_item_check_bg);
            itemCheckBox.setButtonDrawable(null);
            itemCheckBox.setText(items.get(i));
            // The id equals the list index and is the key that onClick, setPositionChecked and the
            // listener's position use.
            itemCheckBox.setId(i);
            itemCheckBox.setTextColor(R.drawable.variable_class_cbx_selector);

            MarginLayoutParams layoutParams = (MarginLayoutParams) generateDefaultLayoutParams();
            layoutParams.leftMargin = CommonUtils.dpToPx(getContext(), 15);
            itemCheckBox.setLayoutParams(layoutParams);

            itemCheckBox.setPadding(CommonUtils.dpToPx(getContext(), 10), 0, CommonUtils.dpToPx(getContext(), 10), 0);
            this.addView(itemCheckBox);

            itemCheckBox.applyStyle(null);
        }
    }

    public void addDeviceItems(List<String> items, List<Camera> deviceItems) {
        this.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            VariableCheckBox3 itemCheckBox = new VariableCheckBox3(getContext());
            itemCheckBox.setHeight(CommonUtils.dpToPx(getContext(), 30));
            itemCheckBox.setButtonDrawable(null);
            itemCheckBox.setText(items.get(i));
            itemCheckBox.setId(i);
            // An item whose text equals a device name is disabled; a null device list leaves every
            // item enabled.
            if (deviceItems != null) {
                for (Device device : deviceItems) {
                    if (items.get(i).equals(device.getDeviceName())) {
                        itemCheckBox.setEnabled(false);
                        break;
                    }
                }
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) generateDefaultLayoutParams();
            layoutParams.leftMargin = CommonUtils.dpToPx(getContext(), 15);
            itemCheckBox.setLayoutParams(layoutParams);

            itemCheckBox.setPadding(CommonUtils.dpToPx(getContext(), 10), 0, CommonUtils.dpToPx(getContext(), 10), 0);
            this.addView(itemCheckBox);

            // Calling applyStyle again after setEnabled is what gives disabled items their fixed
            // text colour; the constructor's call ran while the box was still enabled.
            itemCheckBox.applyStyle(null);
        }
    }

    /**
     * onMeasure casts every child's params to MarginLayoutParams, so these overrides keep that
     * cast valid for children added in code or from XML.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onClick(View self) {
        Set<Integer> positionSet = this.checkBoxes.keySet();
        // The CheckBox has already toggled itself when this listener runs, so unchecked here means
        // the checked box was tapped; it is checked again and nothing is reported.
        if (!((CheckBox) this.checkBoxes.get(self.getId())).isChecked()) {// 当点击选中的CheckBox时，它仍旧是被选中的状态
            ((CheckBox) this.checkBoxes.get(self.getId())).setChecked(true);
            return;
        }
        // Otherwise every other registered box is cleared, and the listener is called once, with
        // the clicked id.
        for (int position : positionSet) {
            CheckBox itemCheckBox = (CheckBox) this.checkBoxes.get(position);
            if (position != self.getId()) {
                itemCheckBox.setChecked(false);
            } else if (null != this.onCheckChangeListener) {
                this.onCheckChangeListener.onCheckChanged(self, position);
            }
        }
    }

    /**
     * 进行对子View的布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);
            // 对子View进行布局
            if (childLefts.size() > i && childLefts.size() > i) {
                // Margins are already included in the recorded left and top, so right and bottom
                // add only the measured size.
                childView.layout((Integer) childLefts.get(i), (Integer) childTops.get(i), (Integer) childLefts.get(i) + childView.getMeasuredWidth(), (Integer) childTops.get(i) + childView.getMeasuredHeight());
            }
        }
    }

    /**
     * 测量所有子View的尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.getChildCount();// 获取该布局内部所有子View的数量
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);// 获取Parent容器的可用宽度
        int totalHeight = 0;

        // Children are measured first because their measured sizes are read below.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        this.childLefts.clear();
        this.childTops.clear();
        // The map is rebuilt so removed children do not stay registered.
        this.checkBoxes.clear();// 添加一个清除功能

        if (this.singleLinePerChild) {
            this.layoutSingleLine(count, parentWidth);
            return;
        }

        if (count > 0) {
            // In wrapping mode, rows start at 0 and the top and bottom padding are not added to
            // the height.
            int rowTop = 0;// 计算当前子View所在行的纵坐标
            int rowWidth = 0;// 换行判定时用到的变量：当前行已占用的宽度
            int nextLeft = 0;
            for (int i = 0; i < count; i++) {
                View childView = this.getChildAt(i);// 获取子View
                registerCheckBox(childView);// 若子View是CheckBox，则注册点击监听器

                MarginLayoutParams childLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
                int childHeight = childLayoutParams.topMargin + childView.getMeasuredHeight() + childLayoutParams.bottomMargin;// 考虑Margin后子View的真实高度
                int childLeft;

                // The first child always starts a row. Example: width 300, no padding, children
                // 100 wide with left margin 15: the first gets left 0 and rowWidth 115; the second
                // fits (230 ≤ 300) and gets left 115; the third would need 345, so it wraps to
                // left 0.
                if (0 != i && rowWidth + childView.getMeasuredWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin <= parentWidth) {
                    childLeft = nextLeft + childLayoutParams.leftMargin;
                } else {// 换行
                    childLeft = getPaddingLeft();
                    // Only the first child of each row adds its height, margins included, to
                    // totalHeight.
                    totalHeight += childHeight;
                    rowWidth = getPaddingLeft() + getPaddingRight();

                    if (0 != i) {
                        // The next row's top advances by this child's height, top margin and
                        // rowSpace; with equal-height children, this equals the height of the row
                        // above.
                        rowTop += childView.getMeasuredHeight() + childLayoutParams.topMargin + this.rowSpace;// 设置标准间距
                        totalHeight += this.rowSpace;
                    }
                }
                childLefts.add(childLeft);// 记录每一个子View的left值
                childTops.add(rowTop);// 记录某一个子view的top值
                rowWidth += childView.getMeasuredWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
                // The right edge plus the right margin; the next child adds its own left margin to
                // this.
                nextLeft = childLeft + childView.getMeasuredWidth() + childLayoutParams.rightMargin;// 给下一个子View进行childLeft赋值
            }
        }
        // The width is the full available width in both modes; the height is the sum of the rows.
        this.setMeasuredDimension(parentWidth, totalHeight);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener l) {
        this.onCheckChangeListener = l;
    }

    /**
     * Has an effect only after a measure pass has filled the map; it neither clears the other
     * boxes nor calls the listener.
     */
    public void setPositionChecked(int position) {
        if (this.checkBoxes.get(position) != null)
            ((CheckBox) this.checkBoxes.get(position)).setChecked(true);
    }

    /**
     * A relayout is requested only when the value actually changes.
     */
    public void setRowSpace(int rowSpace) {
        if (this.rowSpace != rowSpace) {
            this.rowSpace = rowSpace;
            this.requestLayout();
        }
    }

    public void setSingleLinePerChild(boolean bSingle) {
        if (this.singleLinePerChild != bSingle) {
            this.singleLinePerChild = bSingle;
            this.requestLayout();
        }
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    /**
     * 点击事件接口
     *
     */
    public interface OnCheckChangeListener {

        /**
         * position is the clicked view's id.
         */
        void onCheckChanged(View self, int position);
    }

}
