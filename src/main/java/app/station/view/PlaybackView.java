/*
 * NVR SD-card playback callbacks. They cover listing recordings, opening one from the calendar,
 * seeking, pausing and resuming, copying a recording to local storage or cancelling the copy, and
 * closing playback to return to live monitoring. Only the list success carries data, an
 * NVRSDPlayBackInfo, so the view must track for itself which recording and position it requested.
 */
package app.station.view;

import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;

public interface PlaybackView {

    /**
     * 设备SD卡录像列表
     *
     */
    void onGetPlayBackListSucc(NVRSDPlayBackInfo playBackInfo);

    /**
     * 设备SD卡录像列表
     *
     */
    void onGetPlayBackListFail();

    /**
     * 打开nvr日历上的SD卡录像
     */
    void onOpenPlayBackVideoSucc();

    /**
     * 打开nvr日历上的SD卡录像
     *
     */
    void onOpenPlayBackVideoFail();


    /**
     * 拖动播放SD卡录像请求
     */
    void onSeekPlayBackVideoSucc();

    /**
     * 拖动播放SD卡录像请求
     */
    void onSeekPlayBackVideoFail();

    void onPlayBackResume();

    void onPlayBackPause();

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
     * Timeline seeks have their own success callback, separate from ordinary seeks, and no
     * matching failure callback.
     */
    void onTimeLineSeekPlayBackVideoSucc();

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
}
