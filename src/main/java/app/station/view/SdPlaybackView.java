/*
 * Camera SD-card playback screen contract: the list and count of recordings, opening, seeking,
 * downloading and closing playback, SD card status dialogs, calendar data by year and month, and
 * sleep-timer resets. Opening has two result paths. One gives PlaybackVideoInfo plus an IP
 * address, or a message on failure. The IVY variant carries an OpenPlaybackArgsType0 on both
 * success and failure. isIvyIpc is the only method here that returns a value.
 */
package app.station.view;

import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.PlaybackVideoInfo;

public interface SdPlaybackView {
    /**
     * 设备SD卡录像列表
     */
    void onGetPlayBackListSucc(SDPlayBackInfo playBackInfo);

    /**
     * 设备SD卡录像列表
     */
    void onGetPlayBackListFail();

    /**
     * 设备SD卡录像列表
     */
    void onGetPlayBackListCountSucc(int count);


    /**
     * 打开nvr日历上的SD卡录像
     */
    void onOpenPlayBackVideoSucc(PlaybackVideoInfo videoInfo, String ipAddress);

    /**
     * 打开nvr日历上的SD卡录像
     */
    void onOpenPlayBackVideoFail(String message);

    /**
     * 拖动播放SD卡录像请求
     */
    void onSeekPlayBackVideoSucc();

    /**
     * 拖动播放SD卡录像请求
     */
    void onSeekPlayBackVideoFail();

    /**
     * 复制SD卡的录像文件到本地
     *
     */
    void startDownloadSuccess();

    /**
     * 复制SD卡的录像文件到本地
     *
     */
    void startDownloadFail();

    /**
     * 停止复制SD卡的录像文件到本地
     *
     */
    void cancelDownloadSuccess();

    /**
     * 停止复制SD卡的录像文件到本地
     *
     */
    void cancelDownloadFail();


    /**
     * 停止complete,回到实时监控
     *
     */
    void onClosePlayBackVideoSucc();

    /**
     * 停止complete,回到实时监控
     *
     */
    void onClosePlayBackVideoFail();

    void showSDCardAbnormalDialog();

    void showSetSDcardFailDialog();

    void showSetSDcardSuccDialog();

    void showRecordDatesOfYearView(int[] recordDates, int[] months);

    void showMonthOfYearView(int[] months, int year);


    void onOpenPlayBackVideoFailIVY(OpenPlaybackArgsType0 playbackArgs);

    void onOpenPlayBackVideoSuccIVY(OpenPlaybackArgsType0 playbackArgs);

    void onFirstLoadSDRecord();

    boolean isIvyIpc();

    void  resetSleepTimerFail(boolean showTip);

    void resetSleepTimerSuccess();



}
