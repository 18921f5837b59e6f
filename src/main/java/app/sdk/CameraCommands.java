/*
 * Declares the requests the app can make to a camera, each addressed either by a Camera object or
 * by a plain int handle, and no method here converts one into the other, so a caller must already
 * hold whichever one the chosen request takes. Every request but findDevice is void and reports
 * back through a CommandCallback, while rebootCamera(Camera), ptzCommand, setPTZZoom and
 * setPTZFocus take no callback at all. Every callback parameter uses the raw CommandCallback type,
 * so the compiler does not check that a callback's T matches what an implementation delivers.
 * Several requests come as overloads or as twins that differ only in how the camera is addressed
 * or in the argument type.
 */
package app.sdk;

import cloud.DropboxCloudConfig;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ellara.sdk.ipc.HumanDetectConfig;
import com.ellara.sdk.ipc.LeaveMsgInfo;
import com.ellara.sdk.ipc.MusicPlayStateInfo;
import com.ellara.sdk.ipc.OSDSetting;
import com.ellara.sdk.ipc.PedestrianDetectConfig;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.ellara.sdk.ipc.ScheduleSleepConfig;
import com.ellara.sdk.ipc.WifiDetail;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.OpenPlaybackArgs;
import com.ixtevex.sdk.OpenPlaybackArgsType0;

public interface CameraCommands {
    /**
     * Takes the int handle, while setRotation takes a Camera; both pass the rotation as a bare
     * int, and neither signature bounds its range.
     */
    void setRotationByHandle(int handle, int value, CommandCallback callback);

    void setAudioConfig(int handle, int value, CommandCallback callback);

    void getAlarmRecordConfig(Camera camera, CommandCallback callback);

    void setAudioVolume(int handle, int volume, CommandCallback callback);

    void refreshWifiList(Camera camera, CommandCallback callback);

    void getBreathScreenTime(int handle, CommandCallback callback);

    void getRecordStreamType(int handle, CommandCallback callback);

    void getRecordMode(int handle, CommandCallback callback);

    /**
     * The callback sits between the two booleans, and because enabled and option share a type,
     * swapping them still compiles, so argument order is the only thing that tells them apart.
     */
    void closePBVideo(Camera camera, boolean enabled, CommandCallback callback, boolean option);

    void mirrorVideo(int handle, int mode, CommandCallback callback);

    /**
     * Shares its parameter list with setWifiConfig: a Camera, a WifiDetail and a separate password
     * String.
     */
    void testWifi(Camera camera, WifiDetail wifiDetail, String password, CommandCallback callback);

    void clearRecordList(int handle, CommandCallback callback);

    /**
     * bellType and bellTone are both int, so passing them in the wrong order compiles without
     * warning; the same holds for the three ints of setRecordMode and the four of
     * setRadarDetection.
     */
    void setBellType(int handle, int bellType, int bellTone, CommandCallback callback);

    void getDeviceDate(int handle, CommandCallback callback);

    void getScheduleInfraledConfig(Camera camera, CommandCallback callback);

    /**
     * Takes only the Camera and no configuration object, as do setTempAlarmConfig,
     * setHumidityAlarmConfig, setIOAlarmConfig, setAudioDetectConfig, setMotionPirDetectConfig,
     * setMotionDetectConfig and setSDCardSnapAndRecordPath, whereas setScheduleInfraledConfig,
     * setHumanDetect and setPedestrianDetect receive their config as an argument.
     */
    void setScheduleRecordConfig(Camera camera, CommandCallback callback);

    void getScheduleRecordConfig(Camera camera, CommandCallback callback);

    /**
     * Takes a MusicPlayStateInfo as input, the same type that playMusic takes.
     */
    void getMusicPlayState(Camera camera, MusicPlayStateInfo stateInfo, CommandCallback callback);

    void setHeartBeatMaxInterval(Camera camera, int interval, CommandCallback callback);

    void doorBellOpenVideo(Camera camera, CommandCallback callback);

    void doorBellCloseTalk(int handle, CommandCallback callback);

    void setFlipMode(Camera camera, int mode, CommandCallback callback);

