/*
 * Camera settings screen contract. It covers restart, microphone and speaker volume, time sync,
 * LED, tip voice, flip and mirror, HDR/WDR, Wi-Fi and music alarm playback. It also covers OSD
 * overlays, network adaptation, sleep and privacy, voice activation, mute, night vision and night
 * light, stream source, voice leave messages, ONVIF, auto-accepting video calls and Alexa sleep.
 * Most settings come as get and set pairs with success and failure callbacks. Volume failures
 * still carry an int volume, unlike the other failures, so the view receives a value to show even
 * when a read or write fails.
 */
package app.station.view;

import com.ellara.sdk.ipc.LeaveMsgInfo;
import com.ellara.sdk.ipc.MusicPlayStateInfo;
import com.ellara.sdk.ipc.OSDSetting;
import com.ellara.sdk.ipc.WifiConfig;

import org.json.JSONObject;

public interface IpcSettingView {
    void onRestartCameraSucc();//重启设备

    void onRestartCameraFail();//重启设备

    void onGetIPCVolumeSucc(int volume);//麦克风音量

    void onGetIPCVolumeFail(int volume);//麦克风音量

    void onSetIPCVolumeSucc(int volume);

    void onSetIPCVolumeFail(int volume);

    void onGetIPCSpeakVolumeSucc(int volume);//扬声器音量

    void onGetIPCSpeakVolumeFail(int volume);//扬声器音量

    void onSetIPCSpeakVolumeSucc(int volume);

    void onSetIPCSpeakVolumeFail(int volume);

    void onSyncCameraTimeSucc(String time);//同步时间

    void onGetLedStateSucc(boolean enable);

    void onGetLedStateFail();

    void onSetLedStateSucc();

    void onSetLedStateFail();

    void onGetTipVoiceStateSucc(boolean enable);//提示语音光

    void onGetTipVoiceStateFail();//提示语音光

    void onSetTipVoiceStateSucc();

    void onSetTipVoiceStateFail();

    void onGetHorizontalFlipSwitch(boolean enable);//水平翻转

    void onGetVerticalFlipSwitch(boolean enable);//垂直翻转

    /**
     * Flip and mirror state arrives as a plain Object, so the implementer must cast it to the type
     * the sender uses.
     */
    void onGetFlipMirrorSucc(Object flipMirror);//翻转

    void onGetFlipMirrorFail();//翻转

    void onGetIntelligentSpeakerSucc(int speakMode);//IntelligentSpeaker

    void onGetHDRSwitch(boolean enable);//HDR

    void onGetWDRSwitch(boolean enable);//WDR

    void onSetIntelligentSpeakerSucc();//IntelligentSpeaker

    void onSetIntelligentSpeakerFail();//IntelligentSpeaker

    void onGetRotationFlipSwitch(boolean enable);//旋转

    void onGetWifiConfigSucc(WifiConfig wifiConfig);//wifi

    void onGetPlayMusicNameSucc(String musicName);//音乐闹铃

    void onSetMusicStartPlaySucc();//音乐闹铃

    /**
     * One failure callback serves both starting and stopping music playback, so it cannot tell
     * which request failed.
     */
    void onSetMusicStartStopPlayFail();//音乐闹铃

    void onGetPlayMusicNameFail();//音乐闹铃

    void onSetMusicStopPlaySucc();//音乐闹铃

    void onSetMusicPlayNextSucc();//音乐闹铃

    void onSetMusicPlayPreSucc();//音乐闹铃

    void onGetMusicStateSucc(MusicPlayStateInfo stateInfo);//音乐闹铃

    void onGetMusicStateFail();//音乐闹铃

    void onGetOSDSettingSucc(OSDSetting osdSetting);//OSDSetting

    void onGetOSDSettingFail();// OSDSetting

    void onSetOSDTimeSucc();// OSDSetting

    void onSetOSDTimeFail();// OSDSetting

    void onSetOSDHumilitySucc();

    void onSetOSDDeviceNameFail();

    void onSetOSDHumilityFail();

    void onSetOSDDeviceNameSucc();

    void onGetNetworkAdaptFail();// 网络适应

    void onGetNetworkAdaptSucc(String networkAdapt);// 网络适应

    void onSetNetworkAdaptFail();// 网络适应

    void onSetNetworkAdaptSucc();// 网络适应

    /**
     * A successful sleep-mode write echoes the state that was set, letting the view update without
     * a fresh read.
     */
    void onSetSleepModeSucc(boolean isSleep);

    void onSetSleepModeFail();

    void onGetSleepModeSucc(boolean isSleep);

    void onGetSleepModeFail();

    void onGetPrivacySwitch(boolean enable);

    void onGetVoiceActivationStatusSucc(int status);

    void onSetVoiceActivationStatusSucc();

    void onSetVoiceActivationStatusFail();

    /**
     * Signals that full product information is ready without passing it as a parameter.
     */
    void onGetProductAllInfo();

    void setMuteSucc();

    void setMuteFaild();

    void getMuteSucc(int mute);

    void getMuteFaild();

    /**
     * Night vision arrives as a raw JSONObject rather than a typed config, so the implementer
     * reads its fields by key.
     */
    void getNightVision(JSONObject json);

    void onSetNightLightFail();

    void onSetNightLightSucc();

    void onGetNightLightSucc(boolean enable);

    void getVideoStreamSourceSucc(int source);

    void loadVoiceLeaveMessageView(LeaveMsgInfo leaveMsgInfo);

    void showOnvifStatusView(boolean enable);

    void showAutoAcceptVideoCallSate(int state);

    void loadAlexaSleepView();

}
