/*
 * Keeps three display inputs: recordMap and alarmMap (start second to end second) and the raw
 * records list. It also keeps value, the second under the centre line. setRecordData or
 * setCloudVideoMap replace the inputs and redraw. onDraw places every second at an x position
 * around value, with SPAN_SECONDS across the width. Touch moves value, and scrollToTime and the
 * progress methods move it during playback unless a drag is under way. findRecordAt searches only
 * records, so setCloudVideoMap alone changes what is drawn but not what is found.
 */
package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The day timeline of an NVR's recordings: the records (start to end second) as bars, alarm
 * records in a second colour, hour marks and a centre line at the time shown. Dragging moves the
 * time: the listener hears onRefresh when a drag starts, onVideoSelected while it moves and
 * onTimeScrollEnd with the time under the centre line when it ends. Times are device seconds; the
 * time zone offset (seconds) only shifts the hour labels.
 */
public class NVRPlayBackTimeLineView extends View {
    /**
     * Two hours fill the width; in a 720-pixel view each pixel is 10 seconds.
     */
    private static final int SPAN_SECONDS = 2 * 3600;

    private final Paint recordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint alarmPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by start second, so two bars starting in the same second keep only the later end put
     * in.
     */
    private HashMap<Integer, Integer> recordMap = new HashMap<>();
    private HashMap<Integer, Integer> alarmMap = new HashMap<>();
    private List<PlaybackRecordListInfoArgsType0> records = new ArrayList<>();
    private CloudVideoListener listener;
    /**
     * Seconds, like the record times, starting at the current wall-clock time.
     */
    private long value = System.currentTimeMillis() / 1000;
    /**
     * Added to a time before its hour is taken; used for labels only.
     */
    private long timeZone;
    /**
     * The start second of the record being played; setPlayProgress counts from here.
     */
    private long playingStart;
    private float lastX;
    /**
     * Set from ACTION_DOWN until UP or CANCEL; while it is set, scrollToTime leaves value to the
     * drag.
     */
    private boolean dragging;

    public NVRPlayBackTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size are scaled by density so they keep their size across screens.
        float density = context.getResources().getDisplayMetrics().density;
        recordPaint.setColor(Color.rgb(0x4d, 0x9b, 0xf0));
        alarmPaint.setColor(Color.rgb(0xf0, 0x6a, 0x4d));
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void initTimeLine() {
        value = System.currentTimeMillis() / 1000;
        invalidate();
    }

    public void initView() {
        initTimeLine();
    }

    public void setTimeLineListener(CloudVideoListener listener) {
        this.listener = listener;
    }

