package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlaybackParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SD-card playback ruler of a camera: the {@link NVRPlayBackTimeLineView} ruler fed with the
 * camera's SD records (start and end in device seconds).
 */
public class PlayBackTimeLineView extends NVRPlayBackTimeLineView {
    private List<SDPlaybackParam> sdRecords = new ArrayList<>();

    public PlayBackTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static long start(SDPlaybackParam p) {
        return p instanceof IVYSDPlaybackParam ? ((IVYSDPlaybackParam) p).sTime : p.playbackRecordInfo.startTime;
    }

    private static long end(SDPlaybackParam p) {
        return p instanceof IVYSDPlaybackParam ? ((IVYSDPlaybackParam) p).eTime : p.playbackRecordInfo.endTime;
    }

    /** The records grouped by the hour ("HH", device time) they start in. */
    public HashMap<String, List<SDPlaybackParam>> buildMap(ArrayList<SDPlaybackParam> records) {
        HashMap<String, List<SDPlaybackParam>> map = new HashMap<>();
        if (records != null) {
            for (SDPlaybackParam p : records) {
                String hour = String.format(java.util.Locale.US, "%02d", start(p) % 86400 / 3600);
                List<SDPlaybackParam> list = map.get(hour);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(hour, list);
                }
                list.add(p);
            }
        }
        return map;
    }

    public HashMap<String, List<SDPlaybackParam>> buildVideoMap(ArrayList<SDPlaybackParam> records) {
        return buildMap(records);
    }

    /** Shows the records of the day on the ruler. */
    public void setRecords(HashMap map, ArrayList<SDPlaybackParam> records) {
        sdRecords = records == null ? new ArrayList<SDPlaybackParam>() : new ArrayList<>(records);
        HashMap<Integer, Integer> spans = new HashMap<>();
        for (SDPlaybackParam p : sdRecords) {
            spans.put((int) start(p), (int) end(p));
        }
        setRecordData(spans, null, null);
    }

    public void setVideoData(HashMap map, ArrayList<SDPlaybackParam> records) {
        setRecords(map, records);
    }

    /** The record under time, else the first one after it; null when there is none. */
    public SDPlaybackParam getRecordAt(long time, CustomDateCalendar day) {
        SDPlaybackParam next = null;
        for (SDPlaybackParam p : sdRecords) {
            if (start(p) <= time && time <= end(p)) {
                return p;
            }
            if (start(p) > time && (next == null || start(p) < start(next))) {
                next = p;
            }
        }
        return next;
    }

    public SDPlaybackParam getPlaybackParamAt(long time, CustomDateCalendar day) {
        return getRecordAt(time, day);
    }

    public void setPlayRange(long start, long end) {
        setPlayingRange(start, end);
    }

    public void setRange(long start, long end) {
        setPlayingRange(start, end);
    }

    public void setCurrentTime(long time) {
        scrollToTime(time);
    }

    public void setProgress(int elapsed, int total) {
        setPlayProgress(elapsed, total);
    }

    /** The SD timeline hands elapsed and total in ms; the ruler counts seconds. */
    @Override
    public void updateProgress(int elapsed, int total) {
        super.updateProgress(elapsed / 1000, total / 1000);
    }

    /** Clears the day. */
    public void reset() {
        sdRecords = new ArrayList<>();
        setRecordData(null, null, null);
    }
}