    void getFtpConfig(int handle, CommandCallback callback);

    void setFtpConfig(Camera camera, int value, CommandCallback callback);

    void wakeCamera(int handle, CommandCallback callback);

    void openPlaybackFile(Camera camera, String filePath, CommandCallback callback);

    void doorBellOpenAudio(Camera camera, CommandCallback callback);

    void getRtmpConfig(Camera camera, CommandCallback callback);

    void setTempAlarmConfig(Camera camera, CommandCallback callback);

    void setSDCardSnapAndRecordPath(Camera camera, CommandCallback callback);

    void setHue(int handle, int hue, CommandCallback callback);

    /**
     * time is a long and interval an int, so an int time widens silently but a long interval must
     * be cast; here the callback comes last, unlike in closePBVideo.
     */
    void seekPBVideo(Camera camera, long time, int interval, boolean enabled, CommandCallback callback);

    /**
     * enable is an int here, as in setNvrAssociation, setSmartTracking, setPrivacyEnable and
     * setRadarDetection, while setRecordEnabled, setSmartSpeaker and setAutoExposure take a
     * boolean, so the type of an on/off argument depends on the request.
     */
    void setAlarmRecordAudio(Camera camera, int enable, CommandCallback callback);

    void getRadarSchedule(int handle, CommandCallback callback);

    void getAlarmRecordAudio(Camera camera, CommandCallback callback);

    void setJpegQuality(Camera camera, int quality, CommandCallback callback);

    /**
     * The mode is an EInfraLedMode here, while setAlarmRecordAudio and setIrMode take a plain int mode
     * on a Camera.
     */
    void setInfraLedMode(int handle, EInfraLedMode mode, int value, CommandCallback callback);

    void queryJumpPoint(int handle, CommandCallback callback);

    void setKeepAlive(Camera camera, int value, CommandCallback callback);

    /**
     * This overload has no callback, so the caller learns nothing of the outcome; the rebootCamera
     * overload that takes a CommandCallback is the one to use when completion matters.
     */
    void rebootCamera(Camera camera);

    void queryKernelVersion(Camera camera, CommandCallback callback);

    void setKeyLock(int handle, int value, CommandCallback callback);

    void setNvrAssociation(int handle, int enable, CommandCallback callback);

    void setLedEnableState(Camera camera, int mode, CommandCallback callback);

    /**
     * Has the same parameter list as getPlaybackList, four ints after the Camera, so the two
     * differ only by name, and the ints must be given in x, y, width, height order because the
     * compiler cannot tell them apart.
     */
    void getIvyPlaybackList(Camera camera, int x, int y, int width, int height, CommandCallback callback);

    /**
     * Takes an int handle, whereas loginCamera takes a Camera.
     */
    void loginHandle(int handle, CommandCallback callback);

    void setRecordMode(int handle, int resolution, int mode, CommandCallback callback);

    void flipVideo(int handle, int mode, CommandCallback callback);

    /**
     * addPTZPresetPoint, deletePTZPresetPoint and goToPTZPresetPoint all name a preset by a String
     * on an int handle, and getPTZPresetPointList takes only the handle.
     */
    void addPTZPresetPoint(int handle, String name, CommandCallback callback);

    void queryMailConfig(int handle, CommandCallback callback);

    void queryNetwork(Camera camera, CommandCallback callback);

    void getWifiConfig(Camera camera, CommandCallback callback);

    void getP2PInfo(Camera camera, CommandCallback callback);

    void queryNetworkType(Camera camera, CommandCallback callback);

    void setDropboxToken(Camera camera, String token, CommandCallback callback);

    /**
     * NotInUIException is checked, so every caller must catch or declare it. The same holds for
     * closeLiveVideo, getGpsInfo, openLiveAudio, queryMotion, closeLiveAudio and openLiveVideo with a stream type.
     */
    void openLiveVideo(Camera camera, CommandCallback callback) throws NotInUIException;

    /**
     * Unlike most requests, the callback comes before the value here, so regionFlag is the last
     * argument.
     */
    void setRegionFlag(int handle, CommandCallback callback, int regionFlag);

