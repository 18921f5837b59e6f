package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import app.util.DensityUtils;

/**
 * Lays out radio buttons in a grid of columnCount per row, with verticalSpacing between rows.
 */
public class WrapableRadioGroup extends RadioGroup {

	private int columnCount = 3;
	private int verticalSpacing;

	public WrapableRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		verticalSpacing = DensityUtils.dpToPx(context, 32);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each column gets a third of the width inside the padding.
		int w = (r - l - getPaddingLeft() - getPaddingRight()) / 3;

		int count = getChildCount();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			// Every columnCount-th child starts a new row, moved down by that child's own height
			// plus the spacing.
			if (i > 0 && i % columnCount == 0) {
				left = getPaddingLeft();
				top += child.getMeasuredHeight() + verticalSpacing;
			}

			int cl = left + lp.leftMargin;
			int ct = top + lp.topMargin;
			child.layout(cl, ct, cl + child.getMeasuredWidth(),
					ct + child.getMeasuredHeight());

			left += lp.leftMargin + w + lp.rightMargin;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// Rounds children / columns up to a whole number. For example, 7 buttons give 2 and a
		// third, which becomes 3 rows.
		int rowCount = (getChildCount() + columnCount - 1) / columnCount;
		int measuredHeight;
		// Any non-empty grid computes its height, taking the first child's height for every
		// row; an empty group takes the parent's size.
		if (rowCount > 0) {
			measuredHeight = rowCount * getChildAt(0).getMeasuredHeight()
					+ (rowCount - 1) * verticalSpacing
					+ getPaddingTop() + getPaddingBottom();
		} else {
			measuredHeight = heightSpecSize;
		}
		setMeasuredDimension(widthSpecSize, measuredHeight);
	}
}
