/*
 * Drives NVR recording playback for a PlaybackView. Each public method hands one request for the
 * NVR to an NvrApi backed by FosNvrMethodImpl, then turns the asynchronous success, failure or
 * error callback into one view call. It covers listing a day's recordings, opening, seeking,
 * pausing, resuming and closing playback, and starting or cancelling a record download. The view
 * field is read when each callback fires, so after detachView, callbacks still in flight are
 * dropped. getPlayBackListByDate stores the day's window in startTime and endTime, and
 * openPlayBackVideo later passes that window to the SDK, so NVRs that isSpecialNvr rejects must
 * have their list fetched before a record is opened.
 */
package app.presenter2;

import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrApi;
import app.sdk.NvrCallback2;
import app.station.view.PlaybackView;
import app.util.CommonUtils;
import app.util.TimeUtils;
import app.log.LogUtil;

import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;
import com.ixtevex.sdk.PlaybackSeekArgsType0;

import java.util.Calendar;

public class NvrPlaybackPresenter {

    /**
     * Receives every result. It is null after detachView, and every callback checks it before use.
     */
    private PlaybackView view;
    /**
     * Created in the constructor; every request in this class goes through it.
     */
    private NvrApi sdkApi;
    /**
     * NVR given at construction and used by the list, open, close and timeline-seek methods.
     * startDownload, cancelDownload, pausePlayBack, resumePlayBack and seekPlayBack use their own
     * nvr argument instead.
     */
    private NVR nvr;

    /**
     * Tag for the debug log lines written when a list fetch fails.
     */
    private String tag = "NVRPlaybackPresenter";

    /**
     * Window of the last listed day, or of the last opened record on a special NVR, which
     * openPlayBackVideo hands to the SDK. Both values stay 0 until getPlayBackListByDate or a
     * special-NVR openPlayBackVideo sets them.
     */
    private long startTime = 0;
    private long endTime = 0;

    public NvrPlaybackPresenter(PlaybackView view, NVR nvr) {
        this.view = view;
        this.sdkApi = new FosNvrMethodImpl();
        this.nvr = nvr;
    }

    /**
     * Sends the seek for the presenter's own NVR and passes startTime, sTime and eTime through
     * unchanged. Success goes to onTimeLineSeekPlayBackVideoSucc, which keeps timeline seeks apart
     * from seekPlayBack's onSeekPlayBackVideoSucc, while both share the same failure call.
     */
    public void seekPlayBackTimeline(final NVR nvr, int channelNO, final long startTime, long sTime, long eTime) {
        sdkApi.seekPlaybackAsync(this.nvr, channelNO, startTime, sTime, eTime, new NvrCallback2() {
            @Override
            public void onSuccess(Object obj) {
                // Failure and error both become a failed seek; the result object and the code are
                // not passed on to the view.
                if (view != null) {
                    view.onTimeLineSeekPlayBackVideoSucc();
                }
            }

            @Override
            public void onFailure(Object obj, int code) {
                if (view != null) {
                    view.onSeekPlayBackVideoFail();
                }
            }

            @Override
            public void onError(Object obj, int code) {
                if (view != null) {
                    view.onSeekPlayBackVideoFail();
                }
            }
        });
    }

    /**
     * set playback view
     *
     * @param view presenter view
     */
    public void setView(PlaybackView view) {
        this.view = view;
    }

    /**
     * Resets disk playback on the channel through resetDiskPlaybackAsync, while stopPlayBackVideo
     * closes it. Both report through onClosePlayBackVideoSucc and onClosePlayBackVideoFail, so the
     * view cannot tell the two apart. With no NVR set, nothing is sent and no callback fires.
     */
    public void closePlayBackVideo(int channelNO) {
        if (nvr != null) {
            sdkApi.resetDiskPlaybackAsync(this.nvr, channelNO, new NvrCallback2() {
                @Override
                public void onSuccess(Object obj) {
                    if (view != null) {
                        view.onClosePlayBackVideoSucc();
                    }
                }

                @Override
                public void onFailure(Object obj, int code) {
                    if (view != null) {
                        view.onClosePlayBackVideoFail();
                    }
                }

                @Override
                public void onError(Object obj, int code) {
                    if (view != null) {
                        view.onClosePlayBackVideoFail();
                    }
                }
            });
        }
    }

