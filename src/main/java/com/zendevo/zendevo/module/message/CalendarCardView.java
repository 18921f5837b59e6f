/*
 * Draws a month grid of day numbers, seven columns by four to six rows, marking the day the
 * listener reports as chosen, today and days found in a list of video date strings, and turns taps
 * into listener callbacks. The constructor runs initPaints, then initToday, then buildCalendar,
 * which fills weekRows with DayCell objects each classified as a DayType. onDraw then asks each
 * row to paint its cells. A tap that stays within touch slop is mapped to a cell and passed to
 * onDateClicked. Month navigation and data updates all rebuild the grid through setVideoDates or
 * reload, and every build ends by calling listener.changeDate. currentShowDate is static, so every
 * instance reads and moves the same shown month.
 */
package com.zendevo.zendevo.module.message;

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
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;

public class CalendarCardView extends View {
    private DateSelectListener listener;
    private String logTag = "CalendarCardRichMedia";
    /**
     * Holds the dates that have video; hasVideo matches entries by equals against strings built as
     * year, two-digit month and two-digit day, so only String entries in that form can ever match.
     */
    private List videoDates = new ArrayList();
    private int viewWidth;
    private int viewHeight;
    private int cellWidth;
    /**
     * Row height in pixels, set to 40dp in initPaints; it is used both to place drawn rows and to
     * turn a touch Y into a row index.
     */
    private float cellHeight;
    private Paint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint accentPaint;
    private Paint haloPaint;
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Static, so assigning it through this in initToday or setCurrentShowDate replaces the shown
     * month for all instances.
     */
    public static CustomDateCalendar currentShowDate;
    private float density;
    private static int maxWeekRows = 6;
    /**
     * Rows are rebuilt in place; slots past getWeekRowCount() may still hold rows from an earlier
     * month, but onDraw and handleCellTap never read past that count.
     */
    private WeekRow[] weekRows = new WeekRow[maxWeekRows];

    /**
     * Sets textPaint to the colour the day number will use, then fills the circle behind it; the
     * caller, DayCell.draw, draws the number afterwards.
     */
    private void drawSelectedCircle(Canvas canvas, int column, int row) {
        this.textPaint.setColor(this.getResources().getColor(R.color.performance_button_on_bg_color));
        float cx = (float) ((double) column * this.cellWidth + 0.5 * this.cellWidth);
        float cy = (float) ((double) row * this.cellHeight + 0.5 * this.cellHeight);
        // measureText("00", 0, 1) measures only the first character, so the radius is 1.5 times
        // the width of one digit in the current text size.
        float radius = textPaint.measureText("00", 0, 1) * 1.5F;
        canvas.drawCircle(cx, cy, radius, this.fillPaint);
    }

    /**
     * Same geometry as drawSelectedCircle, but only outlines the circle with strokePaint and gives
     * the number a 30%-alpha colour chosen by theme.
     */
    private void drawDimStrokeCircle(Canvas canvas, int column, int row) {
        this.textPaint.setColor(Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#4D000000" : "#4DFFFFFF"));

        float cx = (float) ((double) column * this.cellWidth + 0.5 * this.cellWidth);
        float cy = (float) ((double) row * this.cellHeight + 0.5 * this.cellHeight);
        float radius = textPaint.measureText("00", 0, 1) * 1.5F;
        canvas.drawCircle(cx, cy, radius, this.strokePaint);
    }

    /**
     * Outlines the circle and gives the number a theme-dependent full-strength colour.
     */
    private void drawHighlightStrokeCircle(Canvas canvas, int column, int row) {
        this.textPaint.setColor(this.getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0
                        ? R.color.edit_menu_text_color
                        : R.color.performance_button_on_bg_color));
        float cx = (float) ((double) column * this.cellWidth + 0.5 * this.cellWidth);
        float cy = (float) ((double) row * this.cellHeight + 0.5 * this.cellHeight);
        float radius = textPaint.measureText("00", 0, 1) * 1.5F;
        canvas.drawCircle(cx, cy, radius, this.strokePaint);
    }

