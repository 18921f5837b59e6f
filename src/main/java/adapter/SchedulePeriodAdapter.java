/*
 * Edits the daily time periods of a seven-day schedule, where each day's PeriodItem keeps its
 * start and end strings in pairs, entries 2k and 2k+1 for row k. For the current day it draws one
 * row per period into the given container, followed by an add row. A dialog with a range chooser
 * edits one pair in half-hour steps. Row text views are tagged "tv_time_N", so a dialog result or
 * a set24Hours call can find them again. Every change is reported through the ConfirmDialogView
 * callback, which is also cast to Context and so must be one.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.common.userwidget.RangeChooseView;
import com.google.gson.Gson;
import app.ui.dialog.ConfigurableDialog;
import model.PeriodItem;
import app.station.view.ConfirmDialogView;
import app.util.DensityUtils;
import app.binding.ViewFinder;

import java.util.ArrayList;

/**
 * Serves as the click listener for both the dialog's confirm control and the add-row view.
 */
public class SchedulePeriodAdapter implements View.OnClickListener {
    private ConfigurableDialog dialog;
    private RangeChooseView rangeChooser;
    private ConfirmDialogView callback;
    private PeriodItem currentPeriod;
    /**
     * Seven day items that periodModels holds in order 0 to 6, so copyToOtherDays and
     * applyBitmasks treat the array position as the day.
     */
    private PeriodItem dayPeriod0 = new PeriodItem(0);
    private PeriodItem dayPeriod1 = new PeriodItem(1);
    private PeriodItem dayPeriod2 = new PeriodItem(2);
    private PeriodItem dayPeriod3 = new PeriodItem(3);
    private PeriodItem dayPeriod4 = new PeriodItem(4);
    private PeriodItem dayPeriod5 = new PeriodItem(5);
    private PeriodItem dayPeriod6 = new PeriodItem(6);
    /**
     * Twenty-four background resources per theme, indexed by row position; the count matches the
     * 24-period cap in addPeriod.
     */
    private int[] darkThemeColors;
    private int[] lightThemeColors;
    PeriodItem[] periodModels;
    private TextView repeatText;
    /**
     * Index in times of the start of the pair being edited (row times 2); -1 until a row or
     * set24Hours sets it.
     */
    private int selectedIndex = -1;
    private View addButtonView;
    private ViewGroup container;
    private TextView timeText;

    /**
     * i must be 0 to 6; the rows are rebuilt for that day.
     */
    public void selectDay(int i) {
        this.currentPeriod = this.periodModels[i];
        refreshRows();
    }

    /**
     * Pads 0 to 9 with a leading zero (5 gives "05") and leaves other values, including negatives,
     * unchanged (30 gives "30").
     */
    private String twoDigit(int i) {
        if (i < 0 || i >= 10) {
            return "" + i;
        }
        return "0" + i;
    }

    public SchedulePeriodAdapter(ConfirmDialogView confirmDialogView, ViewGroup viewGroup) {
        this.periodModels = new PeriodItem[]{this.dayPeriod0, this.dayPeriod1, this.dayPeriod2, this.dayPeriod3, this.dayPeriod4, this.dayPeriod5, this.dayPeriod6};
        this.darkThemeColors = new int[]{2131233858, 2131233869, 2131233875, 2131233876, 2131233877, 2131233878, 2131233879, 2131233880, 2131233881, 2131233859, 2131233860, 2131233861, 2131233862, 2131233863, 2131233864, 2131233865, 2131233866, 2131233867, 2131233868, 2131233870, 2131233871, 2131233872, 2131233873, 2131233874};
        this.lightThemeColors = new int[]{2131232458, 2131232469, 2131232475, 2131232476, 2131232477, 2131232478, 2131232479, 2131232480, 2131232481, 2131232459, 2131232460, 2131232461, 2131232462, 2131232463, 2131232464, 2131232465, 2131232466, 2131232467, 2131232468, 2131232470, 2131232471, 2131232472, 2131232473, 2131232474};
        this.currentPeriod = this.dayPeriod1;
        this.callback = confirmDialogView;
        this.container = viewGroup;
        // initViews needs callback and container already set, because it inflates from the
        // callback and ends by drawing rows into the container.
        initViews();
    }

