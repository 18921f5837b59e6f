/*
 * Draws a rounded track with a rounded highlight that covers slot count out of totalCount equal
 * slots across the view's width. Colours come from XML attributes, with defaults taken from the
 * theme. The slot edges depend on viewWidth, which is known only after layout, so onLayout,
 * setProgress and setTotalCount each recompute them from the current count, total and width.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class SliderView extends View {
	private int count;
	private int totalCount;
	
	private int progressLeft;
	private int progressRight;
	
	private int viewWidth;
	private int viewHeight;
	
	private int backgroundColor;
	private int progressColor;
	
	private Paint paint;
	
	private RectF backgroundRect;
	private RectF progressRect;

	public SliderView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void initPaintAndRects() {
		paint = new Paint();
		backgroundRect = new RectF();
		progressRect = new RectF();
	}
	
	private void readAttributes(AttributeSet attributes, Context context) {
		// Without attributes no colours are read; only the paint and rects are created.
		if (attributes == null) {
			initPaintAndRects();
			return;
		}
		
		TypedArray typedArray = getContext().obtainStyledAttributes(attributes, R.styleable.SliderView);
		// Attribute index 0 is the track colour and index 1 the highlight colour; each falls back
		// to the theme value when it is not set.
		backgroundColor = typedArray.getColor(0,
                context.getResources().getColor(
                        AppGlobals.appSetting.themeStyle == 0 ? R.color.common_line_bg: R.color.darkLine_bg));
		progressColor = typedArray.getColor(1,
                Color.parseColor(AppGlobals.appSetting.variableColorNor));
		typedArray.recycle();
		
		initPaintAndRects();
	}

    public void setProgress(int totalCount, int count) {
		this.totalCount = totalCount;
		this.count = count;

		// Example: a 300px view with totalCount 5 and count 2 gives 60px slots, so the highlight
		// spans 120 to 180px. Before the first layout viewWidth is 0, so the highlight stays empty
		// until onLayout recomputes it.
		float width = (float) viewWidth / (float) totalCount;
		progressLeft = (int) (count * width);
		progressRight = (int) (progressLeft + width);

        invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setColor(backgroundColor);
		backgroundRect.set(0, 0, viewWidth, viewHeight);
		canvas.drawRoundRect(backgroundRect, 10f, 10f, paint);
		progressRect.set(progressLeft, 0, progressRight, viewHeight);
		paint.setColor(progressColor);
		canvas.drawRoundRect(progressRect, 10f, 10f, paint);
	}
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Layout is the first point where the real size is known, so the slot bounds are rebuilt
		// here for any progress set earlier.
		viewWidth = getWidth();
		viewHeight = getHeight();
		
		float width = (float) viewWidth / (float) totalCount;
		progressLeft = (int) (count * width);
		progressRight = (int) (progressLeft + width);
	}
	
	/**
	 * Keeps the current count and recomputes only the slot size for the new total.
	 */
	public void setTotalCount(int count) {
		totalCount = count;
		float width = (float) viewWidth / (float) count;
		progressLeft = (int) (this.count * width);
		progressRight = (int) (progressLeft + width);
		invalidate();
		
	}
	
	public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		readAttributes(attrs, context);
	}
}
