package model;

import app.util.TimeUtils;

import java.util.ArrayList;

/**
 * One weekday of a detection schedule in the period list: its time ranges as "HH:mm" start/end
 * pairs in times, count of ranges, and the range being edited. times holds the slots of all 24
 * periods that SchedulePeriodAdapter adds into, those past count "00:00".
 */
public class PeriodItem {
    public final int index;
    public final ArrayList<String> times = new ArrayList<>();
    public int count;
    public int selectedIndex = -1;

    public PeriodItem(int index) {
        this.index = index;
    }

    /** Takes the ranges of a day's 48 half-hour bits (bit 0 is 00:00 to 00:30). */
    public void applyBitmask(long mask) {
        times.clear();
        times.addAll(TimeUtils.toTimeRanges(mask));
        count = times.size() / 2;
        while (times.size() < 48) {
            times.add("00:00");
        }
    }
}
