/*
 * Draws a month grid of day numbers, marks the selected day, today and days with video, and
 * reports taps and month changes to a CalendarListener. loadDate sets the selected date and the
 * marked-day keys, then buildMonthGrid fills six WeekRow arrays of DayCell objects, and each
 * cell's DayState decides how it is drawn. onDraw paints only as many rows as the month needs.
 * displayedMonth is static, so every instance shares it; each constructor resets it, and
 * showPreviousMonth and showNextMonth move it and rebuild. A tap inside the touch slop is mapped
 * to a cell, and dispatchDateClick tells the listener whether that day lies in, before or after
 * the shown month.
 */
package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;

public class CalendarView extends View {
    private String tag = "CalendarCard";
    private int viewWidth;
    private int viewHeight;
    private Paint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint outlinePaint;
    private Paint accentPaint;
    /**
     * Row height in pixels, fixed at 40dp in initPaints; the touch row and the text baseline are
     * both derived from it.
     */
    private float cellHeight;
    /**
     * Column width in pixels, a seventh of the view width, set in onSizeChanged and zero before
     * that.
     */
    private int cellWidth;


    /**
     * Day shown as chosen; null until loadDate runs, and while it is null buildMonthGrid stops
     * before filling any cell of the shown month.
     */
    private CustomDateCalendar selectedDate;
    public static CustomDateCalendar displayedMonth;
    /**
     * Keys of days that have video, each the year followed by a two-digit month and a two-digit
     * day; an empty list makes hasVideo count every day as having video.
     */
    private List markedDays = new ArrayList();
    private float density;

    private float touchDownX;
    private float touchDownY;
    /**
     * Largest finger travel in pixels, from the platform's scaled touch slop, that still counts as
     * a tap.
     */
    private int touchSlop;
    /**
     * Six rows, enough for any month layout; buildMonthGrid replaces each row every time it runs.
     */
    private WeekRow[] weekRows = new WeekRow[maxWeeks];

    private String colorDarkGray = "#48485c";
    private String colorLightGray = "#b0b0c7";
    private String colorRed = "#CCff3732";
    private String colorCyan = "#09ebff";
    private String colorDarkBackground = "#21212e";
    private String colorOrange = "#ff7800";
    private String colorOrangeTranslucent = "#33ff7800";
    private CalendarListener listener;
    private static int maxWeeks = 6;

    /**
     * Drawing state of one cell: whether it is today, whether it is chosen, whether it has video,
     * and whether it falls in a neighbouring month. buildMonthGrid never assigns UNREACH_DAY.
     */
    enum DayState {
        TODAY_CHOSE_HAVE_VIDEO,
        TODAY_CHOSE_HAVE_NOT_VIDEO,
        TODAY_UNCHOSE_HAVE_VIDEO,
        TODAY_UNCHOSE_HAVE_NOT_VIDEO,
        CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO,
        CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO,
        CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO,
        CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO,
        PAST_MONTH_DAY,
        PAST_MONTH_DAY_HAVE_VIDEO,
        NEXT_MONTH_DAY,
        NEXT_MONTH_DAY_HAVE_VIDEO,
        UNREACH_DAY
    }

    /**
     * One grid cell, holding its date, its drawing state, and the column and row that place it in
     * pixels.
     */
    class DayCell {
        public CustomDateCalendar date;
        public DayState state;
        public int column;
        public int row;

        public DayCell(CustomDateCalendar d, DayState s, int c, int r) {
            date = d;
            state = s;
            column = c;
            row = r;
        }

        /**
         * Sets textPaint's colour, first drawing a circle for the chosen or today states, and then
         * draws the day number in its cell. All cells share textPaint, so a state with no case,
         * such as UNREACH_DAY, reuses the colour left by the previously drawn cell.
         */
        public void draw(Canvas canvas) {
            switch (state) {
                case TODAY_CHOSE_HAVE_VIDEO:
                case CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO:
                    drawSelectedCircle(canvas, column, row);
                    break;
                case TODAY_CHOSE_HAVE_NOT_VIDEO:
                case TODAY_UNCHOSE_HAVE_NOT_VIDEO:
                    drawOutlineCircle(canvas, column, row);
                    break;
                case TODAY_UNCHOSE_HAVE_VIDEO:
                    drawMarkCircle(canvas, column, row);
                    break;
                case CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO:
                case CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO:
                case PAST_MONTH_DAY:
                case NEXT_MONTH_DAY:
                    textPaint.setColor(Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#4D000000" : "#4DFFFFFF"));
                    break;
                case CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO:
                case PAST_MONTH_DAY_HAVE_VIDEO:
                case NEXT_MONTH_DAY_HAVE_VIDEO:
                    LogUtil.logError("", "===== PAST_MONTH_DAY_HAVE_VIDEO ============ date.month: " + date.month + "  date.day: " + date.day);
                    textPaint.setColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.color_cloudvideo_text : R.color.text_color_dim));
                    break;
                default:
                    break;
            }
            String dayText = "" + date.day;

