/*
 * Draws a weekly recording timetable, seven day columns (Monday first) by 24 hour rows, and lets
 * the user drag out a rectangle of cells to fill with the current RecordingMode. A band of width
 * margin on the left and top holds the labels. onSizeChanged sizes the cells from the remaining
 * area, and onDraw paints the labels, then the cell fills, then the grid lines on top. The grid is
 * exchanged with callers as seven longs, two bits per hour, through getRecordingSchedule and
 * setRecordingSchedule.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

import app.util.CommonUtils;

/**
 * 时间选择控件
 *
 */

public class TimeTableView extends View {

    private float cellHeight;
    private float cellWidth;
    /**
     * Drag anchor (start) and moving corner (end), each as a day column and hour row; start is set
     * only on ACTION_DOWN, and -1 means unset.
     */
    private int startX = -1;
    private int startY = -1;
    private int endX = -1;
    private int endY = -1;
    private Paint gridPaint;
    private Paint textPaint;
    private Paint schedulePaint;
    private Paint eventPaint;
    private Paint nonePaint;
    private RecordingMode paintMode = RecordingMode.Schedule;
    /**
     * Indexed [day][hour], with day 0 being the Monday column. Entries start as null, and null
     * cells are drawn and encoded exactly like Schedule.
     */
    private RecordingMode[][] schedule;
    private boolean touchEnabled = true;
    /**
     * Field initializers run after the View constructor returns, so getContext() is already set;
     * margin is both the label column width and the header height.
     */
    private final int margin = CommonUtils.dpToPx(getContext(), 44.0F);
    private final int bottomPadding = CommonUtils.dpToPx(getContext(), 10.0F);


    public TimeTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Cell [day][hour] spans one cell width and height from (day * cellWidth + margin, hour *
     * cellHeight + margin); null entries fall into the last branch and get schedulePaint.
     */
    private void drawCells(Canvas canvas) {
        for (int day = 0; day < 7; day++) {
            for (int hour = 0; hour < 24; hour++) {
                RecordingMode mode = schedule[day][hour];
                if (mode == RecordingMode.None) {
                    canvas.drawRect(new RectF((day * cellWidth) + margin, (hour * cellHeight) + margin, (day + 1) * cellWidth + margin, (hour + 1) * cellHeight + margin), nonePaint);
                } else if (mode == RecordingMode.Event) {
                    canvas.drawRect(new RectF((day * cellWidth) + margin, (hour * cellHeight) + margin, (day + 1) * cellWidth + margin, (hour + 1) * cellHeight + margin), eventPaint);
                } else {
                    canvas.drawRect(new RectF((day * cellWidth) + margin, (hour * cellHeight) + margin, (day + 1) * cellWidth + margin, (hour + 1) * cellHeight + margin), schedulePaint);
                }
            }
        }
    }

    /**
     * The six interior column lines are always drawn; the 23 hour lines are drawn only when touch
     * is enabled, so the read-only view shows columns alone.
     */
    private void drawGrid(Canvas canvas) {
        for (int day = 1; day < 7; day++) {
            float x = (day * cellWidth) + margin;
            canvas.drawLine(x, margin, x, getHeight() - bottomPadding, gridPaint);
        }
        if (touchEnabled) {
            for (int hour = 1; hour < 24; hour++) {
                float y = (hour * cellHeight) + margin;
                canvas.drawLine(margin, y, getWidth(), y, gridPaint);
            }
        }
    }

    /**
     * Each hour label is centred on margin / 2, and its baseline sits one text height below that
     * hour's row line. Labels 0:00 to 24:00 are tried, keeping even hours when interactive and
     * multiples of six when read-only.
     */
    private void drawLabels(Canvas canvas) {
        for (int hour = 0; hour <= 24; hour++) {
            String hourString = String.valueOf(hour) + ":00";
            Rect bounds = new Rect();
            float x = (margin / 2) - (textPaint.measureText(hourString) / 2f);
            textPaint.getTextBounds(hourString, 0, hourString.length(), bounds);
            float y = margin + (hour * cellHeight) + bounds.height();
            if (!touchEnabled) {
                if (hour % 6 == 0) {
                    canvas.drawText(hourString, x, y, textPaint);
                }
            } else {
                if (hour % 2 == 0) {
                    canvas.drawText(hourString, x, y, textPaint);
                }
            }
        }
        String[] days = new String[]{
                getResources().getString(R.string.monday),
                getResources().getString(R.string.tuesday),
                getResources().getString(R.string.wednesday),
                getResources().getString(R.string.thursday),
                getResources().getString(R.string.friday),
                getResources().getString(R.string.saturday),
                getResources().getString(R.string.sunday)};
        for (int day = 0; day < days.length; day++) {
            canvas.drawText(days[day],
                    (day + 1) * cellWidth + (margin / 2) - (textPaint.measureText(days[day]) / 2f),
                    (margin / 2) + (textPaint.getTextSize() / 2f),
                    textPaint);
        }
    }

    /**
     * A themeStyle of 0 picks one palette and any other value picks the alternate, with the grid
     * and text colors swapped between the two. This method also allocates schedule, which drawing
     * needs.
     */
    private void initPaints() {

        gridPaint = new Paint();
        gridPaint.setColor(AppGlobals.appSetting.themeStyle == 0 ? getResources().getColor(R.color.gridCwColor) : getResources().getColor(R.color.gridColor));

        textPaint = new Paint();
        textPaint.setColor(AppGlobals.appSetting.themeStyle == 0 ? getResources().getColor(R.color.gridColor) : getResources().getColor(R.color.gridCwColor));
        textPaint.setTextSize(CommonUtils.dpToPx(getContext(), 12.0F));

        schedule = new TimeTableView.RecordingMode[7][24];

        eventPaint = new Paint();
        eventPaint.setColor(AppGlobals.appSetting.themeStyle == 0 ? getResources().getColor(R.color.eventCellColor) : getResources().getColor(R.color.eventCellcwColor));

        schedulePaint = new Paint();
        schedulePaint.setColor(AppGlobals.appSetting.themeStyle == 0 ? getResources().getColor(R.color.scheduleCellColor) : getResources().getColor(R.color.scheduleCellcwColor));

        nonePaint = new Paint();
        nonePaint.setColor(AppGlobals.appSetting.themeStyle == 0 ? getResources().getColor(R.color.noCell) : getResources().getColor(R.color.noCellCW));
    }