    /**
     * Fills weekRows for currentShowDate by numbering cells n = row * 7 + column. With weekDay 3
     * and a 31-day month, cells 0 to 2 take the last three days of the previous month, cells 3 to
     * 33 hold days 1 to 31, and cell 34 is the next month's day 1.
     */
    private void buildCalendar() {
        int currentMonthDay = DateUtilCalendar.getCurrentMonthDay();

        int lastMonthYear = currentShowDate.month == 1 ? currentShowDate.year - 1 : currentShowDate.year;
        int lastMonth = currentShowDate.month == 1 ? 12 : currentShowDate.month - 1;
        int lastMonthDayCount = DateUtilCalendar.getMonthDays(lastMonthYear, lastMonth);
        int currentMonthDayCount = DateUtilCalendar.getMonthDays(currentShowDate.year, currentShowDate.month);
        // weekDay is used as the number of leading cells that belong to the previous month.
        int weekDay = DateUtilCalendar.getWeekDayFromDate(currentShowDate.year, currentShowDate.month);

        boolean isCurrentMonth = DateUtilCalendar.isCurrentMonth(currentShowDate);

        // Rows are rebuilt only up to the needed count; see getWeekRowCount for how 4, 5 or 6 is
        // derived.
        int weekCount = this.getWeekRowCount();
        for (int i = 0; i < weekCount; i++) {
            this.weekRows[i] = new WeekRow(i);
            for (int j = 0; j < 7; j++) {
                StringBuffer videoQueryDate = new StringBuffer();
                videoQueryDate.append(currentShowDate.year);
                // Cells inside the shown month get eight DayTypes from three questions: is it
                // today, is it the listener's chosen day, and is it in videoDates. Today only
                // applies when the shown month is the current month.
                if (i * 7 + j >= weekDay && i * 7 + j < weekDay + currentMonthDayCount) {
                    // Converts the cell index to a day of the month, for example index 10 with
                    // weekDay 3 gives day 8.
                    int tmpSystemDate = i * 7 - weekDay + j + 1;
                    videoQueryDate.append(currentShowDate.month < 10 ? "0" + currentShowDate.month : currentShowDate.month);
                    videoQueryDate.append(tmpSystemDate < 10 ? "0" + tmpSystemDate : tmpSystemDate);
                    // The listener is dereferenced here without a null check, so it must be set
                    // before any build; null from getChoaseDay simply means no cell is marked
                    // chosen.
                    CustomDateCalendar choaseDate = listener.getChoaseDay();
                    if (isCurrentMonth) {
                        if (tmpSystemDate == currentMonthDay) {
                            CustomDateCalendar calendar = CustomDateCalendar.modifiDayForObject(currentShowDate, tmpSystemDate);
                            if (choaseDate != null && choaseDate.year == calendar.year && choaseDate.month == calendar.month && choaseDate.day == calendar.day) {
                                DayType type = this.hasVideo(videoQueryDate.toString()) ? DayType.TODAY_CHOSE_HAVE_VIDEO : DayType.TODAY_CHOSE_HAVE_NOT_VIDEO;
                                weekRows[i].cells[j] = new DayCell(calendar, type, j, i);
                            } else {
                                DayType type = this.hasVideo(videoQueryDate.toString()) ? DayType.TODAY_UNCHOSE_HAVE_VIDEO : DayType.TODAY_UNCHOSE_HAVE_NOT_VIDEO;
                                weekRows[i].cells[j] = new DayCell(calendar, type, j, i);
                            }
                        } else {
                            CustomDateCalendar calendar = CustomDateCalendar.modifiDayForObject(currentShowDate, tmpSystemDate);
                            if (choaseDate != null && choaseDate.year == calendar.year && choaseDate.month == calendar.month && choaseDate.day == calendar.day) {
                                DayType type = this.hasVideo(videoQueryDate.toString()) ? DayType.CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO : DayType.CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO;
                                weekRows[i].cells[j] = new DayCell(calendar, type, j, i);
                            } else {
                                DayType type = this.hasVideo(videoQueryDate.toString()) ? DayType.CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO : DayType.CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO;
                                weekRows[i].cells[j] = new DayCell(calendar, type, j, i);
                            }
                        }
                    } else {
                        CustomDateCalendar calendar = CustomDateCalendar.modifiDayForObject(currentShowDate, tmpSystemDate);
                        if (choaseDate != null && choaseDate.year == calendar.year && choaseDate.month == calendar.month && choaseDate.day == calendar.day) {
                            DayType type = this.hasVideo(videoQueryDate.toString()) ? DayType.CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO : DayType.CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO;
                            weekRows[i].cells[j] = new DayCell(calendar, type, j, i);
                        } else {
                            DayType type = this.hasVideo(videoQueryDate.toString()) ? DayType.CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO : DayType.CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO;
                            weekRows[i].cells[j] = new DayCell(calendar, type, j, i);
                        }
                    }
                } else if (i * 7 + j < weekDay) {
                    int remainFromLastMonth = lastMonthDayCount - (weekDay - (i * 7 + j) - 1);
                    CustomDateCalendar calendar = new CustomDateCalendar(lastMonthYear, lastMonth, remainFromLastMonth);
                    StringBuffer queryMonthDay = new StringBuffer();
                    queryMonthDay.append(calendar.year).append(CalendarUtils.padTwoDigits(calendar.month)).append(CalendarUtils.padTwoDigits(calendar.day));
                    DayType type = this.hasVideo(queryMonthDay.toString()) ? DayType.PAST_MONTH_DAY_HAVE_VIDEO : DayType.PAST_MONTH_DAY;
                    weekRows[i].cells[j] = new DayCell(calendar, type, j, i);
                } else if (i * 7 + j >= weekDay + currentMonthDayCount) {
                    int remainOfNextMonth = i * 7 + j - weekDay - currentMonthDayCount;
                    CustomDateCalendar calendar = new CustomDateCalendar(currentShowDate.month == 12 ? currentShowDate.year + 1 : currentShowDate.year,
                            currentShowDate.month == 12 ? 1 : currentShowDate.month + 1, remainOfNextMonth + 1);
                    // The lookup key is built from the cell's own year, month and day, so video
                    // marks for neighbouring months are looked up under those months.
                    StringBuffer queryMonthDay = new StringBuffer();
                    queryMonthDay.append(calendar.year).append(CalendarUtils.padTwoDigits(calendar.month)).append(CalendarUtils.padTwoDigits(calendar.day));
                    DayType type = this.hasVideo(queryMonthDay.toString()) ? DayType.NEXT_MONTH_DAY_HAVE_VIDEO : DayType.NEXT_MONTH_DAY;
                    weekRows[i].cells[j] = new DayCell(calendar, type, j, i);
                }
            }
        }
        // Every completed build reports the shown month to the listener, passing the shared
        // currentShowDate object itself.
        if (listener != null) {
            listener.changeDate(currentShowDate);
        }
    }

