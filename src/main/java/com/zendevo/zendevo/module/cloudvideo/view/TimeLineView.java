/*
 * Keeps currentTime (epoch seconds under the centre line), dayStart, the records as start-end
 * pairs, an optional highlighted clip and scaleMode, which indexes both SPANS and TICKS. Each
 * input replaces its state and calls invalidate. onDraw turns every time into x through xOf, so
 * all drawing follows currentTime and the scale. Playback calls such as setCurrentTime and its
 * aliases, setTimeOfDay and setProgress move the ruler only while no drag is in progress, so a
 * finger owns currentTime from ACTION_DOWN to UP. Touch goes to the pinch detector first, and a
 * move does not scroll while a pinch or a second finger is active.
 */
package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zendevo.zendevo.entity.FosVideo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The time ruler of cloud playback. Times are epoch seconds. The current time stands under the
 * centre line; the day's recordings are drawn as bars and the clip being played is highlighted.
 * Dragging moves the time (the listener hears start, move and end); a pinch changes the scale:
 * 0 the whole day, 1 two hours, 2 twenty minutes, 3 four minutes.
 */
public class TimeLineView extends View {

    /**
     * Called in order: start on touch down, move with each clamped time, and end with the final
     * time on up or cancel.
     */
    public interface ScrubListener {
        void onScrubbingStart();

        void onScrubbingMove(long time);

        void onScrubbingEnd(long time);
    }

    /**
     * One day in seconds, which is also the span of scale mode 0.
     */
    private static final long DAY = 24 * 60 * 60;
    /** Seconds shown across the width, per scale mode. */
    private static final long[] SPANS = {DAY, 2 * 60 * 60, 20 * 60, 4 * 60};
    /** Seconds between labelled ticks, per scale mode. */
    private static final long[] TICKS = {3 * 60 * 60, 15 * 60, 2 * 60, 30};

    private final Paint recordPaint = new Paint();
    private final Paint highlightPaint = new Paint();
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Formats in the default time zone, so each label is the local HH:mm of its tick.
     */
    private final SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final ScaleGestureDetector scaleDetector;

