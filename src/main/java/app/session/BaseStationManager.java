package app.session;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ixtevex.sdk.OpenPlaybackArgsType0;

import java.util.HashMap;

/**
 * One stream session a base station or NVR, by its MAC: the station's video, talk and disk
 * playback requests run one after another on its own SyncSdkThread. Created on first use.
 */
public class BaseStationManager {
    private static final HashMap<String, Station> stations = new HashMap<String, Station>();

    public static synchronized Station get(String mac) {
        Station station = stations.get(mac);
        if (station == null) {
            station = new Station(mac);
            stations.put(mac, station);
        }
        return station;
    }

    public static Station getStation(String mac) {
        return get(mac);
    }

    /** Stops every station's worker and forgets them (on logout). */
    public static synchronized void clear() {
        for (Station station : stations.values()) {
            if (station.thread.handler != null) {
                station.thread.handler.getLooper().quit();
            }
        }
        stations.clear();
    }

    public static void reset() {
        clear();
    }

    /** The stream requests of one station; channels are indexes, results go to the listener. */
    public static class Station {
        final SyncSdkThread thread;

        Station(String mac) {
            thread = new SyncSdkThread(mac);
            thread.start();
        }

        /** Opens an NVR channel's live video. */
        public void openLiveVideo(int channel, int streamType, Device device, ISyncIPCSDKAll listener) {
            thread.sendOpenNvrChannelVideoMsg(channel, streamType, device, listener);
        }

        public void closeVideo(int channel, Device device, ISyncIPCSDKAll listener) {
            thread.sendCloseNvrChannelVideoMsg(channel, device, listener);
        }

        /** Opens a base-station channel's live video with its video, quality and channel modes. */
        public void openLiveVideo(int channel, int streamType, int videoMode, int qcMode, int chMode, BaseStation station, ISyncIPCSDKAll listener) {
            thread.sendOpenNvrVideoMsg(channel, streamType, videoMode, qcMode, chMode, station, listener);
        }

        public void closeLiveVideo(int channel, BaseStation station, ISyncIPCSDKAll listener) {
            thread.sendCloseNvrVideoMsg(channel, station, listener);
        }

        public void openTalk(BaseStation station, int channel, ISyncIPCSDKAll listener) throws NotInUIException {
            thread.sendOpenNvrTalkMsg(station, channel, listener);
        }

        public void closeTalk(BaseStation station, int channel, ISyncIPCSDKAll listener) throws NotInUIException {
            thread.sendCloseNvrTalkMsg(station, channel, listener);
        }

        public void openNVRDiskPBVideo(int handle, OpenPlaybackArgsType0 args, int channel, ISyncIPCSDKAll listener) throws NotInUIException {
            thread.sendOpenDiskPlaybackMsg(handle, args, channel, listener);
        }

        public void closeNVRDiskPBVideo(int handle, int channel, ISyncIPCSDKAll listener) throws NotInUIException {
            thread.sendCloseDiskPlaybackMsg(handle, channel, listener);
        }
    }
}