    void stopDownloadIPCRecordIvy(Camera camera, CommandCallback callback);


    void getMuteState(int handle, CommandCallback callback);

    void setPrivacyArea(Camera camera, String presetName, CommandCallback callback);

    void queryPort(Camera camera, CommandCallback callback);

    void setQualityName(int handle, String name, CommandCallback callback);

    void queryQuality(Camera camera, CommandCallback callback);

    void queryRecordSchedule(Camera camera, CommandCallback callback);

    void releaseCamera(Camera camera, CommandCallback callback);

    void setScheduleInfraledConfig(Camera camera, ScheduleInfraledConfig config, CommandCallback callback);

    void setRotation(Camera camera, int rotation, CommandCallback callback);

    void getSystemTime(Camera camera, CommandCallback callback);

    void setPtzSpeed(int handle, int speed, CommandCallback callback);

    void getPrivacyEnable(Camera camera, CommandCallback callback);

    void doorBellHangUp(int handle, CommandCallback callback);

    void querySystemTime(int handle, CommandCallback callback);

    /**
     * openPlayback, startPlaybackAt and playPlayback take an OpenPlaybackArgs, while
     * openPlaybackType and playPlaybackType take an OpenPlaybackArgsType0; startPlaybackAt and
     * playPlaybackType also take an int position ahead of the args.
     */
    void openPlayback(Camera camera, OpenPlaybackArgs args, CommandCallback callback);

    void releaseDoorbellCall(Camera camera, CommandCallback callback);

    void getRadarSensitivity(int handle, CommandCallback callback);

    void queryTrigger(Camera camera, CommandCallback callback);

    void setCloudZone(Camera camera, String value, EFosCloudZone zone, CommandCallback callback);

    void queryUpnp(Camera camera, CommandCallback callback);

    void setOsdSettings(Camera camera, OSDSetting setting, CommandCallback callback);

    void getDevInfo(Camera camera, CommandCallback callback);

    void setPedestrianDetect(int handle, PedestrianDetectConfig config, CommandCallback callback);

    /**
     * first and second are both Strings, so the compiler cannot catch them being swapped.
     */
    void changeUserNameAndPwdTogether(Camera camera, String first, String second, CommandCallback callback);

    void queryVideo(int handle, CommandCallback callback);

    void getAudioVolume(Camera camera, CommandCallback callback);

    void setHumanDetect(Camera camera, HumanDetectConfig config, CommandCallback callback);

    void openPlaybackType(Camera camera, OpenPlaybackArgsType0 args, CommandCallback callback);

    void queryWifi(Camera camera, CommandCallback callback);

    void queryWatermark(int handle, CommandCallback callback);

    void getLeaveMsgInfo(int handle, CommandCallback callback);

    void queryWhiteBalance(int handle, CommandCallback callback);

    void closeLiveVideo(Camera camera, CommandCallback callback) throws NotInUIException;

    void getHotspot(Camera camera, CommandCallback callback);

    void setHumidityAlarmConfig(Camera camera, CommandCallback callback);

    void getDropboxConfig(Camera camera, boolean notifyServer, CommandCallback callback);

    void removeLeaveMsgFile(int handle, CommandCallback callback);

    void setWifiConfig(Camera camera, WifiDetail wifiDetail, String password, CommandCallback callback);

    void setRecordEnabled(Camera camera, boolean enabled, CommandCallback callback);

    void getNvrAssociation(int handle, CommandCallback callback);

    /**
     * server, user and password are three Strings in a row, followed by port as an int, so only
     * their order tells the strings apart.
     */
    void setServerInfo(int handle, String server, String user, String password, int port, CommandCallback callback);

    void queryAbility(Camera camera, CommandCallback callback);


    void getPlaybackList(Camera camera, int x, int y, int width, int height, CommandCallback callback);

    void doorBellCloseAudio(int handle, CommandCallback callback);

    /**
     * The only request that hands back its result directly as a return value instead of through a
     * callback, and it takes nothing but a uid String.
     */
    DiscoveryNode findDevice(String uid);