    /**
     * Returns false on an empty list before searching; otherwise it is a linear equals search over
     * videoDates.
     */
    private boolean hasVideo(String queryMonthDay) {
        if (this.videoDates.isEmpty()) {
            return false;
        }
        return this.videoDates.contains(queryMonthDay);
    }

    /**
     * Each in-month value combines today or not, chosen or not, and video or not; days from
     * neighbouring months only record whether they have video.
     */
    enum DayType {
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
     * One grid slot: its date, its DayType and its column and row within the grid, which fix where
     * it is painted.
     */
    class DayCell {
        public CustomDateCalendar date;
        public DayType type;
        public int column;
        public int row;

        public DayCell(CustomDateCalendar calendar, DayType type, int column, int row) {
            this.date = calendar;
            this.type = type;
            this.column = column;
            this.row = row;
        }

        /**
         * Picks the circle and the text colour from the type, then draws the day number. Circle
         * cases set the text colour inside their helper, and the other listed cases only set a
         * colour. CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO therefore gets no circle.
         */
        public void draw(Canvas canvas) {
            switch (this.type) {
                case TODAY_CHOSE_HAVE_VIDEO:
                case CURRENT_MONTH_DAY_CHOSE_HAVE_VIDEO:
                    CalendarCardView.this.drawSelectedCircle(canvas, this.column, this.row);
                    break;
                case TODAY_CHOSE_HAVE_NOT_VIDEO:
                case TODAY_UNCHOSE_HAVE_NOT_VIDEO:
                    CalendarCardView.this.drawDimStrokeCircle(canvas, this.column, this.row);
                    break;
                case TODAY_UNCHOSE_HAVE_VIDEO:
                    CalendarCardView.this.drawHighlightStrokeCircle(canvas, this.column, this.row);
                    break;
                case CURRENT_MONTH_DAY_CHOSE_HAVE_NOT_VIDEO:
                case CURRENT_MONTH_DAY_UNCHOSE_HAVE_NOT_VIDEO:
                case PAST_MONTH_DAY:
                case NEXT_MONTH_DAY:
                    CalendarCardView.this.textPaint.setColor(Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#4D000000" : "#4DFFFFFF"));
                    break;
                case CURRENT_MONTH_DAY_UNCHOSE_HAVE_VIDEO:
                case PAST_MONTH_DAY_HAVE_VIDEO:
                case NEXT_MONTH_DAY_HAVE_VIDEO:
                    LogUtil.logInfo("", "===== PAST_MONTH_DAY_HAVE_VIDEO ============ date.month: " + this.date.month + "  date.day: " + this.date.day);
                    CalendarCardView.this.textPaint.setColor(CalendarCardView.this.getResources().getColor(AppGlobals.appSetting.themeStyle == 0
                            ? R.color.edit_menu_text_color
                            : R.color.light_grey
                    ));
                    break;
                default:
                    break;
            }
            // Days are shown without padding, so day 5 prints as "5".
            String dateText = "" + this.date.day;

            // Centres the text horizontally by subtracting half its width from the cell centre.
            // The baseline is placed at 70% of the cell height, raised by half the width of the
            // first character.
            canvas.drawText(dateText, (float) ((double) this.column * CalendarCardView.this.cellWidth + 0.5 * CalendarCardView.this.cellWidth - (double) CalendarCardView.this.textPaint.measureText(dateText) / 2), (float) ((double) this.row * CalendarCardView.this.cellHeight + 0.7 * CalendarCardView.this.cellHeight - (double) CalendarCardView.this.textPaint.measureText(dateText, 0, 1) / 2), CalendarCardView.this.textPaint);
        }
    }