            // x centres the text on the middle of the cell. y puts the baseline at 0.7 of the row
            // height less half the width of the first digit; for example, row 1 with a 120px row
            // gives 204px less that half-width.
            canvas.drawText(dayText, (float) ((column + 0.5) * cellWidth - textPaint.measureText(dayText) / 2),
                    (float) ((row + 0.7) * cellHeight - textPaint.measureText(dayText, 0, 1) / 2), textPaint);
        }
    }

    /**
     * One week of seven cells indexed by column; a null cell is skipped when drawing.
     */
    class WeekRow {
        public int index;
        public DayCell[] days = new DayCell[7];

        WeekRow(int idx) {
            this.index = idx;
        }

        public void draw(Canvas canvas) {
            for (int i = 0; i < this.days.length; i++) {
                DayCell dc = days[i];
                if (dc != null) {
                    dc.draw(canvas);
                }
            }
        }
    }

    public CalendarView(Context context, CalendarListener listener) {
        super(context);
        this.listener = listener;
        this.initPaints(context);
    }

    /**
     * Filled circle at the cell centre. Its radius is 1.5 times the width of one "0" at the
     * current text size, so the circle scales with the text.
     */
    private void drawSelectedCircle(Canvas canvas, int column, int row) {
        textPaint.setColor(getResources().getColor(R.color.cloudvideo_bg));
        canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight),
                (float) (1.5 * textPaint.measureText("00", 0, 1)), fillPaint);
    }

    /**
     * Stroked ring of the same radius, with the day text dimmed by theme.
     */
    private void drawOutlineCircle(Canvas canvas, int column, int row) {
        String color = AppGlobals.appSetting.themeStyle == 0 ? "#4D000000" : "#4DFFFFFF";
        textPaint.setColor(Color.parseColor(color));
        canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight),
                (float) (1.5 * textPaint.measureText("00", 0, 1)), strokePaint);
    }

    /**
     * Same stroked ring as drawOutlineCircle, but the text takes a theme colour resource instead
     * of the dimmed colour.
     */
    private void drawMarkCircle(Canvas canvas, int column, int row) {
        textPaint.setColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.color_cloudvideo_text : R.color.cloudvideo_bg));
        canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight),
                (float) (1.5 * textPaint.measureText("00", 0, 1)), strokePaint);
    }

    /**
     * Fills all six rows for displayedMonth. Cells before firstday take the previous month's last
     * days, the next monthDays cells take the shown month's days, and the rest take the next
     * month's first days. Each state comes from comparing the cell with today, selectedDate and
     * the marked-day keys. The listener is then told the displayed month.
     */
    private void buildMonthGrid() {
        int curMonthDay = DateUtilCalendar.getCurrentMonthDay();
        // January's previous month is December of the prior year.
        int lastMonthYear = displayedMonth.month == 1 ? displayedMonth.year - 1 : displayedMonth.year;
        int lastmonth = displayedMonth.month == 1 ? 12 : displayedMonth.month - 1;
        int lastMonthDays = DateUtilCalendar.getMonthDays(lastMonthYear, lastmonth);
        int monthDays = DateUtilCalendar.getMonthDays(displayedMonth.year, displayedMonth.month);
        // Column offset of the month's first day; cells with a lower index belong to the previous
        // month.
        int firstday = DateUtilCalendar.getWeekDayFromDate(displayedMonth.year, displayedMonth.month);
        boolean isCurrentMonth = DateUtilCalendar.isCurrentMonth(displayedMonth);
        getWeekCount();
        // the day counter runs on across rows of the grid
        int day = 1;
        for (int row = 0; row < maxWeeks; row++) {
            weekRows[row] = new WeekRow(row);
            for (int column = 0; column < 7; column++) {
                int index = row * 7 + column;
                // For example, with firstday 3 and 30 days, indices 3 to 32 are days 1 to 30,
                // indices 0 to 2 are the previous month, and indices 33 to 41 are the next month.
                if (index >= firstday && index < firstday + monthDays) {
                    StringBuffer strForTime = new StringBuffer();
                    strForTime.append(displayedMonth.year);

                    // Builds the marked-day key by padding month and day to two digits, so month
                    // 3, day 5 appends 0305 to the year.
                    String month = displayedMonth.month < 10 ? "0" + displayedMonth.month : String.valueOf(displayedMonth.month);
                    String day2 = day < 10 ? "0" + day : String.valueOf(day);
                    strForTime.append(month);
                    strForTime.append(day2);
                    if (selectedDate == null) {
                        return;
                    }
                    // Only in the month that contains today is an in-month day compared against
                    // today's day number; every other month uses the CURRENT_MONTH_DAY states.
                    if (isCurrentMonth) {
                        if(day == curMonthDay){
                            CustomDateCalendar date = CustomDateCalendar.modifiDayForObject(displayedMonth, day);
                            if(selectedDate != null && selectedDate.year == date.year && selectedDate.month == date.month
                                    && selectedDate.day == date.day){
                                DayState type = hasVideo(strForTime.toString()) ? DayState.TODAY_CHOSE_HAVE_VIDEO : DayState.TODAY_CHOSE_HAVE_NOT_VIDEO;
                                weekRows[row].days[column] = new DayCell(date, type, column, row);
                            } else {
                                DayState type = hasVideo(strForTime.toString()) ? DayState.TODAY_UNCHOSE_HAVE_VIDEO : DayState.TODAY_UNCHOSE_HAVE_NOT_VIDEO;
                                weekRows[row].days[column] = new DayCell(date, type, column, row);
                            }
                        }else {
                            CustomDateCalendar date = CustomDateCalendar.modifiDayForObject(displayedMonth, day);
                            if(selectedDate != null && selectedDate.year == date.year && selectedDate.month == date.month
                                    && selectedDate.day == date.day){
                                DayState type = hasVideo(strForTime.toString()) ? DayState.CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO : DayState.CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO;
                                weekRows[row].days[column] = new DayCell(date, type, column, row);
                            } else {
                                DayState type = hasVideo(strForTime.toString()) ? DayState.CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO : DayState.CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO;
                                weekRows[row].days[column] = new DayCell(date, type, column, row);
                            }
                        }
                    } else {
                        CustomDateCalendar date = CustomDateCalendar.modifiDayForObject(displayedMonth, day);
                        if(selectedDate != null && selectedDate.year == date.year && selectedDate.month == date.month
                                && selectedDate.day == date.day){
                            DayState type = hasVideo(strForTime.toString()) ? DayState.CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO : DayState.CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO;
                            weekRows[row].days[column] = new DayCell(date, type, column, row);
                        } else {
                            DayState type = hasVideo(strForTime.toString()) ? DayState.CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO : DayState.CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO;
                            weekRows[row].days[column] = new DayCell(date, type, column, row);
                        }
                    }

                    day++;
                } else if (index < firstday) {
                    // Counts back from the previous month's last day: with firstday 3 and a 31-day
                    // previous month, indices 0, 1 and 2 get days 29, 30 and 31.
                    CustomDateCalendar date = new CustomDateCalendar(lastMonthYear, lastmonth,
                            lastMonthDays - (firstday - index - 1));
                    DayState type = hasVideo(date.year + CalendarUtils.padTwoDigits(date.month) + CalendarUtils.padTwoDigits(date.day))
                            ? DayState.PAST_MONTH_DAY_HAVE_VIDEO : DayState.PAST_MONTH_DAY;
                    weekRows[row].days[column] = new DayCell(date, type, column, row);
                } else if (index >= firstday + monthDays) {
                    // December rolls over to January of the next year. The day is index minus
                    // firstday minus monthDays plus one, so with firstday 3 and 30 days, index 33
                    // is day 1.
                    int nextmonth = displayedMonth.month == 12 ? 1 : displayedMonth.month + 1;
                    CustomDateCalendar date = new CustomDateCalendar(displayedMonth.month == 12 ? displayedMonth.year + 1 : displayedMonth.year, nextmonth,
                            index - firstday - monthDays + 1);
                    DayState type = hasVideo(date.year + CalendarUtils.padTwoDigits(date.month) + CalendarUtils.padTwoDigits(date.day))
                            ? DayState.NEXT_MONTH_DAY_HAVE_VIDEO : DayState.NEXT_MONTH_DAY;
                    weekRows[row].days[column] = new DayCell(date, type, column, row);
                }
            }
        }
        if (listener != null) {
            listener.changeDate(displayedMonth);
        }
    }

    /**
     * True when the key is in markedDays, or when markedDays is empty, so with no marks loaded
     * every day counts as having video.
     */
    private boolean hasVideo(String key) {
        if (markedDays.isEmpty()) {
            return true;
        }
        return markedDays.contains(key);
    }

    private void initPaints(Context context) {
        // Pixels per dp, used to turn every dp size in this view into pixels.
        density = getContext().getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#3B7DFF"));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#3B7DFF"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setColor(Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#FF9500" : "#FF9F0A"));
        outlinePaint.setStrokeWidth(1);

        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#4DFF9500" : "#4DFF9F0A"));
        accentPaint.setStrokeWidth(1);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cellHeight = 40f * density;

        // Replaced on each construction; because the field is static, this also resets the month
        // shown by every other instance.
        displayedMonth = new CustomDateCalendar();
    }

    /**
     * Ignores taps beyond the seventh column or the sixth row, and any row not built yet. The
     * tapped column is stored in the date's week field before dispatch.
     */
    private void handleCellClick(int column, int row) {
        if (!(column >= 7 || row >= maxWeeks)) {
            WeekRow wr = weekRows[row];
            if (wr != null) {
                CustomDateCalendar dateUt = wr.days[column].date;
                dateUt.week = column;
                dispatchDateClick(dateUt);
            }
        }
    }

    /**
     * Calls the listener only for a day with video, or for any day when no marks are loaded. It
     * passes 0, -1 or 1 depending on whether the date is in, before or after displayedMonth,
     * comparing the year first. The grid is rebuilt and redrawn in every case.
     */
    public void dispatchDateClick(CustomDateCalendar dateUt) {
	    boolean hasVideo = false;
	    int month = dateUt.month;
	    String strMonth = CalendarUtils.padTwoDigits(month);
	    int day = dateUt.day;
	    String strDay = CalendarUtils.padTwoDigits(day);
	    if(markedDays.isEmpty()){
		    hasVideo = true;
	    }else if(hasVideo(dateUt.year + strMonth + strDay)){
		    hasVideo = true;
	    }
	
	    if(hasVideo){
		    LogUtil.logDebug(tag, "手指点击的日期-------" + ">" + dateUt.year + "--" + dateUt.month + "--" + dateUt.day);
		    // position: 0 for the shown month, -1 for an earlier one, 1 for a later one
		    if (dateUt.year == displayedMonth.year && dateUt.month == displayedMonth.month) {
			    listener.clickDate(dateUt, 0);
		    } else if (dateUt.year < displayedMonth.year || (dateUt.year == displayedMonth.year && dateUt.month < displayedMonth.month)) {
			    listener.clickDate(dateUt, -1);
		    } else if (dateUt.year > displayedMonth.year || (dateUt.year == displayedMonth.year && dateUt.month > displayedMonth.month)) {
			    listener.clickDate(dateUt, 1);
		    }
	    }
	
        refresh();
    }

    /**
     * Rows the month needs: the ceiling of (firstday + monthDays) / 7. For example, firstday 3
     * with 30 days gives 33, which is four full weeks plus five days, so 5 rows; firstday 0 with
     * 28 days gives exactly 4.
     */
    public int getWeekCount() {
        int monthDays = DateUtilCalendar.getMonthDays(displayedMonth.year, displayedMonth.month);
        int firstday = DateUtilCalendar.getWeekDayFromDate(displayedMonth.year, displayedMonth.month);
        int all = monthDays + firstday;
        if (all % 7 != 0) {
            return all / 7 + 1;
        } else {
            return all / 7;
        }
    }

    /**
     * Steps displayedMonth back one month, from January to December of the prior year, then
     * rebuilds. selectedDate is read for the log, so loadDate must have set it first.
     */
    public void showPreviousMonth() {
        if (displayedMonth.month == 1) {
            displayedMonth.month = 12;
            displayedMonth.year = displayedMonth.year - 1;
        } else {
            displayedMonth.month = displayedMonth.month - 1;
        }
        LogUtil.logDebug("", "  year:" + selectedDate.year + " month:" + selectedDate.month + " day:"
                + selectedDate.day);
        refresh();
    }

    /**
     * Steps displayedMonth forward one month, from December to January of the next year, then
     * rebuilds; it has the same need for selectedDate as showPreviousMonth.
     */
    public void showNextMonth() {
        if (displayedMonth.month == 12) {
            displayedMonth.month = 1;
            displayedMonth.year = displayedMonth.year + 1;
        } else {
            displayedMonth.month = displayedMonth.month + 1;
        }
        LogUtil.logDebug("", "  year:" + selectedDate.year + " month:" + selectedDate.month + " day:"
                + selectedDate.day);
        refresh();
    }

    /**
     * Rebuilds the cells and requests a new layout as well as a redraw, because the row count, and
     * with it the measured height, can change with the month.
     */
    public void refresh() {
        buildMonthGrid();
        this.invalidate();
        this.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only the rows the month needs, although buildMonthGrid fills all six.
        int weekCount = getWeekCount();
        for (int week = 0; week < weekCount; week++) {
            WeekRow ws = weekRows[week];
            if (ws != null) {
                ws.draw(canvas);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height allows 41dp per week, or 42dp when the month spans six weeks: 5 weeks give 205dp
        // and 6 give 252dp. Width is AppGlobals.screenWidth less 30dp, regardless of the measure
        // specs.
        int num = 41;
        if (getWeekCount() == 6) {
            num = 42;
        }
        setMeasuredDimension( (int) (AppGlobals.screenWidth - 30 * density), (int) (getWeekCount() * num * density));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.viewWidth = w;
        this.viewHeight = h;
        // Integer division, so a 1000px width gives 142px cells and leaves 6px unused at the
        // right.
        this.cellWidth = w / 7;

        // Day numbers are 15dp, which also sets the circle radius through the measured digit
        // width.
        textPaint.setTextSize((int) (15 * density));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving the gesture through ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                float toffsetX = Math.abs(upX - touchDownX);
                float toffsetY = Math.abs(upY - touchDownY);
                // A tap must end within touchSlop of its start on both axes. The cell is taken
                // from the down position; for example, x 300 with 142px cells is column 2.
                if (toffsetX < touchSlop && toffsetY < touchSlop) {
                    int column = (int) (touchDownX / cellWidth);
                    int row = (int) (touchDownY / cellHeight);
                    handleCellClick(column, row);
                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Ignored when selectDate is null. A null list keeps the previous marks; otherwise the given
     * list is used as is, and the grid is rebuilt and laid out.
     */
    public void loadDate(CustomDateCalendar selectDate, List blueDay) {
        if (selectDate == null) {
            return;
        }
        this.selectedDate = selectDate;
        LogUtil.logError("", "loadDate  null != blueDay " + (null != blueDay));
        if (null != blueDay) {
            markedDays = blueDay;
        }
        buildMonthGrid();
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Like loadDate but keeps the current selected date, and does nothing until loadDate has set
     * one.
     */
    public void updateMarkedDays(List blueDay) {
        if (selectedDate == null) {
            return;
        }
        LogUtil.logError("", "loadDate updateDate null != blueDay " + (null != blueDay));
        if (null != blueDay) {
            markedDays = blueDay;
        }
        buildMonthGrid();
        this.invalidate();
        this.requestLayout();
    }

    /**
     * monthOffset in clickDate is 0 for the shown month, -1 for an earlier month and 1 for a later
     * one.
     */
    public interface CalendarListener {
        void clickDate(CustomDateCalendar date, int monthOffset);

        /**
         * Called at the end of every grid rebuild with the shared displayedMonth object itself.
         */
        void changeDate(CustomDateCalendar calendar);
    }
}
