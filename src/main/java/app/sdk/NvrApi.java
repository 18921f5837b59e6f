/*
 * Declares the requests the app sends to NVRs and base stations: discovery and connection, device
 * and channel settings, live video, talk and audio, disk playback, record download, and disk and
 * device resets. Every method here except findDiscoveryNode returns void. Most of them report
 * through a ResultCallback (onSuccess, onFailure, or onError on a failed login), and some through
 * a CommandCallback. A target is named either by an NVR or Device object, or by an int SDK handle
 * plus a channel index. NvrAccountModifier extends this interface unchanged, so it has the same
 * members.
 */
package app.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import api.ApiUrls;
import app.log.LogUtil;
import app.util.CommonUtils;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.ixtevex.sdk.PlaybackVideoInfo;
import command.CommandSender;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;
import command.SdkRequest;
import command.SdkResult;
import app.disk.MathUtil;
import app.session.BaseStationManager;
import app.util.TimeUtils;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.nvr.NvrDiskRecord;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ellara.sdk.ipc.CameraDetectConfig;
import com.ellara.sdk.ipc.DevState;
import com.ellara.sdk.ipc.DevSystemTime;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;
import com.ellara.sdk.nvr.NVRPedestrianDetectConfig;
import com.google.gson.Gson;
import com.ixtevex.sdk.ClosePlaybackArgsType0;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.FosNvrRecordInfo;
import com.ixtevex.sdk.GetPlaybackListArgsType0;
import com.ixtevex.sdk.GetPlaybackListArgsType3;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenPlaybackArgs;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.OpenPlaybackArgsType2;
import com.ixtevex.sdk.PlaybackRecordListArgsArrayType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType3;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;
import com.ixtevex.sdk.PlaybackSeekArgs;
import com.ixtevex.sdk.Response;
import android.util.Base64;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONArray;

/**
 * The NVR and base-station requests, as FosNvrMethodImpl carries them out over the SDK.
 */
public interface NvrApi {

    /**
     * Takes a Device rather than an NVR or a handle, so it is addressed the same way as
     * connectDevice, releaseDevice, releaseConnection2 and logoutNvr.
     */
    void getDeviceInfo(Device target, ResultCallback callback);

    /**
     * The parameter order is start time, end time, then channel, which is the same as
     * getNvrPlaybackRecordList. It differs from getPlaybackByType, where the channel comes before
     * the times.
     */
    void getPlaybackRecordList(NVR nvr, long startTime, long endTime, int channel, ResultCallback callback);

    void setFlip(NVR nvr, int channel, int mode, ResultCallback callback);

    void reboot(int handler, int channel, ResultCallback callback);

    void sendChannelCommand(int handler, int channel, ResultCallback callback);

    void getSmartTrackingConfig(int handler, int channel, ResultCallback callback);

    /**
     * Answers through a CommandCallback, not a ResultCallback. formatDisk is the NVR-object form
     * and takes a disk id.
     */
    void formatSdCard(int handler, CommandCallback callback);

    void getLedEnable(int handler, int channel, ResultCallback callback);

    void getDeviceState(int handler, CommandCallback callback);

    void cancelDownloadRecord(NVR nvr, ResultCallback callback);

    void getFillLightConfig(int handler, int fillLightType, ResultCallback callback);

    /**
     * Declares the checked NotInUIException, so callers must catch or rethrow it. closeLiveVideo,
     * openNvrDiskPlayback and closeDiskPlayback declare it too.
     */
    void openLiveVideo(int sdkHander, int channel, Device device, ResultCallback callback) throws NotInUIException;

    void getIpcList(NVR nvr, ResultCallback callback);

    void resetDevice(int handler, int channel, ResultCallback callback);

    void getIpcVolume(int handler, int channel, ResultCallback callback);

    void getAlarmRecordTimeConfig(int handler, int channel, CommandCallback callback);

    /**
     * Takes no callback and returns nothing, so callers get no completion signal from this call.
     */
    void loadChannelDevInfo(NVR nvr);

    void resumePlayback(NVR nvr, ResultCallback callback);

    void getLightVisionSwitchModeConfig(NVR nvr, int channel, ResultCallback callback);

    /**
     * Carries a searchTime besides the start and end of the range, as openDiskPlaybackAsync does.
     * closeDiskPlaybackAsync passes an offsetTime in that position instead.
     */
    void seekPlaybackAsync(NVR nvr, int channel, long startTime, long endTime, long searchTime, ResultCallback callback);

    void getMotionDetectConfig(NVR nvr, int channel, ResultCallback callback);

    void stopRecord(int handlerNO, int channel, ResultCallback callback);

    void sendStandardCommand(int handler, int channel, int cmd, ResultCallback callback);

    /**
     * Unlike releaseDevice, this takes no callback, so its outcome is not reported to the caller.
     */
    void releaseConnection2(Device target);