    /**
     * A row of seven cells indexed by column; buildCalendar fills every slot for rows it creates.
     */
    class WeekRow {
        public DayCell[] cells = new DayCell[7];
        public int index;

        WeekRow(int index) {
            this.index = index;
        }

        /**
         * Empty slots are skipped so a partly filled row cannot throw while drawing.
         */
        public void drawCells(Canvas canvas) {
            for (int i = 0; i < this.cells.length; i++) {
                if (this.cells[i] == null)
                    continue;
                this.cells[i].draw(canvas);
            }
        }
    }

    private String colorGray = "#c8c8c8";
    private String colorDarkGray = "#51585b";
    private String colorRed = "#B3ff3732";
    private String colorCyan = "#09ebff";
    private String colorNavy = "#21212e";
    private String colorOrange = "#ff7800";
    private String colorOrangeAlpha = "#4Dff7800";

    /**
     * density must be read before cellHeight is derived from it, and initToday runs last because
     * buildCalendar needs the paints, the listener and a shown month. Text size is set later, in
     * onSizeChanged.
     */
    private void initPaints(Context context) {
        this.density = this.getContext().getResources().getDisplayMetrics().density;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor("#3B7DFF"));

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setColor(Color.parseColor("#3B7DFF"));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(3.0F);

        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.accentPaint.setStyle(Paint.Style.FILL);
        this.accentPaint.setColor(
                Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#FF9500" : "#FF9F0A")
        );
        this.accentPaint.setStrokeWidth(1.0F);

        this.haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.haloPaint.setStyle(Paint.Style.FILL);
        this.haloPaint.setColor(Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#4DFF9500" : "#4DFF9F0A"));
        this.haloPaint.setStrokeWidth(1.0F);


        // The system touch slop is the distance a finger may drift and still count as a tap in
        // onTouchEvent.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.cellHeight = density * 40.0F;
        this.initToday();
    }

    /**
     * Starts on the month of a newly created CustomDateCalendar, read against the video date list
     * currently held by AlarmMessageFragment.
     */
    private void initToday() {
        this.videoDates = AlarmMessageFragment.currentDateList;
        this.currentShowDate = new CustomDateCalendar();
        this.buildCalendar();
    }

    /**
     * The listener is stored before initPaints because the first build, triggered from there,
     * calls it.
     */
    public CalendarCardView(Context context, DateSelectListener listener) {
        super(context);
        this.listener = listener;
        this.initPaints(context);
    }

    /**
     * tapX is a column and tapY a row, both already divided by the cell size. Taps past column 6
     * or past the last used row are ignored.
     */
    private void handleCellTap(int tapX, int tapY) {

        if (tapX >= 7 || tapY >= getWeekRowCount()) {
            return;
        }

        WeekRow row = weekRows[tapY];
        if (row == null) {
            return;
        } else {
            // Stores the tapped column in the cell's own date object before reporting it, so that
            // object keeps the change.
            CustomDateCalendar date = row.cells[tapX].date;
            date.week = tapX;
            onDateClicked(date);
        }
    }