    public void stopPlayBackVideo(int channelNO) {
        if (nvr != null) {
            // If closeDiskPlayback throws NotInUIException, the stack trace is printed and the
            // view gets no callback at all.
            try {
                sdkApi.closeDiskPlayback(this.nvr, channelNO, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (view != null) {
                            view.onClosePlayBackVideoSucc();
                        }
                    }

                    @Override
                    public void onFailure(Object obj, int code) {
                        if (view != null) {
                            view.onClosePlayBackVideoFail();
                        }
                    }

                    @Override
                    public void onError(Object obj, int code) {
                        if (view != null) {
                            view.onClosePlayBackVideoFail();
                        }
                    }
                });
            } catch (NotInUIException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only drops the view so late callbacks are discarded; requests already sent to the SDK keep
     * running.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * 开始下载录像文件
     */
    public void startDownload(NVR nvr, int channelIndex, DownloadRecord record, String filePath) {
        // With no NVR or no record the method returns without telling the view anything.
        if (nvr == null || record == null) {
            return;
        }

        // Uses the nvr argument rather than the field, so the download can target a different NVR
        // from the one being played.
        this.sdkApi.downloadRecord(nvr, channelIndex, record, filePath, new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.startDownloadSuccess();
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                if (view != null) {
                    view.startDownloadFail();
                }
            }

            @Override
            public void onError(Object o, int i) {
                if (view != null) {
                    view.startDownloadFail();
                }
            }
        });
    }


    /**
     * cancelDownloadRecord takes only the NVR, with no channel or record. A null NVR returns
     * without a view callback.
     */
    public void cancelDownload(NVR nvr) {
        if (nvr == null) {
            return;
        }

        this.sdkApi.cancelDownloadRecord(nvr, new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.cancelDownloadSuccess();
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                if (view != null) {
                    view.cancelDownloadFail();
                }
            }

            @Override
            public void onError(Object o, int i) {
                if (view != null) {
                    view.cancelDownloadFail();
                }
            }
        });
    }

    /** Midnight (local, in ms) of the date as shown (in the user's date format), read as yyyyMMdd. */
    private static long shownDayStart(String date) {
        // The regex splits the eight stored digits into groups of 4, 2 and 2 and joins them with
        // dashes, so yyyyMMdd becomes yyyy-MM-dd before " 00:00:00" is appended for
        // TimeUtils.parseToMillis.
        return TimeUtils.parseToMillis(CalendarUtils.toStoredDateFormat(date).replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3") + " 00:00:00");
    }

    /**
     * get a day record video
     * 获取某个通道某天的回放列表
     */
    public void getPlayBackListByDay(final int channelIndex, String date, int recordType) {
        // When no NVR is set, nothing is requested and the view is not told.
        if (nvr != null) {
            long longDate = shownDayStart(date);
            Calendar calendar = Calendar.getInstance();
            // Calendar.DST_OFFSET is the daylight-saving offset in force now, in milliseconds: 0
            // outside DST, or 3600000 for a one-hour shift. It is added before converting to
            // seconds.
            int dstOffset = calendar.get(Calendar.DST_OFFSET);
            // Example: midnight at M ms with a one-hour DST offset gives (M + 3600000) / 1000,
            // which is M/1000 + 3600 seconds. These locals shadow the fields, so unlike
            // getPlayBackListByDate this method leaves startTime and endTime unchanged.
            long startTime = (longDate + dstOffset) / 1000;
            // 86399 seconds is one day less one second, so the window runs from the day's first
            // second to its last.
            long endTime = startTime + 86399;
            // recordType is handed to getPlaybackByType unchanged; this is the only list request
            // in the class that carries a type.
            sdkApi.getPlaybackByType(nvr, channelIndex, startTime, endTime, recordType, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    NVRSDPlayBackInfo dayRecordListInfo = (NVRSDPlayBackInfo) o;
                    // A null result returns quietly, so the view hears neither success nor
                    // failure.
                    if (dayRecordListInfo == null) {
                        return;
                    }

                    if (view != null) {
                        view.onGetPlayBackListSucc(dayRecordListInfo);
                    }
                }

                @Override
                public void onFailure(Object o, int i) {
                    if (view != null) {
                        view.onGetPlayBackListFail();
                    }
                    // Failure and error log the code under different labels, so the two paths can
                    // be told apart in the debug log.
                    LogUtil.logDebug(tag, "getNVRSDPlayBackList onSDKReturnFail-->" + i);
                }

                @Override
                public void onError(Object o, int i) {
                    if (view != null) {
                        view.onGetPlayBackListFail();
                    }
                    LogUtil.logDebug(tag, "getNVRSDPlayBackList onNVRLoginFail-->" + i);
                }
            });
        }
    }


    public void getPlayBackListByDate(String date, int channelIndex) {
        if (nvr != null) {
            // Special NVRs parse the stored date into numbers and use TimeUtils.getDayStartTime
            // with getPlaybackRecordList. Other NVRs use the same midnight-plus-DST conversion as
            // getPlayBackListByDay, with getNvrPlaybackRecordList.
            if (CommonUtils.isSpecialNvr(nvr)) {
                String calendar = CalendarUtils.toStoredDateFormat(date);
                // Substrings 0-4, 4-6 and 6-end give year, month and day. A shorter string or one
                // with non-digits throws here, before any request is sent.
                int year = Integer.parseInt(calendar.substring(0, 4));
                int month = Integer.parseInt(calendar.substring(4, 6));
                int day = Integer.parseInt(calendar.substring(6));
                // month - 1 turns the 1-based month of the string into a 0-based month for
                // getDayStartTime.
                long day00time = TimeUtils.getDayStartTime(year, month - 1, day);
                // Kept in the fields so that a later openPlayBackVideo reuses this window.
                startTime = day00time;
                endTime = day00time + 86399;
                sdkApi.getPlaybackRecordList(nvr, day00time, endTime, channelIndex, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object o) {
                        NVRSDPlayBackInfo nvrsdPlayBackInfo = (NVRSDPlayBackInfo) o;
                        if (nvrsdPlayBackInfo == null) {
                            return;
                        }

                        if (view != null) {
                            view.onGetPlayBackListSucc(nvrsdPlayBackInfo);
                        }
                    }

                    @Override
                    public void onFailure(Object o, int i) {
                        if (view != null) {
                            view.onGetPlayBackListFail();
                        }
                        LogUtil.logDebug(tag, "getNVRSDPlayBackList onSDKReturnFail-->" + i);
                    }

                    @Override
                    public void onError(Object o, int i) {
                        if (view != null) {
                            view.onGetPlayBackListFail();
                        }
                        LogUtil.logDebug(tag, "getNVRSDPlayBackList onNVRLoginFail-->" + i);
                    }
                });
            } else {
                long s = shownDayStart(date);
                Calendar calendar = Calendar.getInstance();
                // Calendar field 16 is Calendar.DST_OFFSET, so this is the same offset step as in
                // getPlayBackListByDay.
                int i = calendar.get(16);
                long day00time = (s + i) / 1000;
                // Unlike getPlayBackListByDay, this branch stores the window in the fields for a
                // later openPlayBackVideo.
                startTime = day00time;
                endTime = day00time + 86399;

                sdkApi.getNvrPlaybackRecordList(nvr, day00time, endTime, channelIndex, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object o) {
                        NVRSDPlayBackInfo nvrsdPlayBackInfo = (NVRSDPlayBackInfo) o;
                        if (nvrsdPlayBackInfo == null) {
                            return;
                        }

                        if (view != null) {
                            view.onGetPlayBackListSucc(nvrsdPlayBackInfo);
                        }
                    }

                    @Override
                    public void onFailure(Object o, int i) {
                        if (view != null) {
                            view.onGetPlayBackListFail();
                        }
                        LogUtil.logDebug(tag, "getNVRSDPlayBackList onSDKReturnFail-->" + i);
                    }

                    @Override
                    public void onError(Object o, int i) {
                        if (view != null) {
                            view.onGetPlayBackListFail();
                        }
                        LogUtil.logDebug(tag, "getNVRSDPlayBackList onNVRLoginFail-->" + i);
                    }
                });
            }
        }
    }



    /**
     * open a playback video
     * 打开某个通道某段回放录像
     */
    public void openPlayBackVideo(final int channelIndex, PlaybackRecordListInfoArgsType0 type, boolean isDisk) {
        // For special NVRs the window becomes the record's own sTime to eTime, overwriting what
        // getPlayBackListByDate stored. Other NVRs keep the listed day's window and pass
        // type.sTime only as the last argument.
        if (CommonUtils.isSpecialNvr(nvr)) {
            startTime = type.sTime;
            endTime = type.eTime;
        }

        if (nvr != null) {
            // isDisk chooses between openDiskPlaybackAsync and closeDiskPlaybackAsync. Both take
            // the same arguments and report through onOpenPlayBackVideoSucc or
            // onOpenPlayBackVideoFail.
            if (isDisk) {
                this.sdkApi.openDiskPlaybackAsync(nvr, channelIndex, startTime, endTime, type.sTime, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.onOpenPlayBackVideoSucc();
                        }
                    }

                    @Override
                    public void onFailure(Object o, int i) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }

                    @Override
                    public void onError(Object o, int i) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }
                });
            } else {
                this.sdkApi.closeDiskPlaybackAsync(nvr, channelIndex, startTime, endTime, type.sTime, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.onOpenPlayBackVideoSucc();
                        }
                    }

                    @Override
                    public void onFailure(Object o, int i) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }

                    @Override
                    public void onError(Object o, int i) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }
                });
            }

        }
    }

    /**
     * Opens exactly the record's sTime to eTime through openNvrDiskPlayback and never reads or
     * changes the startTime and endTime fields. A NotInUIException is printed and leaves the view
     * without a callback.
     */
    public void openPlayBackVideoRange(final int channelIndex, PlaybackRecordListInfoArgsType0 type) {
        if (nvr != null) {
            try {
                this.sdkApi.openNvrDiskPlayback(nvr, channelIndex, type.sTime, type.eTime, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.onOpenPlayBackVideoSucc();
                        }
                    }

                    @Override
                    public void onFailure(Object o, int i) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }

                    @Override
                    public void onError(Object o, int i) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }
                });
            } catch (NotInUIException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses through the nvr argument and sends no channel; success is reported as
     * onPlayBackPause.
     */
    public void pausePlayBack(NVR nvr) {
        if (nvr != null) {
            this.sdkApi.pausePlayback(nvr,new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    if (view != null) {
                        view.onPlayBackPause();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {
                    if (view != null) {

                    }
                }

                @Override
                public void onError(Object o, int i) {
                    if (view != null) {

                    }
                }
            });
        }
    }

    /**
     * Counterpart of pausePlayBack: same nvr argument and no channel; success is reported as
     * onPlayBackResume.
     */
    public void resumePlayBack(NVR nvr) {
        if (nvr != null) {
            this.sdkApi.resumePlayback(nvr, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    if (view != null) {
                        view.onPlayBackResume();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {
                    if (view != null) {

                    }
                }

                @Override
                public void onError(Object o, int i) {
                    if (view != null) {

                    }
                }
            });
        }
    }

    public void seekPlayBack(NVR nvr, int channelIndex, int time) {
        if (nvr != null) {
            // The int time is wrapped in PlaybackSeekArgsType0.seekTime. Unlike
            // seekPlayBackTimeline, no time window is sent.
            PlaybackSeekArgsType0 type = new PlaybackSeekArgsType0();
            type.seekTime = time;

            this.sdkApi.seekPlayback(nvr, channelIndex, type, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    if (view != null) {
                        view.onSeekPlayBackVideoSucc();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {
                    if (view != null) {
                        view.onSeekPlayBackVideoFail();
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    if (view != null) {
                        view.onSeekPlayBackVideoFail();
                    }
                }
            });
        }
    }
}