    /**
     * Returns nothing and has no callback, so any result has to appear as a side effect, for
     * instance in the passed lists. recordList and tempList are raw ArrayLists, so their element
     * types are not checked at compile time.
     */
    void mergeRecordLog(int searchChannel, long tempStartTime, long tempEndTime, NVR nvr, ArrayList recordList, ArrayList tempList);

    void openAudio(int handlerNO, int channel, int streamType, ResultCallback callback);

    void getStandardInfo(int handlerNO, ResultCallback callback);

    void getDeviceConfig(int handlerNO, ResultCallback callback);

    void getNightVisionMode(NVR nvr, int channel, ResultCallback callback);

    /**
     * The channel comes before the time range here. A call that copies the order used by
     * getPlaybackRecordList would still compile, but would pass a time as the channel.
     */
    void getPlaybackByType(NVR nvr, int channel, long startTime, long endTime, int recordType, ResultCallback callback);

    void getNightVisionSchedule(NVR nvr, int channel, ResultCallback callback);

    void connectDevice(Device device, ResultCallback callback);

    void queryNvrDiskRecord(NVR nvr, int channel, ResultCallback callback);

    void closeTalk(int handler, int channel, ResultCallback callback);

    void getPedestrianDetectConfig(NVR nvr, int channel, ResultCallback callback);

    /**
     * Both this and getMotionPirDetectConfig take an NVRIPCInfo next to the handle and channel.
     */
    void setMotionPirDetectConfig(int handler, int channel, NVRIPCInfo nvripcInfo, ResultCallback callback);

    void getScheduleWhiteLightConfigs(NVR nvr, int channel, ResultCallback callback);

    void closeAudio(int handlerNO, int channel, ResultCallback callback);

    void getSystemTime(int handler, CommandCallback callback);

    void setFosPushConfig(int handler, int channel, ResultCallback callback);

    void getWhiteLightMode(NVR nvr, int channel, ResultCallback callback);

    void setSmartTrackingConfig(int handler, int channel, int enable, ResultCallback callback);

    void getChannelState(int handlerNO, ResultCallback callback);

    void loadNvrInfo(NVR nvr, ResultCallback callback);

    void resetDiskPlaybackAsync(NVR nvr, int channel, ResultCallback callback);

    /**
     * The only request with no target at all, because it looks for NVRs rather than addressing
     * one.
     */
    void discoverNvr(ResultCallback callback);

    void getChannelInfo(int handler, int channel, ResultCallback callback);

    void setSystemTime(int handler, CommandCallback callback);

    /**
     * The only method here that returns its result directly instead of through a callback. The
     * node is looked up by device UID.
     */
    DiscoveryNode findDiscoveryNode(String deviceUID);

    /**
     * The bind key and cloud zone go to the device by handle. The answer comes through a
     * CommandCallback.
     */
    void setDeviceBindInfo(int handler, String bindKey, EFosCloudZone area, CommandCallback callback);

    void getNvrChannelProductAllInfo(NVR nvr, int channel, ResultCallback callback);

    void startCloudStream(int handler, String systemmuid, int channel, String streamPublishToken, String streamKey, ResultCallback callback);

    /**
     * Takes nothing but nvr, channel and callback, so the values to write are not passed as
     * separate arguments. setNightVisionSchedule and setScheduleWhiteLightConfigs have the same
     * shape.
     */
    void setNVRMotionDetectConfig(NVR nvr, int channel, ResultCallback callback);

    /**
     * The alarm record time settings are passed as a JSON string, not as typed fields.
     */
    void setAlarmRecordTimeConfig(int handler, int channel, String json, CommandCallback callback);

    void setChannelName(int handler, int channel, String deviceName, ResultCallback callback);

    void pausePlayback(NVR nvr, ResultCallback callback);

    void openNvrDiskPlayback(NVR nvr, int channel, long startTime, long endTime, ResultCallback callback) throws NotInUIException;

    void setDeviceName(int handler, String newName, ResultCallback callback);

    /**
     * The seek position travels in a PlaybackSeekArgs. seekPlaybackAsync instead takes the start,
     * end and search times as separate longs.
     */
    void seekPlayback(NVR nvr, int channel, PlaybackSeekArgs playbackSeekArgs, ResultCallback callback);

    void getDiskState(int handlerNO, ResultCallback callback);

    /**
     * Besides the type and value, this takes an id that getFillLightConfig does not take.
     */
    void setFillLightConfig(int handler, int fillLightType, int fillLightValue, int id, ResultCallback callback);

    void setPushUrl(NVR nvr, int channel, String pushUrl, ResultCallback callback);

    void setDiskRecordConfig(int handlerNO, int diskRewrite, int previewTime, int smartMode, ResultCallback callback);

    void ignoreCommand(int handler, int mode, int unit, ResultCallback callback);

