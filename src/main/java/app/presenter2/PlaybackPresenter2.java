package app.presenter2;

import android.os.Handler;
import android.os.Looper;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.ClosePlaybackArgsType0;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.GetPlaybackListArgsType0;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.PlaybackRecordListArgsArrayType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType0;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;
import com.ixtevex.sdk.PlaybackVideoInfo;
import com.ixtevex.sdk.Response;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;

import java.util.Calendar;

import app.station.view.SdPlaybackView;

/**
 * The SD playback presenter of the timeline screen: PlaybackPresenter's list, open, seek, close
 * and download, plus what that screen asks of IVY cameras (open by time span, download by
 * DownloadRecord, the days of a year that hold records, the low-power sleep timer). Device calls
 * run on the app's executor; the view hears of them on the main thread.
 */
public class PlaybackPresenter2 extends PlaybackPresenter {

    private static final int TIMEOUT = 10000;
    /** How many records one list query may bring. */
    private static final int MAX_RECORDS = 2000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private SdPlaybackView view;

    public void setView(SdPlaybackView view) {
        this.view = view;
        setListener(view);
    }

    public void detachView() {
        view = null;
        releaseListener();
    }

    public void loadSdCardState(Camera camera) {
        querySdCardState(camera);
    }

    public void closePlayBackVideo(Camera camera) {
        closePlayBack(camera);
    }

    /** The records of the day that starts at dayStart (epoch seconds). */
    public void getPlayBackList(Camera camera, int dayStart) {
        getPlayBackList(camera, dayStart, 0, MAX_RECORDS, 0);
    }

    public void handleSdCardAbnormal(Camera camera) {
        formatSdCard(camera);
    }

    private interface ViewCall {
        void on(SdPlaybackView view);
    }

    private void post(final ViewCall call) {
        main.post(() -> {
            if (view != null) {
                call.on(view);
            }
        });
    }

    private void background(Runnable work) {
        AppGlobals.cachedExecutor.submit(work);
    }

    /** Opens the span of one IVY record; a later open first closes the one that plays. */
    public void openPlayBackVideoIVY(final Camera camera, final IVYSDPlaybackParam param, final boolean first, final boolean binocular) {
        if (camera == null || param == null) {
            return;
        }
        final OpenPlaybackArgsType0 args = new OpenPlaybackArgsType0();
        args.sTime = param.sTime;
        args.eTime = param.eTime;
        args.streamType = binocular ? param.channel : 0;
        background(() -> {
            if (!first) {
                EllaRaJNI.ClosePBVideo(camera.getHandlerNO(), TIMEOUT, new ClosePlaybackArgsType0());
            }
            int ret = EllaRaJNI.OpenPBVideoEx(camera.getHandlerNO(), args, new PlaybackVideoInfo(), TIMEOUT);
            post(v -> {
                if (ret == 0) {
                    v.onOpenPlayBackVideoSuccIVY(args);
                } else {
                    v.onOpenPlayBackVideoFailIVY(args);
                }
            });
        });
    }

    /** Day masks (bit n-1 for day n) of each month of the year that hold records. */
    public void getRecordListForYear(final Camera camera, final int year, final int month) {
        if (camera == null) {
            return;
        }
        background(() -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, Calendar.JANUARY, 1);
            long start = c.getTimeInMillis() / 1000;
            c.add(Calendar.YEAR, 1);
            long end = c.getTimeInMillis() / 1000 - 1;
            GetPlaybackListArgsType0 args = new GetPlaybackListArgsType0();
            args.startNo = 0;
            args.cnt = MAX_RECORDS;
            args.sTime = start;
            args.eTime = end;
            args.type = 0x1ff;
            PlaybackRecordListArgsArrayType0 list = new PlaybackRecordListArgsArrayType0();
            if (EllaRaJNI.getPlaybakVideoList(camera.getHandlerNO(), args, list, 1) != 0) {
                return;
            }
            final int[] masks = new int[12];
            PlaybackRecordListArgsType0 records = list.list == null || list.list.length == 0 ? null : list.list[0];
            if (records != null && records.list != null) {
                Calendar day = Calendar.getInstance();
                for (PlaybackRecordListInfoArgsType0 info : records.list) {
                    day.setTimeInMillis(info.sTime * 1000);
                    if (day.get(Calendar.YEAR) == year) {
                        masks[day.get(Calendar.MONTH)] |= 1 << (day.get(Calendar.DAY_OF_MONTH) - 1);
                    }
                }
            }
            post(v -> v.showMonthOfYearView(masks, year));
        });
    }

    /** Keeps a low-power camera awake; showTip goes back to the view when that fails. */
    public void resetSleepTimer(final Camera camera, final boolean showTip) {
        if (camera == null) {
            return;
        }
        background(() -> {
            int ret = EllaRaJNI.SetSleepTimer(camera.getHandlerNO(), 1, new Response());
            post(v -> {
                if (ret == 0) {
                    v.resetSleepTimerSuccess();
                } else {
                    v.resetSleepTimerFail(showTip);
                }
            });
        });
    }

    public void startDownloadRecord(final Camera camera, final DownloadRecord record, final String path) {
        if (camera == null || record == null) {
            return;
        }
        background(() -> {
            int ret = EllaRaJNI.startDownloadIPCRecordIvy(camera.getHandlerNO(), record, path, TIMEOUT);
            post(v -> {
                if (ret == 0) {
                    v.startDownloadSuccess();
                } else {
                    v.startDownloadFail();
                }
            });
        });
    }

    public void cancelDownloadRecord(final Camera camera) {
        if (camera == null) {
            return;
        }
        background(() -> {
            IxteVexSdkJni.downloadRecordCancel(camera.getHandlerNO());
            post(SdPlaybackView::cancelDownloadSuccess);
        });
    }
}
