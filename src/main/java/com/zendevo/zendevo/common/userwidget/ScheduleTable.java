/*
 * Draws a weekly schedule as a grid 204dp high: a 73dp left gutter with four time labels, seven
 * day columns under a header row, and filled blocks for the time ranges given for each day.
 * setSchedule copies the ranges into scheduleData and invalidates the view. onDraw then paints
 * grid lines, labels and blocks in that order, so the blocks sit on top. onMeasure derives
 * columnWidth and the scaled label size from the measured width, and both drawing and touch
 * mapping read those values. A tap that goes down and up inside the grid is reported to the
 * listener as a column index.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class ScheduleTable extends View {
	private Rect cellRect;
	private Paint textPaint;
	private Paint selectedPaint;
	private Paint linePaint;
	private int gridLeft;
	private int gridTop;
	private int gridRight;
	private int gridBottom;
	private boolean detectEnabled = true;

	/**
	 * Keyed by day 0..6; each value is an int[] of four-int ranges read by drawScheduleBlocks.
	 */
	private SparseArray scheduleData;
	/**
	 * Height of one half-hour slot is 20dp/6, so 48 slots fill the 160dp between the 44dp and
	 * 204dp lines.
	 */
	private float cellHeight;
	/**
	 * Column width in dp; onMeasure replaces the initial value with (widthDp - 73) / 7.
	 */
	public int columnWidth = 41;
	public int gridRightDp;
	public int screenWidthDp;
	/**
	 * Column width the view would have at full screen width, used as the reference for label
	 * scaling.
	 */
	public int defaultColumnWidth;
	public float baseTextSize;
	public String[] timeLabels = { "06:00 am", "12:00 am", "06:00 pm", "12:00 pm" };
	public String[] dayLabels;
	private float labelTextSize = baseTextSize;

	private OnTableClickListener tableClickListener;
    float touchX;
    float touchY;
    /**
     * touchDown and touchUp record a DOWN and an UP inside the grid; a click is reported only when
     * both are set.
     */
    private boolean touchDown;
    private boolean touchUp;

    public ScheduleTable(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initPaints();
		dayLabels = context.getResources().getStringArray(R.array.schedule_day_label);
	}

    /**
     * Reads src by keys 0..size()-1, so only entries whose keys fall in that range are carried
     * over; the int arrays are stored by reference, not cloned.
     */
    private void copySchedule(SparseArray dest, SparseArray src) {

		for (int dayIndex = 0; dayIndex < src.size(); dayIndex ++) {
			dest.put(dayIndex, (int[]) src.get(dayIndex));
		}
	}

	private float dpToPx(int dp) {
		return dp * getContext().getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Draws five horizontal lines at 44, 84, 124, 164 and 204dp, 40dp (six hours) apart; the first
	 * and last span the full width, the middle three only the 73dp label gutter. The vertical line
	 * marks the gutter's right edge.
	 */
	private void drawGridLines(Canvas canvas) {
        for (int i = 0; i < 5; i ++) {
            int startY = 44 + 40 * i;
            canvas.drawLine(0, (int) dpToPx(startY), i == 0 || i == 4 ? getMeasuredWidth() : (int) dpToPx(73),
                    (int) dpToPx(startY), linePaint);
        }

        canvas.drawLine((int) dpToPx(73), (int) dpToPx(44), (int) dpToPx(73),
                (int) dpToPx(44 + 160), linePaint);
	}
	
	private void drawScheduleBlocks(Canvas canvas) {
		for (int dayIndex = 0; dayIndex < 7; dayIndex ++) {
			int[] dayArray = (int[]) scheduleData.get(dayIndex);

            // each entry holds four values: start hour, start half-hour flag, end hour, end half-hour flag
            for (int hour = 0; hour < 24; hour++) {
				// Skips any group index that starts past the array's end, so a day with two ranges
				// needs only eight ints; a day with no array is skipped entirely.
				if (dayArray == null || dayArray.length <= (hour << 2)) {
					continue;
				}

				// Turns an hour plus its half-hour flag into a slot index: start hour 6 with flag
				// 1 gives 13, so top is 44dp + 13 * 20/6dp, about 87dp.
				int startHalfHourIndex = dayArray[hour << 2] * 2;
				int endHalfHourIndex = dayArray[(hour << 2) + 2] * 2;
				if (dayArray[(hour << 2) + 1] > 0) {
                    startHalfHourIndex ++;
                }

                if (dayArray[(hour << 2) + 3] > 0) {
                    endHalfHourIndex ++;
                }

                // Columns start after the 73dp gutter; day 2 with columnWidth 41 spans 155dp to
                // 196dp.
                int left = (int) dpToPx(73 + columnWidth * dayIndex);
				int top = (int) (dpToPx(44) + cellHeight * startHalfHourIndex);
				int right = (int) dpToPx(73 + columnWidth * (dayIndex + 1));
				int bottom = (int) (dpToPx(44) + cellHeight * endHalfHourIndex);
				cellRect.set(left, top, right, bottom);
				canvas.drawRect(cellRect, selectedPaint);
				// The side lines are drawn over the fill so column borders stay visible inside a
				// block.
				canvas.drawLine(left, top, left, bottom, linePaint);
				canvas.drawLine(right, top, right, bottom, linePaint);
			}
		}
	}
	
	private void drawLabels(Canvas canvas) {
        Rect rect = new Rect();
		textPaint.setTextSize(labelTextSize);
		// Only the first day label is measured, and its width is used to centre all seven labels.
		textPaint.getTextBounds(dayLabels[0], 0, dayLabels[0].length(), rect);
		int i = 0;
		// pxToDp adds 0.5 before the int cast, so this rounds to the nearest dp.
		int textDpWidth = (int) pxToDp(rect.width());
		int textHalfHeightOffset = (int) (pxToDp(rect.height()) / 2);

        int x, y;
		while (i < 7) {
            // Centres the label in column i: with columnWidth 41 and a 21dp label, x is 73 + 10 +
            // 41i dp.
            x = (int) dpToPx(73 + ((columnWidth - textDpWidth) >> 1) + i * columnWidth);
            // The baseline sits half the text height below 22dp, the middle of the 44dp header
            // row.
            y = (int) dpToPx(textHalfHeightOffset + 22);
            canvas.drawText(dayLabels[i], x, y, textPaint);
            i ++;
		}
		
		i = 0;
		while (i < 4) {
            x = (int) dpToPx(15);
            // Time labels sit at 79, 119, 159 and 199dp, each 5dp above one of the lower four grid
            // lines.
            y = (int) dpToPx(39 + (i + 1) * 40);
			canvas.drawText(timeLabels[i], x, y, textPaint);
            i ++;
		}
	}
	
	/**
	 * Runs from the constructor, so any field read here still has its declared or default value;
	 * gridRight is replaced later in onMeasure.
	 */
	private void initPaints() {
        cellRect = new Rect();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(dpToPx(12));
		textPaint.setColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? R.color.common_icon_text_color: R.color.black87p));

		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? R.color.gridline_color: R.color.darkGridline_color));

		scheduleData = new SparseArray();
		gridLeft = (int) dpToPx(73);
		gridTop = (int) dpToPx(44);
		gridRight = (int) dpToPx(gridRightDp);
		gridBottom = (int) dpToPx(204);
        cellHeight = dpToPx(20) / 6;

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
		screenWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
		// Reference column width for a view as wide as the screen; onMeasure scales the labels by
		// the ratio of columnWidth to this value.
		defaultColumnWidth = (screenWidthDp - 73) / 7;
		baseTextSize = textPaint.getTextSize();
	}

	private boolean isInsideTable(float x, float y) {
		// touch point lies within the schedule grid
		return x > gridLeft && y > gridTop && x < gridRight && y < gridBottom;
	}

	/**
	 * Maps x to a column: with density 2, gridLeft is 146px and a 41dp column is 82px, so x = 300
	 * gives (300 - 146) / 82 = 1.
	 */
	private int getColumnIndex(float x, float y) {
		return (int) ((x - gridLeft) / dpToPx(columnWidth));
	}

	private float pxToDp(int px) {
        return ((px / getContext().getResources().getDisplayMetrics().density) + 0.5f);
	}
	
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Replaces the whole schedule and triggers a redraw; any range not in scheduleArray is
	 * cleared.
	 */
	public void setSchedule(SparseArray scheduleArray) {
		scheduleData.clear();
		copySchedule(scheduleData, scheduleArray);
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawGridLines(canvas);
		drawLabels(canvas);
		drawScheduleBlocks(canvas);		
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width is at least 120dp whatever the spec says; height is fixed at 204dp, the bottom
		// grid line.
		int width = Math.max(MeasureSpec.getSize(widthMeasureSpec), (int) dpToPx(120));
		// On a view 360dp wide this is (360 - 73) / 7 = 41.
		columnWidth = (int) ((pxToDp(width) - 73) / 7);
		// Scales the 12dp base text size by the column ratio, so labels shrink when the view is
		// narrower than the screen.
		labelTextSize = baseTextSize * columnWidth / defaultColumnWidth;
		int height = (int) dpToPx(204);
        gridRight = width;
		setMeasuredDimension(width, height);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isInsideTable(event.getX(), event.getY())) {
                touchDown = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// An UP inside the grid stores its position for getColumnIndex. If no matching DOWN
			// was seen, the UP state and coordinates are reset below so that a later DOWN cannot
			// pair with it.
			if (isInsideTable(event.getX(), event.getY())) {
				touchX = event.getX();
				touchY = event.getY();
                touchUp = true;
			}
			if (touchDown) {
				break;
			}

            if (!touchUp) {
				break;
			}

            touchUp = false;
            touchX = -1;
            touchY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel inside the grid drops any pending DOWN/UP pair.
			if (!isInsideTable(event.getX(), event.getY())) {
				break;
			}
            touchDown = false;
            touchUp = false;
			break;
		default:
			break;
		}

        // Clicks are reported only while detection is enabled; after reporting, both flags are
        // cleared so each tap fires once.
        if (touchDown && touchUp && tableClickListener != null && detectEnabled) {
			int columnIndex = getColumnIndex(this.touchX, this.touchY);
			if (columnIndex != -1) {
				tableClickListener.onTableClick(this, columnIndex);
			}
            touchUp = false;
            touchDown = false;
		}

		// Consumes every event, so the view claims DOWN and receives the later events of the
		// gesture.
		return true;
	}

	/**
	 * Besides turning click reporting on or off, greys out the schedule blocks when disabled and
	 * restores the theme colour when enabled.
	 */
	public void setDectedEnable(boolean enabled) {
        detectEnabled = enabled;
		selectedPaint.setColor(Color.parseColor(enabled ? AppGlobals.appSetting.variableColorNor : "#dcdcdc"));
		invalidate();
	}
	
	/**
	 * A null listener is ignored, so an existing listener cannot be removed this way.
	 */
	public void setOnTableClickListener(OnTableClickListener listener) {
		if (listener != null) {
			tableClickListener = listener;
		}
	}

	public interface OnTableClickListener {
		void onTableClick(ScheduleTable scheduleTable, int dayIndex);
	}
}
