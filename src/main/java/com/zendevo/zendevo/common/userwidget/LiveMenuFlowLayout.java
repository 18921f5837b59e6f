/*
 * Lays out visible children in rows of three equal-width columns, wrapping to a new row when the
 * next child would pass the right padding. onMeasure does all the work: it forces each visible
 * child's layout width to the column width, measures it, and records its bounds in a ChildInfo
 * list. onLayout then applies those bounds unchanged, so it relies on a measure pass having run
 * first. Spacing comes from the CustomFlowLayoutWithWeight styleable and defaults to zero.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zendevo.zendevo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 *
 */
public class LiveMenuFlowLayout extends ViewGroup {

	private int horizontalSpacing;
	private int verticalSpacing;
	/**
	 * Rebuilt on every measure, with one entry per non-GONE child in child order.
	 */
	private List<ChildInfo> children = new ArrayList<ChildInfo>();

	public LiveMenuFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LiveMenuFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		horizontalSpacing = 0;
		verticalSpacing = 0;

		loadAttributes(attrs);
	}

	private void loadAttributes(AttributeSet attrs) {
		Context context = getContext();
		if(attrs != null) {
			// Both spacings are read by styleable index; with no attributes both stay 0.
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.CustomFlowLayoutWithWeight);
			horizontalSpacing = ta.getDimensionPixelSize(0,
					0);
			verticalSpacing = ta.getDimensionPixelSize(1,	0);
			ta.recycle();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int num = children.size();
		for(int i = 0; i < num; i ++) {
			ChildInfo info = children.get(i);
			View child = info.getView();
			child.layout(info.getLeft(), info.getTop(), info.getRight(), info.getBottom());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int paddingLeft = getPaddingLeft();
		final int paddingRight = getPaddingRight();
		final int paddingTop = getPaddingTop();
		final int paddingBottom = getPaddingBottom();

		final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int specHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Three columns share the width left after padding and two gaps; e.g. specWidth 330, no
		// padding and spacing 15 give 100 px each.
		final int childWidth = (specWidth - paddingLeft - paddingRight - horizontalSpacing*2)/3;

		int childHeight;
		int count = getChildCount();
		int left = paddingLeft;
		int top = paddingTop;
		int maxChildHeight = 0;
		ChildInfo info = null;
		int mode;

		// 每次测量重新计算子控件位置
		children.clear();

		for(int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if(child.getVisibility() != View.GONE) {
				LayoutParams params = child.getLayoutParams();
				params.width = childWidth; // 统一child宽度，这样才可以在控件间充满空间
				child.measure(	getChildMeasureSpec(widthMeasureSpec,
						paddingLeft + paddingRight, params.width),
						getChildMeasureSpec(heightMeasureSpec,
								paddingTop + paddingBottom, params.height));

				childHeight = child.getMeasuredHeight();

				// 换行
				if(left + childWidth + horizontalSpacing + paddingRight > specWidth) {
					top += maxChildHeight + verticalSpacing;
					maxChildHeight = 0;
					left = paddingLeft;
				}

				info = new ChildInfo();
				info.setView(child);
				// left equals paddingLeft only for a row's first child, which gets no leading gap;
				// the example yields lefts 0, 115 and 230.
				info.setLeft(left == paddingLeft ? paddingLeft : left + horizontalSpacing);
				left += left == paddingLeft ? childWidth : childWidth + horizontalSpacing;
				info.setTop(top);
				info.setRight(info.getLeft() + childWidth);
				info.setBottom(info.getTop() + childHeight);

				// 计算本行中最高的组件的高度
				maxChildHeight = Math.max(maxChildHeight, childHeight);

				children.add(info);
			}
		}

		mode = MeasureSpec.getMode(heightMeasureSpec);
		int resultHeight = specHeight;
		// Content height is used only for AT_MOST or UNSPECIFIED when at least one child was
		// placed; otherwise the spec size is kept.
		if((mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) &&
				info != null) {
			resultHeight = top + maxChildHeight + paddingBottom;
		}

		setMeasuredDimension(specWidth, resultHeight);
	}

	/**
	 * Bounds computed for one child during measure and applied by onLayout.
	 */
	private static class ChildInfo {
		private int left;
		private int top;
		private int right;
		private int bottom;
		private View view;
		public int getBottom() {
			return bottom;
		}
		public int getLeft() {
			return left;
		}
		public int getRight() {
			return right;
		}
		public int getTop() {
			return top;
		}
		public View getView() {
			return view;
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