    private void initViews() {
        // The width is 320 dp converted to pixels with the screen density; -2 is the wrap-content
        // size for the height.
        ConfigurableDialog create = new ConfigurableDialog.Builder((Context) this.callback).setLayout(2131558838).setCancelable(true).setSize((int) (((Context) this.callback).getResources().getDisplayMetrics().density * 320.0f), -2).create();
        this.dialog = create;
        create.findViewById(2131365665).setOnClickListener(this);
        this.rangeChooser = (RangeChooseView) this.dialog.findViewById(2131364423);
        this.timeText = (TextView) this.dialog.findViewById(2131365662);
        this.rangeChooser.setOnRangeChooselistener(new RangeChooseView.OnRangeChangeListener() {
            public void onRangeChanged(float f, float f2) {
                // Each range step is half an hour
                int i = ((int) f) * 30;
                int i2 = i / 60;
                int i3 = i % 60;
                int i4 = ((int) f2) * 30;
                int i5 = i4 / 60;
                int i6 = i4 % 60;
                SchedulePeriodAdapter.this.timeText.setText(String.format("%s:%s-%s:%s", new Object[]{SchedulePeriodAdapter.this.twoDigit(i2), SchedulePeriodAdapter.this.twoDigit(i3), SchedulePeriodAdapter.this.twoDigit(i5), SchedulePeriodAdapter.this.twoDigit(i6)}));
            }
        });
        // The add-row view is created once and re-added by every refreshRows call; its clicks go
        // to onClick.
        View inflate = LayoutInflater.from((Context) this.callback).inflate(2131559062, null);
        this.addButtonView = inflate;
        this.repeatText = (TextView) inflate.findViewById(2131365642);
        this.addButtonView.setOnClickListener(this);
        refreshRows();
    }