    // Reports 0 for a day of the shown month, -1 for an earlier month and 1 for a later month.
    public void onDateClicked(CustomDateCalendar date) {
        LogUtil.logDebug(logTag, "手指点击的日期------->" + date.year + "--" + date.month + "--" + date.day);
        // Compares by year first, then month. With month 12 shown, a trailing cell dated month 1
        // of the next year reports 1, and a leading cell of month 11 reports -1.
        if (date.year == currentShowDate.year && date.month == currentShowDate.month) {
            listener.clickDate(date, 0);
        } else if (date.year >= currentShowDate.year) {
            if (date.year == currentShowDate.year) {
                if (date.month < currentShowDate.month) {
                    listener.clickDate(date, -1);
                } else if (date.month > currentShowDate.month) {
                    listener.clickDate(date, 1);
                }
            } else if (date.year > currentShowDate.year) {
                listener.clickDate(date, 1);
            }
        } else if (date.year < currentShowDate.year) {
            listener.clickDate(date, -1);
        }
        // Rebuilds the grid after the callback so the chosen-day marking reflects whatever
        // getChoaseDay now returns.
        setVideoDates(this.videoDates);
    }

    /**
     * Counts the rows as the ceiling of (leading cells + days in month) / 7. For example, 3 + 31 =
     * 34 gives 5 rows, 0 + 28 = 28 gives 4, and 6 + 31 = 37 gives 6, which is the array size.
     */
    public int getWeekRowCount() {
        int monthDays = DateUtilCalendar.getMonthDays(currentShowDate.year, currentShowDate.month);
        int weekDay = DateUtilCalendar.getWeekDayFromDate(currentShowDate.year, currentShowDate.month);
        int sumDay = weekDay + monthDays;

        return sumDay % 7 != 0 ? (sumDay / 7 + 1) : sumDay / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int weekRowCount = getWeekRowCount();
        for (int i = 0; i < weekRowCount; i++) {
            WeekRow row = weekRows[i];
            if (row != null) {
                row.drawCells(canvas);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int weekRowCount = getWeekRowCount();
        // Height is 42dp per row, so with density 3.0 a 5-row month measures 630 pixels.
        int height = (int) (getWeekRowCount() * 42 * density);
        // The width comes from AppGlobals.screenWidth, and the measure specs are ignored.
        int width = AppGlobals.screenWidth;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        this.cellWidth = this.viewWidth / 7;
        this.textPaint.setTextSize((int) (15 * density));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // Counts as a tap only if the finger moved less than the slop on both axes, and
                // picks the cell from the DOWN position.
                if (Math.abs(upX - this.downX) < (float) this.touchSlop && Math.abs(upY - this.downY) < (float) this.touchSlop) {
                    this.handleCellTap((int) (this.downX / (float) this.cellWidth), (int) (this.downY / this.cellHeight));
                }
        }

        return true;
    }

    /**
     * Changes the shared currentShowDate in place, so the object earlier passed to changeDate
     * changes too; month 1 wraps to month 12 of the previous year. The rebuild runs through
     * setVideoDates, so a null list leaves the grid as it was.
     */
    public void toPreviousMonth() {
        if (currentShowDate.month == 1) {
            currentShowDate.month = 12;
            currentShowDate.year--;
        } else {
            currentShowDate.month--;
        }
        this.setVideoDates(this.videoDates);
    }

    /**
     * Mirror of toPreviousMonth: month 12 wraps to month 1 of the next year before the rebuild.
     */
    public void toNextMonth() {
        if (currentShowDate.month == 12) {
            currentShowDate.month = 1;
            currentShowDate.year++;
        } else {
            currentShowDate.month++;
        }
        this.setVideoDates(this.videoDates);
    }

    /**
     * Re-reads the date list and rebuilds. invalidate and requestLayout only schedule later
     * passes, so the new rows exist by the time the next draw and measure run. requestLayout is
     * needed because the row count, and so the height, can change.
     */
    public void reload() {
        this.videoDates = AlarmMessageFragment.currentDateList;
        this.invalidate();
        this.requestLayout();
        this.buildCalendar();
    }

    /**
     * Stores the caller's object as the shared shown month, so later month navigation changes that
     * object.
     */
    public void setCurrentShowDate(CustomDateCalendar date) {
        this.currentShowDate = date;
        this.reload();
    }

    /**
     * A null list is ignored and nothing is rebuilt; any other list replaces the current one and
     * triggers a redraw, a relayout and a rebuild.
     */
    public void setVideoDates(List videoDates) {
        if (videoDates == null) {
            return;
        }
        this.videoDates = videoDates;
        this.invalidate();
        this.requestLayout();
        this.buildCalendar();
    }

    /**
     * clickDate receives -1, 0 or 1 for a month before, equal to or after the shown one.
     * changeDate follows every build, and getChoaseDay is read for each in-month cell during a
     * build.
     */
    public interface DateSelectListener {
        void clickDate(CustomDateCalendar date, int monthOffset);

        void changeDate(CustomDateCalendar month);

        CustomDateCalendar getChoaseDay();
    }
}
