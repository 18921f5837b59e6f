/*
 * A ViewGroup that places its visible children in a grid of three equal-width columns, wrapping to
 * a new row when the next cell would not fit. onMeasure clears flowItems, measures each child and
 * stores its rectangle there, and then computes this view's size. onLayout only replays those
 * stored rectangles, so it relies on a preceding onMeasure. Horizontal and vertical spacing come
 * from the FlowLayout styleable.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.List;

public class NVRMenuFlowLayout extends ViewGroup {

	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;

	/**
	 * This list is state shared between passes: it is rebuilt on every onMeasure and read by
	 * onLayout.
	 */
	private List<FlowItem> flowItems;

	public NVRMenuFlowLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NVRMenuFlowLayout(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		flowItems = new ArrayList<FlowItem>();

		readAttributes(attrs);
	}

	/**
	 * 读取flowLayout的属性
	 */
	private void readAttributes(final AttributeSet attrs) {
		Context context = getContext();
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.FlowLayout);

			// Indices 0 and 1 of the FlowLayout styleable array are read as horizontal and
			// vertical spacing, so attribute order in that styleable matters. Each value falls
			// back to 0 when missing.
			horizontalSpacing = typedArray.getDimensionPixelSize(0, 0);
			verticalSpacing = typedArray.getDimensionPixelSize(1, 0);

			typedArray.recycle();
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t,
			final int r, final int b) {
		// The l, t, r and b arguments are ignored, because positions were already computed
		// relative to this view's padding.
		for (FlowItem flowItem : flowItems) {
			View view = flowItem.getView();
			view.layout(flowItem.getLeft(), flowItem.getTop(),
					flowItem.getRight(), flowItem.getBottom());
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// The super call only sets a provisional size, which setMeasuredDimension replaces at the
		// end.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		flowItems.clear();

		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		int itemLeft = paddingLeft;
		int itemTop = paddingTop;

		int itemWidth = 0;
		int maxHeight = 0;

		FlowItem flowItem = null;

		int itemCount = getChildCount();
		// three columns per row
		itemWidth = (widthSpecSize - paddingLeft - paddingRight - 2*horizontalSpacing)/3;

		// Worked example with width 320, padding 10 on each side and spacing 5: itemWidth =
		// (320-20-10)/3 = 96 by integer division. Lefts come out as 10, 111 and 212. The fourth
		// item wraps, because 308+96+5+10 = 419 exceeds 320.
		for (int i = 0; i < itemCount; i++) {
			View view = getChildAt(i);
			// Children that are GONE get no FlowItem and are never laid
			// out.
			if (view.getVisibility() != View.GONE) {
				LayoutParams layoutParams = view.getLayoutParams();

				// This overwrites the child's own layout width. getChildMeasureSpec then turns the
				// non-negative itemWidth into an exact width spec, while the height still follows
				// the child's layout_height.
				layoutParams.width = itemWidth;
				view.measure(
						ViewGroup.getChildMeasureSpec(widthMeasureSpec,
								paddingLeft + paddingRight, itemWidth),
						ViewGroup.getChildMeasureSpec(heightMeasureSpec,
								paddingTop + paddingBottom, layoutParams.height));

				int itemHeight = view.getMeasuredHeight();

				// The test adds horizontalSpacing even for a row's first item. A row starts at
				// padding, and later items add spacing before themselves.
				if (itemLeft + itemWidth + horizontalSpacing + paddingRight > widthSpecSize ) {
					itemLeft = paddingLeft;
					itemTop += maxHeight + verticalSpacing;

					maxHeight = 0;
				}

				flowItem = new FlowItem();
				flowItem.setView(view);

				flowItem.setLeft(itemLeft == paddingLeft ? itemLeft : itemLeft
						+ horizontalSpacing);
				itemLeft += itemLeft == paddingLeft ? itemWidth : horizontalSpacing
						+ itemWidth;

				flowItem.setTop(itemTop);
				flowItem.setRight(flowItem.getLeft() + itemWidth);
				flowItem.setBottom(flowItem.getTop() + itemHeight);

				// maxHeight is the tallest item in the current row. It offsets the next row's top
				// and sets the wrap_content height.
				maxHeight = Math.max(maxHeight, itemHeight);

				flowItems.add(flowItem);
			}
		}

		int heightSpecSize2 = 0;

		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// For EXACTLY, or when no child is visible, the spec height is kept. Otherwise the height
		// ends at the bottom of the last row's tallest item plus bottom padding.
		if (mode != MeasureSpec.AT_MOST && mode != MeasureSpec.UNSPECIFIED
				|| flowItem == null) {
			heightSpecSize2 = heightSpecSize;
		} else {
			heightSpecSize2 = itemTop + maxHeight + paddingBottom;
		}

		// Width is always the spec size, even under AT_MOST.
		setMeasuredDimension(widthSpecSize, heightSpecSize2);
	}

	/**
	 * Holds one child and the rectangle onMeasure assigned it, in this view's coordinates.
	 */
	private static class FlowItem {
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

		public void setBottom(final int value) {
			this.bottom = value;
		}

		public void setLeft(final int value) {
			this.left = value;
		}

		public void setRight(final int value) {
			this.right = value;
		}

		public void setTop(final int value) {
			this.top = value;
		}

		public void setView(final View view) {
			this.view = view;
		}
	}
}