    void getFlipConfig(NVR nvr, int channel, ResultCallback callback);

    void startRecord(int handlerNO, int channel, String path, ResultCallback callback);

    void setLightVisionSwitchModeConfig(NVR nvr, int channel, int mode, ResultCallback callback);

    void getNvrProductAllInfo(NVR nvr, ResultCallback callback);

    void getSirenLinkAgeConfig(int handler, int channel, CommandCallback callback);

    void setNightVisionMode(NVR nvr, int channel, int mode, int value, ResultCallback callback);

    void getMotionPirDetectConfig(int handler, int channel, NVRIPCInfo nvripcInfo, ResultCallback callback);

    void openDiskPlaybackAsync(NVR nvr, int channel, long startTime, long endTime, long searchTime, ResultCallback callback);

    void setNightVisionSchedule(NVR nvr, int channel, ResultCallback callback);

    void setLedEnable(int handler, int channel, int enable, ResultCallback callback);

    void closeLiveVideo(int sdkHander, Device device, ResultCallback callback) throws NotInUIException;

    void setDeviceCommand(int sdkHandlerNo, String parmas, ResultCallback callback);

    void closeDiskPlayback(NVR nvr, int channel, ResultCallback callback) throws NotInUIException;

    void downloadRecord(NVR nvr, int channel, DownloadRecord record, String taskPath, ResultCallback callback);

    /**
     * Sends without a callback, so a failed PTZ command is not reported to the caller. Unlike
     * ptzZoom, it takes a channel.
     */
    void ptzCommand(int handlerNo, int cmd, int channel);

    void changePassword(NVR nvr, String userName, String newPwd, ResultCallback callback);

    void ptzZoom(int handlerNo, int cmd);

    void getNvrProductInfo(NVR nvr, ResultCallback callback);

    /**
     * The channel comes after the config object, unlike the other per-channel setters, where it
     * follows nvr or the handle.
     */
    void setPedestrianDetectConfig(NVR nvr, NVRPedestrianDetectConfig nvrPedestrianDetectConfig, int channel, ResultCallback callback);

    /**
     * Takes no channel, unlike getMotionDetectConfig and getMotionDetectConfigNew.
     */
    void getNVRMotionDetectConfig(NVR nvr, ResultCallback callback);

    void factoryReset(int handler, CommandCallback callback);

    void setMirror(NVR nvr, int channel, int mode, ResultCallback callback);

    void setScheduleWhiteLightConfigs(NVR nvr, int channel, ResultCallback callback);

    void logoutNvr(Device target);

    void getMotionDetectConfigNew(NVR nvr, int channel, ResultCallback callback);

    void setWhiteLightMode(NVR nvr, int channel, int mode, ResultCallback callback);

    /**
     * Takes the range and an offset as well as the channel, while closeDiskPlayback needs only the
     * channel.
     */
    void closeDiskPlaybackAsync(NVR nvr, int channel, long startTime, long endTime, long offsetTime, ResultCallback callback);

    void getSirenKeyCallConfig(int handler, int channel, ResultCallback callback);

    /**
     * The order here is handle, status, channel. Placing the channel second, as most methods do,
     * would compile but would swap the two ints.
     */
    void setChannelEnable(int sdkHandleNo, int status, int channel, ResultCallback callback);

    void setIvyLightVisionSwitchMode(NVR nvr, int channel, int mode, ResultCallback callback);

    /**
     * The IPC list is passed as a JSONObject, and the device is addressed by handle.
     */
    void syncIpcList(int handler, JSONObject json, ResultCallback callback);

    void formatDisk(NVR nvr, int diskId, ResultCallback callback);

    /**
     * params is a raw HashMap, so its key and value types are not checked at compile time.
     */
    void sendZendevoCgi(int handler, int cgiType, int channel, HashMap params, ResultCallback callback);

    void getIvyLightVisionSwitchModeConfig(NVR nvr, int channel, ResultCallback callback);

    /**
     * Takes no channel, although getMotionDetectConfigNew takes one.
     */
    void setMotionDetectConfigNew(NVR nvr, ResultCallback callback);

    void setSirenLinkAgeConfig(int handler, int channel, int value, CommandCallback callback);

    void setSirenKeyCallConfig(int handler, int channel, int type, ResultCallback callback);

    void getChannelDevInfo(NVR nvr, int channel, ResultCallback callback);

    void openTalk(int handlerNO, int channel, ResultCallback callback);

    /**
     * The Device form of release that reports its outcome; releaseConnection2 is the variant
     * without a callback.
     */
    void releaseDevice(Device target, ResultCallback callback);

    /**
     * Same signature as getPlaybackRecordList: start, end, channel, then callback.
     */
    void getNvrPlaybackRecordList(NVR nvr, long startTime, long endTime, int channel, ResultCallback callback);
}