    void sleepCamera(int handle, CommandCallback callback);

    void getPrivacyArea(Camera camera, CommandCallback callback);

    void playMusic(Camera camera, MusicPlayStateInfo stateInfo, CommandCallback callback);

    void setCharset(int handle, String charset, CommandCallback callback);

    void setRadarSensitivity(int handle, int sensitivity, CommandCallback callback);

    void setSmartTracking(int handle, int enable, CommandCallback callback);


    void queryDdns(Camera camera, CommandCallback callback);

    void getDevState(Camera camera, CommandCallback callback);

    void setScheduleArray(Camera camera, int first, int second, int[] firstValues, int[] secondValues, CommandCallback callback);

    void setExposure(Camera camera, int exposure, CommandCallback callback);

    void queryEncryption(int handle, CommandCallback callback);

    void downloadRecord(Camera camera, DownloadRecord record, String path, CommandCallback callback);

    void sendLeaveMessage(int handle, LeaveMsgInfo msgInfo, CommandCallback callback);

    void getBatteryStatus(Camera camera, CommandCallback callback);

    void setFrameRate(int handle, int frameRate, CommandCallback callback);

    void queryFaceDetect(int handle, CommandCallback callback);

    void setSmartSpeaker(int handle, boolean enabled, CommandCallback callback);

    void getGpsInfo(Camera camera, CommandCallback callback) throws NotInUIException;

    void queryGain(int handle, CommandCallback callback);

    void setGain(int handle, int gain, CommandCallback callback);

    void ptzCommand(int handle, int cmd);

    void videoCallQueryAnswerState(int handle, IxteVexInteger value, CommandCallback callback);

    void getSleepSchedule(Camera camera, CommandCallback callback);

    void enableKvs(Camera camera, CommandCallback callback);

    void setIrMode(Camera camera, int mode, CommandCallback callback);

    void openLiveAudio(Camera camera, int streamType, CommandCallback callback) throws NotInUIException;

    void queryIp(Camera camera, CommandCallback callback);

    void setPrivacyEnable(Camera camera, int enable, CommandCallback callback);

    void startDownloadIPCRecord(Camera camera, String userName, String password, CommandCallback callback);

    void queryJob(int handle, CommandCallback callback);

    void setSubToken(int handle, String token, CommandCallback callback);

    void startPlaybackAt(Camera camera, int position, OpenPlaybackArgs args, CommandCallback callback);

    void netSnapPicture(int handle, String keyword, CommandCallback callback);

    void setAudioDetectConfig(Camera camera, CommandCallback callback);

    /**
     * One of only three requests addressed neither by a Camera nor by a handle, along with
     * findDevice and queryDeviceList; it is given an address, a port and a uid directly.
     */
    void connectCamera(String address, int port, String uid, CommandCallback callback);

    void getRadarDetection(int handle, CommandCallback callback);

    void setDropboxConfig(Camera camera, DropboxCloudConfig config, CommandCallback callback);

    void setRecordStreamType(int handle, int streamType, CommandCallback callback);

    void queryLight(int handle, CommandCallback callback);

    void queryLogo(Camera camera, CommandCallback callback);

    void playPlayback(Camera camera, OpenPlaybackArgs args, CommandCallback callback);

    void queryMode(int handle, CommandCallback callback);

    void queryMotion(Camera camera, CommandCallback callback) throws NotInUIException;

    void getPortInfo(Camera camera, CommandCallback callback);

    void queryNas(int handle, CommandCallback callback);

    void setMigrated(int handle, CommandCallback callback);

    void getLightVisionMode(Camera camera, CommandCallback callback);

    void setNickname(int handle, String nickname, CommandCallback callback);

    void setOsdPosition(int handle, int x, int y, CommandCallback callback);

    void playPlaybackType(Camera camera, int position, OpenPlaybackArgsType0 args, CommandCallback callback);

    void setIOAlarmConfig(Camera camera, CommandCallback callback);


    void queryPasswordPolicy(int handle, CommandCallback callback);

    void getBellType(int handle, CommandCallback callback);

