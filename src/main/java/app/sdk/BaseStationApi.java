/*
 * Declares the base-station operations that callers run against a station over the SDK. Every
 * method returns void, and most report their outcome through a SimpleCallback rather than a return
 * value. Each call names its target either by an int handlerNO or by a BaseStation object, and the
 * live video open and close calls take both. The live video and talk calls also declare
 * NotInUIException in their signatures.
 */
package app.sdk;

import app.session.BaseStationManager;
import app.util.CommonUtils;
import app.util.TimeUtils;
import command.SdkRequest;
import command.SdkResult;
import app.log.LogUtil;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.ellara.sdk.ipc.DevSystemTime;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ellara.sdk.nvr.MotionDetectConfig1;
import com.ellara.sdk.nvr.NVR_Node;
import com.ixtevex.sdk.DiscoveryNode;
import api.ApiUrls;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base-station requests, as NvrMethodImpl carries them out over the SDK.
 */
public interface BaseStationApi {

    void getChannelState(int handlerNO, int channel, SimpleCallback callback);

    /**
     * Takes no callback, so the caller gets no report of the outcome; release further down has the
     * same shape.
     */
    void logout(BaseStation _baseStation);

    /**
     * The sensitivity, enable flag, schedule array and alarm type are passed beside a
     * MotionDetectConfig1, so a caller supplies both the separate values and the config object.
     */
    void setMotionDetectConfig(int handlerNO, int channel, int sensitivity, int enable, long[] schedule, int alarmType, MotionDetectConfig1 mdConfig, SimpleCallback callback);

    void setStreamUrl(int handlerNO, String streamUrl, SimpleCallback callback);

    void startRecord(int handlerNO, int channelNo, String recordPath,SimpleCallback callback);

    void setChannelEnabled(int handlerNO, int channel, int isEnable, SimpleCallback callback);

    void setChannelMode(int handlerNO, int _oPer_Code, int BaseDogBits, SimpleCallback callback);

    void queryChannel(int handlerNO, int channel, SimpleCallback callback);

    void queryChannelConfig(int handlerNO, int channel, SimpleCallback callback);

    /**
     * Addresses the station by BaseStation plus a BaseDogBits int, the same pairing that
     * setChannelOnOff, setFlip, setMirror and queryChannelMode use, while queryChannelBits needs
     * only the station.
     */
    void setChannelBits(BaseStation station, int BaseDogBits, SimpleCallback callback);

    void queryChannelBits(BaseStation station, SimpleCallback callback);

    /**
     * Takes the handle and the BaseStation together, as openLiveVideo does, and declares
     * NotInUIException like openLiveVideo, openTalk and closeTalk.
     */
    void closeLiveVideo(int handlerNO, BaseStation baseStation, SimpleCallback callback) throws NotInUIException;

    void setChannelOnOff(BaseStation station, int BaseDogBits, int switchValue, int type, SimpleCallback callback);

    void getChannelParams(int handlerNO, int channel, SimpleCallback callback);

    void getChannelSchedule(int handlerNO, int channel, SimpleCallback callback);

    void getChannelInfo(int handlerNO, int channel, SimpleCallback callback);

    void setFeatureEnabled(int handlerNO, int channel, int isEnable, SimpleCallback callback);

    void setSwitch(int handlerNO, int _oPer_Code, SimpleCallback callback);

    void queryStatus(int handlerNO, SimpleCallback callback);

    void queryDeviceStatus(BaseStation station, SimpleCallback callback);

    void queryDeviceInfo(int handlerNO, SimpleCallback callback);

    void getChannelDetail(BaseStation station, int channel, SimpleCallback callback);

    void queryVersion(int handlerNO, SimpleCallback callback);

    /**
     * The only method here whose results go to an ISyncBaseStationSDKAll instead of a
     * SimpleCallback.
     */
    void discoverNodes(int handlerNO, ISyncBaseStationSDKAll callback);

    void getDefaultChannel(int handlerNO, SimpleCallback callback);

    void setFlip(BaseStation station, int BaseDogBits, int _oPer_Code, SimpleCallback callback);

    void setStreamUrlWithType(int handlerNO, String streamUrl, int bitCh, SimpleCallback callback);

    void setSystemDate(int handlerNO, int zone, int dstType, int timeFormat, SimpleCallback callback);

    void getFactoryState(int handlerNO, SimpleCallback callback);

    void setMirror(BaseStation station, int BaseDogBits, int _oPer_Code, SimpleCallback callback);

    /**
     * Keyed by the same BaseStation and channel pair as openTalk, so a caller closes talk with the
     * values it opened with.
     */
    void closeTalk(BaseStation station, int channelNo, SimpleCallback callback) throws NotInUIException;

    void setRecordDuration(int handlerNO, int sizeType, int streamType, int recordDuration, SimpleCallback callback);

    void registerCloudStream(BaseStation station, int videoCh, int channelEnableBits, String access_token, String streamID, SimpleCallback callback);

    void setStreamQuality(int handlerNO, int channel, int streamId, ImageQuality quality, SimpleCallback callback);

    void setVolume(int handlerNO, int channelNo, int level, SimpleCallback callback);

    void queryAlarmState(int handlerNO, int channelNo, SimpleCallback callback);

    void resetChannel(int handlerNO, int channel, SimpleCallback callback);

    void release(BaseStation station);

    void openTalk(BaseStation station,int channelNo, SimpleCallback callback) throws NotInUIException;

    void setPushServer(int handlerNO, int enable, SimpleCallback callback);

    /**
     * bReconnect and reconectCount are plain ints; the interface sets no range for them, so any
     * limits rest with the implementation.
     */
    void openLiveVideo(int handlerNO, int channelNo, int streamType, int bReconnect, int reconectCount, BaseStation baseStation, SimpleCallback callback) throws NotInUIException;

    void stopRecord(int handlerNO, int channelNo,SimpleCallback callback);

    void setStreamMode(int handlerNO, int channelNo, int streamMode, SimpleCallback callback);

    void syncDevice(int handlerNO, SimpleCallback callback);

    void getMotionState(int handlerNO, int channelNo, SimpleCallback callback);

    void getSwitch(int handlerNO, int _oPer_Code, SimpleCallback callback);

    void changePassword(BaseStation station, String newuserName, String newPsd, SimpleCallback callback);

    void setAlarmEnabled(int handlerNO, int channel, int isEnable, SimpleCallback callback);

    void queryChannelMode(BaseStation station, int BaseDogBits, SimpleCallback callback);

    void setOsdName(int handlerNO, int u32PlayHandle, String name, SimpleCallback callback);

    void syncSystemTime(int handlerNO,SimpleCallback callback);

    void getSystemTime(int handlerNO, SimpleCallback callback);

    /**
     * Login is keyed by a BaseStation, whereas most other calls here take a handlerNO.
     */
    void login(BaseStation station,SimpleCallback callback);

    void setPortalAccount(int handlerNO, String userId, int enable, String portalAdress, SimpleCallback callback);
}