    /**
     * Row k uses times entries 2k and 2k+1. Its two time views are tagged with those indices, so
     * row 2 gets "tv_time_4" and "tv_time_5". Both views open the same dialog, preset with that
     * pair.
     */
    private void bindRowClicks(final int position, View row) {
        final int i = position << 1;
        TextView textView = (TextView) ViewFinder.findView(row, 2131365720);
        textView.setTag("tv_time_" + i);
        TextView textView2 = (TextView) ViewFinder.findView(row, 2131365325);
        textView2.setTag("tv_time_" + (i + 1));
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SchedulePeriodAdapter.this.dialog.show();
                SchedulePeriodAdapter.this.selectedIndex = i;
                SchedulePeriodAdapter.this.timeText.setText(String.format("%s-%s", new Object[]{SchedulePeriodAdapter.this.currentPeriod.times.get(SchedulePeriodAdapter.this.selectedIndex), SchedulePeriodAdapter.this.currentPeriod.times.get(SchedulePeriodAdapter.this.selectedIndex + 1)}));
                // The chooser works in half-hour steps, so stored minutes are divided by 30 and
                // truncated; "09:45" gives 585 / 30 = 19.
                SchedulePeriodAdapter.this.rangeChooser.setRange(SchedulePeriodAdapter.this.parseMinutes(SchedulePeriodAdapter.this.currentPeriod.times.get(SchedulePeriodAdapter.this.selectedIndex)) / 30, SchedulePeriodAdapter.this.parseMinutes(SchedulePeriodAdapter.this.currentPeriod.times.get(SchedulePeriodAdapter.this.selectedIndex + 1)) / 30);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SchedulePeriodAdapter.this.dialog.show();
                SchedulePeriodAdapter.this.selectedIndex = i;
                SchedulePeriodAdapter.this.timeText.setText(String.format("%s-%s", new Object[]{SchedulePeriodAdapter.this.currentPeriod.times.get(SchedulePeriodAdapter.this.selectedIndex), SchedulePeriodAdapter.this.currentPeriod.times.get(SchedulePeriodAdapter.this.selectedIndex + 1)}));
                SchedulePeriodAdapter.this.rangeChooser.setRange(SchedulePeriodAdapter.this.parseMinutes(SchedulePeriodAdapter.this.currentPeriod.times.get(SchedulePeriodAdapter.this.selectedIndex)) / 30, SchedulePeriodAdapter.this.parseMinutes(SchedulePeriodAdapter.this.currentPeriod.times.get(SchedulePeriodAdapter.this.selectedIndex + 1)) / 30);
            }
        });
        // Deleting a row first moves the later pairs one slot back over it, then lowers the count,
        // then reports the change.
        ViewFinder.findView(row, 2131363345).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SchedulePeriodAdapter schedulePeriodAdapter = SchedulePeriodAdapter.this;
                schedulePeriodAdapter.shiftPeriodsLeft(schedulePeriodAdapter.currentPeriod.times, position);
                SchedulePeriodAdapter.this.removeLastPeriod();
                SchedulePeriodAdapter.this.callback.onConfirm();
            }
        });
    }

    /**
     * Rebuilds every row of the current day from scratch. The add row appears only when the day
     * has at least one period. A null container draws nothing.
     */
    private void refreshRows() {
        if (this.container != null) {
            this.container.removeAllViews();
            for (int i = 0; i < this.currentPeriod.count; i++) {
                this.container.addView(createRow(i, null, this.container));
            }
            if (this.addButtonView != null && this.currentPeriod.count != 0) {
                this.container.addView(this.addButtonView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(44.0f)));
            }
        }
    }

    /**
     * Lowers the count by one; if that would go below zero the old count is restored and nothing
     * is redrawn or reported.
     */
    private void removeLastPeriod() {
        PeriodItem periodItem = this.currentPeriod;
        int i = periodItem.count;
        periodItem.count = i - 1;
        if (periodItem.count >= 0) {
            refreshRows();
            this.callback.onAddEnable();
            return;
        }
        periodItem.count = i;
    }

    /**
     * Shows the end and start strings of pair position and colours the row by position; theme
     * style 0 picks the dark set, so position must be below 24.
     */
    private void bindRowContent(int position, View row) {
        ((TextView) ViewFinder.findView(row, 2131365325)).setText((CharSequence) this.currentPeriod.times.get((position << 1) + 1));
        ((TextView) ViewFinder.findView(row, 2131365720)).setText((CharSequence) this.currentPeriod.times.get(position << 1));
        ViewFinder.findView(row, 2131363346).setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? this.darkThemeColors[position] : this.lightThemeColors[position]);
    }

    /**
     * Converts "HH:MM" to minutes, for example "24:00" gives 1440; text without ":" gives 0, and
     * non-numeric parts throw NumberFormatException.
     */
    private int parseMinutes(String str) {
        if (str.contains(":")) {
            String[] split = str.split(":");
            return (Integer.parseInt(split[0]) * 60) + Integer.parseInt(split[1]);
        }
        return 0;
    }

    /**
     * Null or empty text shows as blank; initViews must already have created repeatText.
     */
    public void setRepeatText(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        this.repeatText.setText(str);
    }

    /**
     * Raises the count by one but never above 24; reaching exactly 24 tells the callback to
     * disable adding. Only the count changes, so times must already hold at least 2 × count
     * entries for the new row to bind.
     */
    public void addPeriod() {
        PeriodItem periodItem = this.currentPeriod;
        int i = periodItem.count + 1;
        periodItem.count = i;
        if (i > 24) {
            periodItem.count = i - 1;
            return;
        }
        if (i == 24) {
            this.callback.onAddDisable();
        }
        refreshRows();
    }

    /**
     * Array index i is taken as a day; the current day is skipped by its own index. Each selected
     * day gets its own list filled with the current strings and the same count.
     */
    public void copyToOtherDays(boolean[] zArr) {
        for (int i = 0; i < zArr.length; i++) {
            if (i != this.currentPeriod.index && zArr[i]) {
                this.periodModels[i].times.clear();
                this.periodModels[i].times.addAll(this.currentPeriod.times);
                this.periodModels[i].count = this.currentPeriod.count;
            }
        }
    }

    public int getPeriodCount() {
        return this.currentPeriod.count;
    }

    public PeriodItem getCurrentPeriod() {
        return this.currentPeriod;
    }

    /**
     * On confirm, the dialog text "HH:MM-HH:MM" is split at "-". The halves go into the tagged row
     * views if they are found, and into times at selectedIndex and selectedIndex + 1. The callback
     * is told before the dialog closes. selectedIndex must already point at a valid pair.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131364659) {
            this.callback.showRepeatDialog();
        } else if (id == 2131365665) {
            TextView textView = (TextView) this.container.findViewWithTag("tv_time_" + this.selectedIndex);
            TextView textView2 = (TextView) this.container.findViewWithTag("tv_time_" + (this.selectedIndex + 1));
            Log.d("SchedulePeroidAdapter", "mScheculeTime.getText().toString()=" + this.timeText.getText());
            Log.d("SchedulePeroidAdapter", "mScheculeTime mCurrentDate.mPeriods=" + new Gson().toJson(this.currentPeriod.times));
            String[] split = this.timeText.getText().toString().split("-");
            if (textView != null) {
                textView.setText(split[0]);
            }
            if (textView2 != null) {
                textView2.setText(split[1]);
            }
            this.currentPeriod.times.set(this.selectedIndex, split[0]);
            this.currentPeriod.times.set(this.selectedIndex + 1, split[1]);
            this.callback.onConfirm();
            this.dialog.dismiss();
        }
    }

    /**
     * The passed view is never reused; each call inflates a fresh row and wires it.
     */
    public View createRow(int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from((Context) this.callback).inflate(2131559063, viewGroup, false);
        bindRowClicks(i, inflate);
        bindRowContent(i, inflate);
        return inflate;
    }

    /**
     * Treats the list as pairs: each pair after position moves one slot back and its old slot
     * becomes "00:00". For example, six entries (three pairs) and position 0 end as pair 1, pair
     * 2, then "00:00" twice.
     */
    public void shiftPeriodsLeft(ArrayList arrayList, int position) {
        for (int i = position + 1; i < arrayList.size() / 2; i++) {
            int i2 = (i - 1) * 2;
            int i3 = i * 2;
            arrayList.set(i2, (String) arrayList.get(i3));
            arrayList.set(i2 + 1, (String) arrayList.get(i3 + 1));
            arrayList.set(i3, "00:00");
            arrayList.set(i3 + 1, "00:00");
        }
        // When the last pair itself is deleted the loop does not run, so that pair is reset here.
        if (position == (arrayList.size() / 2) - 1) {
            int i4 = position * 2;
            arrayList.set(i4, "00:00");
            arrayList.set(i4 + 1, "00:00");
        }
    }

    /**
     * Sets row i to the whole day "00:00-24:00" through the same steps as the dialog's confirm,
     * including the callback and the dismiss.
     */
    public void set24Hours(int i) {
        Log.d("SchedulePeroidAdapter", "set24Hours position=" + i);
        this.selectedIndex = i << 1;
        TextView textView = (TextView) this.container.findViewWithTag("tv_time_" + this.selectedIndex);
        TextView textView2 = (TextView) this.container.findViewWithTag("tv_time_" + (this.selectedIndex + 1));
        this.timeText.setText(String.format("%s:%s-%s:%s", new Object[]{twoDigit(0), twoDigit(0), twoDigit(24), twoDigit(0)}));
        String[] split = this.timeText.getText().toString().split("-");
        if (textView != null) {
            textView.setText(split[0]);
        }
        if (textView2 != null) {
            textView2.setText(split[1]);
        }
        this.currentPeriod.times.set(this.selectedIndex, split[0]);
        this.currentPeriod.times.set(this.selectedIndex + 1, split[1]);
        this.callback.onConfirm();
        this.dialog.dismiss();
    }

    /**
     * One mask per day in array order, so more than seven values would run past periodModels;
     * afterwards only the current day is redrawn.
     */
    public void applyBitmasks(long[] jArr) {
        for (int i = 0; i < jArr.length; i++) {
            this.periodModels[i].applyBitmask(jArr[i]);
        }
        refreshRows();
    }
}