    /**
     * Sets the end corner and fills every cell of the inclusive rectangle between anchor and end
     * with paintMode. The four branches cover the four orientations; for example, anchor (5, 10)
     * and end (2, 8) hit the second branch and fill days 2 to 5, hours 8 to 10. Cells outside the
     * rectangle are untouched, so shrinking a drag keeps cells already filled. Out-of-range
     * coordinates change nothing.
     */
    private void updateSelection(int x, int y) {
        if (x >= 0 && x < 7 && y >= 0 && y < 24) {
            endX = x;
            endY = y;
            for (int day = 0; day < 7; day++) {
                for (int hour = 0; hour < 24; hour++) {
                    if (startX != -1 && startY != -1 && endX != -1 && endY != -1) {
                        if (day >= startX && day <= endX && hour >= startY && hour <= endY) {
                            schedule[day][hour] = paintMode;
                        } else if (day <= startX && day >= endX && hour <= startY && hour >= endY) {
                            schedule[day][hour] = paintMode;
                        } else if (day >= startX && day <= endX && hour <= startY && hour >= endY) {
                            schedule[day][hour] = paintMode;
                        } else if (day <= startX && day >= endX && hour >= startY && hour <= endY) {
                            schedule[day][hour] = paintMode;
                        }
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * While touch is enabled, a touch to the right of the label band stops ancestors from
     * intercepting, so the drag paints cells; a touch on the band lets them intercept again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            if (margin < event.getX()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void clearSchedule() {
        schedule = new RecordingMode[7][24];
        invalidate();
    }

    /**
     * For each day, builds a 48-character binary string from hour 23 (high bits) down to hour 0,
     * two bits each: None is 00, Event is 10, and Schedule or null is 01. For example, a day that
     * is all None except Schedule at hour 1 ends in 0100 and gives 4; 48 bits always fit in a
     * positive long.
     */
    public long[] getRecordingSchedule() {
        long[] cameraTimeTable = new long[7];
        for (int i = 0; i < 7; i++) {
            StringBuilder s = new StringBuilder();
            for (int j = 23; j >= 0; j--) {
                RecordingMode mode = schedule[i][j];
                if (mode == RecordingMode.None) {
                    s.append("00");
                } else if (mode == RecordingMode.Event) {
                    s.append("10");
                } else {
                    s.append("01");
                }
            }
            cameraTimeTable[i] = Long.parseLong(s.toString(), 2);
        }
        return cameraTimeTable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabels(canvas);
        drawCells(canvas);
        drawGrid(canvas);
    }

    /**
     * Integer division truncates to whole pixels before the float store: w = 1000 and margin = 132
     * give 868 / 7 = 124. The leftover pixels stay at the right and bottom.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = (w - margin) / 7;
        cellHeight = (h - margin - bottomPadding) / 24;
    }

    /**
     * Maps the touch to a cell relative to the label band; a touch in the header gives row -1
     * through floor, which updateSelection ignores. Touches on the left band, or any touch while
     * touch is disabled, go to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled && margin < event.getX()) {
            int action = event.getActionMasked();
            float relativeEventX = event.getX() - margin;
            float relativeEventY = event.getY() - margin;
            int x = (int) (relativeEventX / cellWidth);
            int y = (int) Math.floor(relativeEventY / cellHeight);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startX = x;
                    startY = y;
                    updateSelection(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateSelection(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    updateSelection(x, y);
                    break;
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setPaintMode(RecordingMode mode) {
        paintMode = mode;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Reverses getRecordingSchedule: each long is written in binary, left-padded to 48 digits, and
     * read in pairs from hour 23 down. A pair of 10 gives Event, 00 gives None, and 01 or 11 gives
     * Schedule; for example, 2 sets hour 0 to Event and the rest to None. A null array leaves the
     * grid unchanged.
     */
    public void setRecordingSchedule(long[] cameraTimeTable) {
        if (cameraTimeTable == null) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            StringBuilder binaryString = new StringBuilder(Long.toBinaryString(cameraTimeTable[i]));
            int offset = 48 - binaryString.length();
            for (int j = 0; j < offset; j++) {
                binaryString.insert(0, "0");
            }
            String dayTimeTable = binaryString.toString();
            for (int hour = 23; hour >= 0; hour--) {
                int startSize = 2;
                String str = dayTimeTable.substring(0, startSize);
                dayTimeTable = dayTimeTable.substring(startSize);
                if ("00".equals(str)) {
                    schedule[i][hour] = RecordingMode.None;
                } else if ("10".equals(str)) {
                    schedule[i][hour] = RecordingMode.Event;
                } else {
                    schedule[i][hour] = RecordingMode.Schedule;
                }
            }
        }
        invalidate();
    }

    /**
     * 录像方式
     */
    public enum RecordingMode {
        /**
         * These ids differ from the two-bit codes of the packed schedule, which uses its own
         * mapping.
         */
        Schedule(0),
        Event(1),
        None(2);
        private final int ID;

        RecordingMode(int id) {
            this.ID = id;
        }

        public int getId() {
            return ID;
        }
    }
}