    public void setCloudVideoColor(int colorRes) {
        // colorRes is a colour resource id, not a colour value, and is resolved through the
        // resources.
        recordPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setTimeZone(long timeZone) {
        this.timeZone = timeZone;
        invalidate();
    }

    /** Start second to end second of each record. */
    public HashMap<Integer, Integer> buildTimeMap(List<PlaybackRecordListInfoArgsType0> list) {
        HashMap<Integer, Integer> map = new HashMap<>();
        if (list != null) {
            for (PlaybackRecordListInfoArgsType0 record : list) {
                // sTime and eTime are narrowed to int for the map's keys and values.
                map.put((int) record.sTime, (int) record.eTime);
            }
        }
        return map;
    }

    public HashMap<Integer, Integer> buildRecordMap(List<PlaybackRecordListInfoArgsType0> list) {
        return buildTimeMap(list);
    }

    public void setRecordData(HashMap<Integer, Integer> recordMap, List<PlaybackRecordListInfoArgsType0> records, HashMap<Integer, Integer> alarmMap) {
        // Nulls become empty collections, so onDraw and findRecordAt never see null.
        this.recordMap = recordMap == null ? new HashMap<Integer, Integer>() : recordMap;
        this.records = records == null ? new ArrayList<PlaybackRecordListInfoArgsType0>() : records;
        this.alarmMap = alarmMap == null ? new HashMap<Integer, Integer>() : alarmMap;
        invalidate();
    }

    /** Null clears the day. */
    public void setCloudVideoMap(HashMap<Integer, Integer> map) {
        if (map == null) {
            setRecordData(null, null, null);
        } else {
            // Only recordMap is replaced; records and alarmMap keep their previous contents.
            recordMap = map;
            invalidate();
        }
    }

    /** The record under time, else the first one after it; null when there is none. */
    public PlaybackRecordListInfoArgsType0 findRecordAt(long time, CustomDateCalendar day) {
        // Scans every record: one enclosing time (ends inclusive) returns at once, otherwise the
        // earliest start after time is kept. With records 100–200 and 300–400, time 250 gives
        // 300–400. day is not read.
        PlaybackRecordListInfoArgsType0 next = null;
        for (PlaybackRecordListInfoArgsType0 record : records) {
            if (record.sTime <= time && time <= record.eTime) {
                return record;
            }
            if (record.sTime > time && (next == null || record.sTime < next.sTime)) {
                next = record;
            }
        }
        return next;
    }

    public long getValue() {
        return value;
    }

    public void scrollToTime(long time) {
        if (!dragging) {
            value = time;
            invalidate();
        }
    }

    public void moveToTime(long time) {
        scrollToTime(time);
    }

    public void setPlayingRange(long start, long end) {
        playingStart = start;
    }

    /** elapsed seconds of the record set by setPlayingRange. */
    public void setPlayProgress(int elapsed, int total) {
        // elapsed is capped at total: with start 1000, elapsed 90 and total 60, the ruler moves to
        // 1060.
        scrollToTime(playingStart + Math.min(elapsed, total));
    }

    public void updateProgress(int elapsed, int total) {
        setPlayProgress(elapsed, total);
    }

    private float secondsPerPixel() {
        // Before layout the width is 0; returning 1 keeps the ratio finite for xOf.
        return getWidth() == 0 ? 1 : (float) SPAN_SECONDS / getWidth();
    }

    private float xOf(long time) {
        // value sits at the centre. With width 720 and value 3600, time 3700 lands at 360 + 100/10
        // = 370.
        return getWidth() / 2f + (time - value) / secondsPerPixel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Record bars fill the middle third of the height, and alarm bars the lower half of that
        // band.
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2 / 3f;
        drawBars(canvas, recordMap, recordPaint, top, bottom);
        drawBars(canvas, alarmMap, alarmPaint, (top + bottom) / 2, bottom);
        long first = value - SPAN_SECONDS;
        // The loop starts at the label-hour boundary at or before first: shift by timeZone, round
        // down to a multiple of 3600, shift back. With timeZone 1800 and first 5000 it starts at
        // 1800. It covers two hours on each side, more than the one hour each side on screen.
        for (long hour = (first + timeZone) / 3600 * 3600 - timeZone; hour <= value + SPAN_SECONDS; hour += 3600) {
            float x = xOf(hour);
            canvas.drawLine(x, bottom, x, bottom + textPaint.getTextSize() / 2, linePaint);
            // The double modulo keeps the second of the day in 0..86399 when hour + timeZone is
            // negative; -3600 gives 82800, labelled 23:00.
            long ofDay = ((hour + timeZone) % 86400 + 86400) % 86400;
            canvas.drawText(String.format("%02d:00", ofDay / 3600), x, bottom + 1.5f * textPaint.getTextSize(), textPaint);
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), linePaint);
    }

    private void drawBars(Canvas canvas, Map<Integer, Integer> map, Paint paint, float top, float bottom) {
        for (Map.Entry<Integer, Integer> bar : map.entrySet()) {
            // Each bar is at least 1 px wide, so zero-length or reversed records stay visible.
            canvas.drawRect(xOf(bar.getKey()), top, Math.max(xOf(bar.getValue()), xOf(bar.getKey()) + 1), bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what delivers the MOVE and UP events that follow to
                // this view.
                dragging = true;
                lastX = event.getX();
                if (listener != null) {
                    listener.onRefresh();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag to the right moves value earlier so the bars follow the finger; 36 px
                // right at 10 s/px takes 360 s off.
                value -= (long) ((event.getX() - lastX) * secondsPerPixel());
                lastX = event.getX();
                invalidate();
                if (listener != null) {
                    listener.onVideoSelected(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends the drag like UP, so dragging is cleared and the listener still gets
                // the final time.
                dragging = false;
                if (listener != null) {
                    listener.onTimeScrollEnd(value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