    void queryPush(Camera camera, CommandCallback callback);

    void doorBellStartRecord(int handle, String code, CommandCallback callback);

    void queryQos(Camera camera, CommandCallback callback);

    void queryQrcode(int handle, CommandCallback callback);

    void setRadarDetection(int handle, int enable, int left, int right, CommandCallback callback);

    void queryRecord(Camera camera, CommandCallback callback);

    void doorBellStopRecord(int handle, CommandCallback callback);

    void queryResolution(Camera camera, CommandCallback callback);

    void setSleepSchedule(Camera camera, ScheduleSleepConfig config, CommandCallback callback);

    void getLightVisionSwitchModeConfig(Camera camera, CommandCallback callback);

    void setSDCard(int handle, CommandCallback callback);


    void closeLiveAudio(Camera camera, CommandCallback callback) throws NotInUIException;

    void setTimeFormat(Camera camera, int format, CommandCallback callback);

    void rebootCamera(Camera camera, CommandCallback callback);

    void setSleepTimer(Camera camera, int timer, CommandCallback callback);

    void queryUpgrade(Camera camera, CommandCallback callback);

    void queryDeviceList(CommandCallback callback);

    void getSmartTracking(int handle, CommandCallback callback);

    void setMotionPirDetectConfig(Camera camera, CommandCallback callback);

    void getProductAllInfo(Camera camera, CommandCallback callback);


    void setVoiceFile(Camera camera, String path, CommandCallback callback);

    void queryWebSettings(Camera camera, CommandCallback callback);

    void queryWirelessMode(int handle, CommandCallback callback);

    void queryWeather(Camera camera, CommandCallback callback);


    void deletePTZPresetPoint(int handle, String name, CommandCallback callback);

    void setBreathScreenTime(int handle, int time, CommandCallback callback);

    void setAutoExposure(Camera camera, boolean enabled, CommandCallback callback);

    void getDDNSConfig(Camera camera, CommandCallback callback);

    /**
     * Takes an int offset, whereas refreshWifiList takes only the Camera.
     */
    void getWifiListPage(Camera camera, int offset, CommandCallback callback);

    void setYThreshold(Camera camera, int threshold, CommandCallback callback);

    void doorBellOpenTalk(Camera camera, CommandCallback callback);

    void queryYoutubeStatus(Camera camera, CommandCallback callback);

    /**
     * Overload of openLiveVideo that adds an int streamType; openLiveAudio also takes one, but
     * closeLiveVideo and closeLiveAudio take only the Camera.
     */
    void openLiveVideo(Camera camera, int streamType, CommandCallback callback) throws NotInUIException;

    void goToPTZPresetPoint(int handle, String name, CommandCallback callback);

    void formatSDCard(int handle, CommandCallback callback);

    void stopRtmp(int handle, CommandCallback callback);

    /*
     * The requests below are also made under these names, on a CameraCommands.
     */

    void loginCamera(Camera camera, CommandCallback callback);

    void getMotionDetectConfig(Camera camera, CommandCallback callback);

    void setMotionDetectConfig(Camera camera, CommandCallback callback);

    void getMotionPirDetectConfig(Camera camera, CommandCallback callback);

    void getAudioDetectConfig(Camera camera, CommandCallback callback);

    void getHumanDetectConfig(Camera camera, CommandCallback callback);

    void setLightVisionMode(Camera camera, int mode, CommandCallback callback);

    void getHumidityAlarmConfig(Camera camera, CommandCallback callback);

    void getTempAlarmConfig(Camera camera, CommandCallback callback);

    void getIOAlarmConfig(Camera camera, CommandCallback callback);

    /**
     * The request is given as one raw String, so no parameter type checks its form.
     */
    void sendCommand(Camera camera, String cgi, CommandCallback callback);

    void getPTZPresetPointList(int handle, CommandCallback callback);

    /**
     * Takes no callback, like ptzCommand and setPTZFocus, so no result or completion reaches
     * the caller.
     */
    void setPTZZoom(int handle, int operation);

    void setPTZFocus(int handle, int operation);
}