    /**
     * Each entry is {start, end} in epoch seconds; the keys of the map given to setRecords are not
     * kept.
     */
    private final List<long[]> records = new ArrayList<>();
    /**
     * The epoch second at which the shown day starts; it bounds the drag and the previous-day and
     * next-day tests.
     */
    private long dayStart;
    private long currentTime;
    /**
     * -1 means no clip; setProgress and onDraw require start >= 0 and end > start.
     */
    private long highlightStart = -1;
    private long highlightEnd = -1;
    /**
     * A value of 0 or less draws no marker.
     */
    private long latestVideoEnd;
    /**
     * Index into SPANS and TICKS, kept within 0..3 by the pinch handler.
     */
    private int scaleMode = 0;
    private boolean scrubbing;
    private boolean fullscreen;
    private float lastX;
    private ScrubListener scrubListener;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recordPaint.setColor(Color.rgb(120, 180, 240));
        highlightPaint.setColor(Color.rgb(0, 120, 215));
        linePaint.setColor(Color.rgb(230, 60, 60));
        linePaint.setStrokeWidth(3);
        tickPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        setFullScreentextPaint(false);
        // Until setRecords is called, the day is today in the default time zone.
        dayStart = todayStart();
        currentTime = System.currentTimeMillis() / 1000;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Each onScale event past a threshold moves one step: a factor above 1.25 zooms in
                // and one below 0.8 zooms out. A factor between them returns false, so the
                // detector keeps measuring from the same start. A factor of 1.3 at mode 1 gives
                // mode 2, 20 minutes across.
                if (factor > 1.25f && scaleMode < SPANS.length - 1) {
                    scaleMode++;
                } else if (factor < 0.8f && scaleMode > 0) {
                    scaleMode--;
                } else {
                    return false;
                }
                invalidate();
                return true;
            }
        });
    }

    private static long todayStart() {
        // Midnight of the current date in the default time zone, in seconds.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    public void setScrollListener(ScrubListener listener) {
        scrubListener = listener;
    }

    /** The recordings of the day that starts at dayStartMillis; a null map clears them. */
    public void setRecords(Map<String, List<FosVideo>> recordMap, long dayStartMillis) {
        dayStart = dayStartMillis / 1000;
        // The list is cleared first, so a null map leaves no records.
        records.clear();
        if (recordMap != null) {
            for (List<FosVideo> videos : recordMap.values()) {
                // Null lists are skipped; the lists of all keys are merged into one flat list.
                if (videos == null) {
                    continue;
                }
                for (FosVideo video : videos) {
                    records.add(new long[]{video.getStartTime(), video.getEndTime()});
                }
            }
        }
        invalidate();
    }

    public void setRecordData(Map<String, List<FosVideo>> recordMap, long dayStartMillis) {
        setRecords(recordMap, dayStartMillis);
    }

    public void setLastestVideoEndTime(long endTime) {
        latestVideoEnd = endTime;
        invalidate();
    }

    public void highlightRange(long start, long end) {
        highlightStart = start;
        highlightEnd = end;
        invalidate();
    }

    public void highlightSegment(long start, long end) {
        highlightRange(start, end);
    }

    /** Moves the ruler to time, unless the user is dragging it. */
    public void setCurrentTime(long time) {
        if (!scrubbing) {
            currentTime = time;
            invalidate();
        }
    }

    public void setCurrentPosition(long time) {
        setCurrentTime(time);
    }

    public void centerOnTime(long time) {
        setCurrentTime(time);
    }

    public void scrollToMiddle(long time) {
        setCurrentTime(time);
    }

    /** Puts the ruler at that many seconds after the start of the day. */
    public void setTimeOfDay(int secondsOfDay) {
        // With dayStart at midnight, secondsOfDay 3600 puts the ruler at 01:00 of that day, but
        // only when no drag is in progress.
        setCurrentTime(dayStart + secondsOfDay);
    }

    public void setInitialTime(int secondsOfDay) {
        setTimeOfDay(secondsOfDay);
    }

    /** Fraction (0 to 1) of the highlighted clip that has been played. */
    public void setProgress(float fraction) {
        // Nothing happens without a valid highlight or with fraction outside 0..1. A clip of
        // 1000–1600 at 0.5 gives 1300, with the product truncated to whole seconds.
        if (highlightStart >= 0 && highlightEnd > highlightStart && fraction >= 0 && fraction <= 1) {
            setCurrentTime(highlightStart + (long) ((highlightEnd - highlightStart) * fraction));
        }
    }

    public long getValue() {
        return currentTime;
    }

    public long getCurrentTimeValue() {
        return currentTime;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    /** The whole day is shown: times are read to the minute. */
    public boolean is24HourMode() {
        return scaleMode == 0;
    }

    public boolean isTimeOfDayMode() {
        return is24HourMode();
    }

    public boolean isUsingTimelineValue() {
        return is24HourMode();
    }

    public boolean isFineScale() {
        // True at the four-minute scale, the last index of SPANS.
        return scaleMode == SPANS.length - 1;
    }

    public boolean isScrubbing() {
        return scrubbing;
    }

    /**
     * dayStart itself belongs to the shown day; a drag can reach at most one hour before it.
     */
    public boolean isScrubbedToPreviousDay(long time) {
        return time < dayStart;
    }

    public boolean isScrubbedToNextDay(long time) {
        // dayStart + DAY already counts as the next day; a drag can reach up to one hour past it.
        return time >= dayStart + DAY;
    }

    /**
     * Only the tick and label colour changes; bar heights follow the fullscreen field.
     */
    public void setFullScreentextPaint(boolean fullscreen) {
        tickPaint.setColor(fullscreen ? Color.WHITE : Color.DKGRAY);
        invalidate();
    }

    public void enterFullScreenLayout() {
        // The flag that onDraw reads for bar height is set before the recolour, so the invalidate
        // in setFullScreentextPaint redraws with both changes.
        fullscreen = true;
        setFullScreentextPaint(true);
    }

    public void exitFullScreenLayout() {
        fullscreen = false;
        setFullScreentextPaint(false);
    }

    public void enableFullscreenLayout() {
        enterFullScreenLayout();
    }

    public void disableFullscreenLayout() {
        exitFullScreenLayout();
    }

    private float secondsPerPixel() {
        // A width of 0 before layout gives 1 s/px so xOf stays finite. At mode 1 in a 720 px view,
        // one pixel is 10 s.
        return getWidth() == 0 ? 1 : (float) SPANS[scaleMode] / getWidth();
    }

    private float xOf(long time) {
        return getWidth() / 2f + (time - currentTime) / secondsPerPixel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        float barTop = h * 0.45f;
        // Bars reach lower in fullscreen, making them taller.
        float barBottom = h * (fullscreen ? 0.8f : 0.7f);
        for (long[] record : records) {
            // The end is at least start + 1 s, so an empty record still gets a sliver; at the
            // whole-day scale that can be under a pixel.
            canvas.drawRect(xOf(record[0]), barTop, xOf(Math.max(record[1], record[0] + 1)), barBottom, recordPaint);
        }
        if (highlightStart >= 0 && highlightEnd > highlightStart) {
            canvas.drawRect(xOf(highlightStart), barTop, xOf(highlightEnd), barBottom, highlightPaint);
        }
        long tick = TICKS[scaleMode];
        // Half the width in seconds plus one tick, so ticks just past either edge are drawn too.
        // At mode 1 in a 720 px view, this is 360 * 10 + 900 = 4500.
        long half = (long) (getWidth() / 2f * secondsPerPixel()) + tick;
        // Rounds down to a multiple of tick for positive times. With currentTime 10000, half 4500
        // and tick 900, the first tick is 5400.
        long first = ((currentTime - half) / tick) * tick;
        for (long t = first; t <= currentTime + half; t += tick) {
            float x = xOf(t);
            canvas.drawLine(x, 0, x, h * 0.15f, tickPaint);
            // Each label starts 4 px right of its tick line.
            canvas.drawText(labelFormat.format(new Date(t * 1000)), x + 4, h * 0.35f, tickPaint);
        }
        if (latestVideoEnd > 0) {
            float x = xOf(latestVideoEnd);
            canvas.drawLine(x, barTop, x, barBottom, tickPaint);
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, so pinches are seen even though the switch
        // below consumes the events.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                scrubbing = true;
                if (scrubListener != null) {
                    scrubListener.onScrubbingStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves outside a pinch scroll; otherwise lastX is reset so the
                // next drag step does not jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    long delta = (long) ((event.getX() - lastX) * secondsPerPixel());
                    // A drag to the right moves time earlier; 30 px right at 10 s/px subtracts
                    // 300.
                    currentTime -= delta;
                    // A drag may run one hour past either end of the day, which switches the day.
                    currentTime = Math.max(dayStart - 3600, Math.min(dayStart + DAY + 3600, currentTime));
                    if (scrubListener != null) {
                        scrubListener.onScrubbingMove(currentTime);
                    }
                    invalidate();
                    // lastX advances by the pixels actually used rather than jumping to the event
                    // x. The fraction lost when delta is cut to whole seconds therefore carries
                    // into the next move.
                    lastX += delta / secondsPerPixel();
                } else {
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends scrubbing like UP, so playback updates resume and the listener gets
                // the final time.
                scrubbing = false;
                if (scrubListener != null) {
                    scrubListener.onScrubbingEnd(currentTime);
                }
                return true;
            default:
                // Returning true keeps the rest of the gesture, including extra fingers going down
                // and up, coming to this view.
                return true;
        }
    }
}
