/*
 * Turns each CameraCommands request into blocking SDK work. run hands a Call to
 * AppGlobals.cachedExecutor with ret[0] preset to 1; the Call fills ret[0] and returns a value,
 * and deliver posts that pair to the main looper. Settings with no JNI wrapper go through named,
 * which builds the JSON object, sends it with CommandSender.send and reads "ret"; send,
 * sendForInt, sendForType and sendObject differ only in how they pick the value out of the reply.
 * Several getters store what they read on the Camera (device info, device state, product info,
 * record schedule, RTMP list), and the time setters other than setSystemTime read the device's
 * DevSystemTime first and send it back with only their own fields changed. Live video and audio
 * requests bypass the executor: they must be made on the main thread and are queued on the
 * camera's SyncSdkThread, whose listener calls the callback directly.
 */
package app.sdk;

import android.os.Handler;
import android.os.Looper;

import app.log.LogUtil;
import app.session.SessionManager;
import app.session.SyncSdkThread;
import cloud.DropboxCloudConfig;
import command.CommandSender;

import com.ellara.sdk.ipc.AudioDetectConfig;
import com.ellara.sdk.ipc.DDNSConfig;
import com.ellara.sdk.ipc.DevInfo;
import com.ellara.sdk.ipc.DevState;
import com.ellara.sdk.ipc.DevSystemTime;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.HumanDetectConfig;
import com.ellara.sdk.ipc.HumidityAlarmConfig;
import com.ellara.sdk.ipc.IOAlarmConfig;
import com.ellara.sdk.ipc.LeaveMsgInfo;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;
import com.ellara.sdk.ipc.MusicPlayStateInfo;
import com.ellara.sdk.ipc.OSDSetting;
import com.ellara.sdk.ipc.P2PInfo;
import com.ellara.sdk.ipc.PedestrianDetectConfig;
import com.ellara.sdk.ipc.PortInfo;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.ResetPointList;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.ellara.sdk.ipc.ScheduleRecordConfig;
import com.ellara.sdk.ipc.ScheduleSleepConfig;
import com.ellara.sdk.ipc.TempAlarmConfig;
import com.ellara.sdk.ipc.WifiConfig;
import com.ellara.sdk.ipc.WifiDetail;
import com.google.gson.Gson;
import com.ixtevex.sdk.ClosePlaybackArgsType0;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.GetPlaybackListArgsType0;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenPlaybackArgs;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.OpenPlaybackArgsType3;
import com.ixtevex.sdk.PlaybackRecordListArgsArrayType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType0;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;
import com.ixtevex.sdk.PlaybackSeekArgsType0;
import com.ixtevex.sdk.PlaybackVideoInfo;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.zendevo.zendevo.module.setting.ListHolder;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Carries out CameraCommands over the camera SDK (EllaRaJNI and IxteVexSdkJni). Each request runs
 * on AppGlobals.cachedExecutor and its outcome is posted to the main thread: onResult(value) when
 * the device answered 0, else onComplete() and then onProgress(value, code): callers that close their
 * wait in onComplete show the device's code in onProgress after it, and callers that handle a failure
 * in onComplete alone get it too. Stream requests go through the device's SyncSdkThread, which needs
 * the main thread (NotInUIException).
 *
 * Settings that have a JNI wrapper use it. The others are sent as one named command (CMD_NAMED):
 * a JSON object whose "cmd" names the setting and whose other keys carry its values; the device
 * answers with "ret" and the values it holds.
 */
public class EllaRaMethodImpl implements CameraCommands {
    private static final String TAG = "EllaRaMethodImpl";
    /** The command id of a named command; see the class comment. */
    public static final int CMD_NAMED = 40001;
    /** The camera's sleep plan (ScheduleSleepConfig), as the smart scenes set and read it too. */
    public static final int CMD_SET_SLEEP_SCHEDULE = 26151, CMD_GET_SLEEP_SCHEDULE = 26153;
    /** The camera put to sleep and woken, as the smart scenes do, and its state read (1 asleep, 2 awake), as the log-in does. */
    public static final int CMD_SLEEP = 34035, CMD_WAKE = 34041, CMD_GET_SLEEP_STATE = 34039;
    /**
     * Passed as the timeout argument of the SDK calls that wait on the device here, such as login,
     * playback open and seek, and the system time read and write; TS2MP4 in setDeviceOption gets
     * its own value instead.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Bound to the main looper, so every outcome that deliver posts reaches the callback on the UI
     * thread, whichever pool thread produced it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Gson shared by all pool threads; it turns configs and arrays into JSON for named
     * commands and turns replies back into entity classes.
     */
    private final Gson gson = new Gson();

    /** One blocking SDK call: sets ret[0] (0 = success) and returns the value to hand on. */
    private interface Call {
        Object run(int[] ret) throws JSONException;
    }

    // ---- helpers -------------------------------------------------------------------------

    private void run(final CommandCallback callback, final Call call) {
        // The Call runs on a pool thread, so the SDK's blocking waits never hold the caller's
        // thread; this method returns at once, and the result arrives later through deliver.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Failure by default: a Call that returns without setting ret[0] is reported as
                // failure. refreshLanAddress depends on this when discovery does not find the
                // camera, and so does sendForType when it returns null early.
                int[] ret = {1};
                Object value = null;
                try {
                    value = call.run(ret);
                } catch (JSONException | RuntimeException e) {
                    LogUtil.logError(TAG, "request failed: " + e);
                    // A throw can come after ret[0] was already set to 0, as in getLightVisionMode
                    // when the SDK call succeeds but its text does not parse, so the code is
                    // forced back to 1; value stays null because the assignment never completed.
                    ret[0] = 1;
                }
                // Reached whether the Call returned normally or threw one of the two caught
                // exception types, so those cases always end in exactly one report to the
                // callback.
                deliver(callback, ret[0], value);
            }
        });
    }

    private void deliver(final CommandCallback callback, final int ret, final Object value) {
        // A null callback makes the request fire-and-forget: rebootCamera without a callback,
        // setPTZZoom, setPTZFocus and ptzCommand still run their SDK call, and only the report is
        // dropped.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only 0 counts as success; any other code, negative ones included, takes the
                // failure path. The value handed to onProgress there is whatever the Call
                // returned, often the config or info object that the failed SDK call was meant to
                // fill.
                if (ret == 0) {
                    callback.onResult(value);
                } else {
                    callback.onComplete();
                    callback.onProgress(value, ret);
                }
            }
        });
    }

    /** Sends a named command and returns the device's reply (null without one). */
    private JSONObject named(int handle, int[] ret, String name, Object... keysAndValues) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("cmd", name);
        // The varargs are read as key/value pairs: ("a", 1, "b", 2) puts a=1 and b=2. With an odd
        // count the last key has no value and is dropped, because i + 1 must stay below the
        // length. A key that is not a String throws ClassCastException, which run turns into a
        // failure.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // Arrays of int and long are turned into a JSONArray through Gson, so int[]{1, 2} goes
            // out as [1,2]. null becomes JSONObject.NULL because org.json's put with a null value
            // removes the key instead of sending it as null; any other value is put as it is.
            params.put((String) keysAndValues[i], value instanceof long[] || value instanceof int[]
                    ? new JSONArray(gson.toJson(value)) : value == null ? JSONObject.NULL : value);
        }
        // Blocks the pool thread until CommandSender returns. A null reply counts as failure, and
        // the null is returned to the caller, which each helper below checks before reading keys.
        JSONObject reply = CommandSender.send(handle, CMD_NAMED, params.toString());
        // A reply that lacks "ret" counts as failure (default 1), so the device has to echo ret 0
        // explicitly for a request to succeed.
        ret[0] = reply == null ? 1 : reply.optInt("ret", 1);
        return reply;
    }

    /** A numbered command with its JSON arguments, answered with the device's reply. */
    private void sendNumbered(final int handle, final CommandCallback callback, final int cmd, final String json) {
        // Same reply rule as named, but cmd is the device's own command id and json goes out as it
        // is, with no "cmd" key added. The sleep, wake, sleep-schedule and sound-alarm commands
        // take this path.
        run(callback, ret -> {
            JSONObject reply = CommandSender.send(handle, cmd, json);
            ret[0] = reply == null ? 1 : reply.optInt("ret", 1);
            return reply;
        });
    }

    /** A named command answered with the device's reply. */
    private void send(final int handle, final CommandCallback callback, final String name, final Object... keysAndValues) {
        run(callback, ret -> {
            return named(handle, ret, name, keysAndValues);
        });
    }

    /** A named command answered with one int of the device's reply. */
    private void sendForInt(final int handle, final CommandCallback callback, final String key, final String name, final Object... keysAndValues) {
        run(callback, ret -> {
            JSONObject reply = named(handle, ret, name, keysAndValues);
            // The int is looked up even when ret is not 0, so a failure report carries it as its
            // value too. A reply that lacks key gives -1, and no reply at all gives null.
            return reply == null ? null : reply.optInt(key, -1);
        });
    }

    /** A named command whose reply, read as JSON, fills an object of type (under "config", where sendObject sets it). */
    private <T> void sendForType(final int handle, final CommandCallback callback, final Class<T> type, final String name, final Object... keysAndValues) {
        run(callback, ret -> {
            JSONObject reply = named(handle, ret, name, keysAndValues);
            // On failure the callback gets null rather than an object that Gson filled from an
            // error reply.
            if (reply == null || ret[0] != 0) {
                return null;
            }
            // A reply that wraps its values under "config", as sendObject writes them, is
            // unwrapped; any other reply is read whole. Keys such as "ret" then reach Gson, which
            // ignores names that the type has no field for.
            JSONObject config = reply.optJSONObject("config");
            return gson.fromJson((config != null ? config : reply).toString(), type);
        });
    }

    /** A named command that sends an object as JSON under key. */
    private void sendObject(int handle, CommandCallback callback, String name, String key, Object value) {
        try {
            // The object is written by Gson and re-parsed into a JSONObject so that it nests under
            // key as an object and not as a quoted string. A null value is passed on as null, and
            // named sends it as JSON null.
            send(handle, callback, name, key, value == null ? null : new JSONObject(gson.toJson(value)));
        } catch (JSONException e) {
            // Reached when Gson's text is not a JSON object, for example a list or a primitive
            // passed as value. This runs on the caller's thread before any executor work, yet the
            // callback is still reached through the main looper.
            deliver(callback, 1, null);
        }
    }

    private static void checkUiThread(String name) throws NotInUIException {
        // Compares loopers rather than thread ids. A worker thread that has no looper gets null
        // from myLooper, which is not the main looper, so such a thread throws as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use " + name + " must in UI Thread");
        }
    }

    private static SyncSdkThread session(Camera camera) {
        // The session is keyed by the MAC address when the camera has one and by its uid
        // otherwise. The same camera must keep giving the same key to reach the same
        // SyncSdkThread, so a camera whose MAC address appears later would reach a different
        // session.
        return SessionManager.getInstance().session(camera.getMacAddr() != null ? camera.getMacAddr() : camera.getIpcUid());
    }

    /** The listener of one stream request: hands its result on to callback. */
    private ISyncIPCSDKAll streamResult(final Camera camera, final CommandCallback callback) {
        return new ISyncIPCSDKAll() {
            // Called straight from the listener and not through mainHandler, so it runs on
            // whatever thread the SyncSdkThread reports on.
            private void done(Integer result) {
                if (callback == null) {
                    return;
                }
                // A null result counts as failure with code 1. Unlike deliver, the failure path
                // hands on the camera as the value, not the result.
                if (result != null && result == 0) {
                    callback.onResult(result);
                } else {
                    callback.onComplete();
                    callback.onProgress(camera, result == null ? 1 : result);
                }
            }

            // All six open and close results funnel into done, so one listener object serves any
            // of the four stream requests that create it.
            @Override
            public void onOpenVideo(Integer result) {
                done(result);
            }

            @Override
            public void onCloseVideo(Integer result) {
                done(result);
            }

            @Override
            public void onOpenAudio(Integer result) {
                done(result);
            }

            @Override
            public void onCloseAudio(Integer result) {
                done(result);
            }

            @Override
            public void onOpenTalk(Integer result) {
                done(result);
            }

            @Override
            public void onCloseTalk(Integer result) {
                done(result);
            }
        };
    }

    /** Logs the camera in; the callback gets the camera either way. */
    private void login(final Camera camera, final CommandCallback callback) {
        run(callback, ret -> {
            // A handle keeps the account it was made with: one not logged in is made again with the camera's account.
            int state = camera.getcheckHandle();
            if (state != 2 && state != 11) {
                camera.release();
            }
            // camera.login() gives the device's code directly as ret[0], and the camera is the
            // value in both outcomes.
            ret[0] = camera.login();
            return camera;
        });
    }

    /** Reads the SD-card recordings between two times, as the playback list wants them. */
    private SDPlayBackInfo playbackList(int handle, int startNo, int count, long beginTime, long endTime, boolean ivy, int[] ret) {
        GetPlaybackListArgsType0 args = new GetPlaybackListArgsType0();
        args.startNo = startNo;
        args.cnt = count;
        args.sTime = beginTime;
        args.eTime = endTime;
        args.type = 0x1ff;
        PlaybackRecordListArgsArrayType0 list = new PlaybackRecordListArgsArrayType0();
        // The records come back through the out parameter list. On a nonzero code nothing is read
        // from it, and the caller gets null with that code.
        ret[0] = EllaRaJNI.getPlaybakVideoList(handle, args, list, 1);
        if (ret[0] != 0) {
            return null;
        }
        ArrayList<SDPlaybackParam> params = new ArrayList<SDPlaybackParam>();
        // Only the first element of the returned array is read. An empty or absent array is
        // reported as success with a total of 0 and no records.
        PlaybackRecordListArgsType0 records = list.list == null || list.list.length == 0 ? null : list.list[0];
        if (records == null) {
            return new SDPlayBackInfo(0, params);
        }
        if (records.list != null) {
            for (PlaybackRecordListInfoArgsType0 info : records.list) {
                // ivy chooses the entity: IVYSDPlaybackParam takes channel, times and type through
                // its constructor, while a plain SDPlaybackParam gets the times and type set on
                // its playbackRecordInfo and no channel.
                if (ivy) {
                    params.add(new IVYSDPlaybackParam(info.channel, info.sTime, info.eTime, info.recordType));
                } else {
                    SDPlaybackParam param = new SDPlaybackParam();
                    param.playbackRecordInfo.startTime = info.sTime;
                    param.playbackRecordInfo.endTime = info.eTime;
                    param.playbackRecordInfo.recordType = info.recordType;
                    params.add(param);
                }
                // The open and download calls take the recording by its file on the card.
                SDPlaybackParam added = params.get(params.size() - 1);
                // videoSource and playbackRecordInfo.fileName receive the same string, so both
                // stay non-null even when the device gives no file name.
                added.videoSource = added.playbackRecordInfo.fileName = info.fileName == null ? "" : info.fileName;
            }
        }
        // totalCnt is handed on as the device gave it, whatever the number of entries this page
        // produced. A null records.list yields that total with an empty list.
        return new SDPlayBackInfo(records.totalCnt, params);
    }

    private void openPlaybackArgs(final Camera camera, final OpenPlaybackArgs args, final CommandCallback callback) {
        // Shared by openPlaybackFile, openPlayback, openPlaybackType and playPlayback. The
        // PlaybackVideoInfo is the value even on failure, holding whatever the SDK left in it.
        run(callback, ret -> {
            PlaybackVideoInfo info = new PlaybackVideoInfo();
            ret[0] = EllaRaJNI.OpenPBVideoEx(camera.getHandlerNO(), args, info, TIMEOUT);
            return info;
        });
    }

    // ---- CameraCommands -----------------------------------------------------------------

    @Override
    public void setRotationByHandle(int handle, int value, CommandCallback callback) {
        // Same named command as setRotation, for callers that hold only a handle and no Camera.
        send(handle, callback, "setRotation", "rotation", value);
    }

    @Override
    public void setAudioConfig(int handle, int value, CommandCallback callback) {
        send(handle, callback, "setAudioConfig", "value", value);
    }

    @Override
    public void getAlarmRecordConfig(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getAlarmRecordConfig");
    }

    /** Writes the alarm recording config, the JSON keys that getAlarmRecordConfig answers. */
    public void queueCameraAction(final Camera camera, final String json, CommandCallback callback) {
        // Text that does not parse as JSON throws JSONException here, and run reports the failure
        // before anything is sent.
        run(callback, ret -> {
            JSONObject config = new JSONObject(json);
            List<Object> keysAndValues = new ArrayList<>();
            // Every top-level key is copied as one key/value pair in the iterator's order. Nested
            // objects and arrays are passed on as org.json values, so named puts them unchanged.
            for (java.util.Iterator<String> it = config.keys(); it.hasNext(); ) {
                String key = it.next();
                keysAndValues.add(key);
                keysAndValues.add(config.get(key));
            }
            return named(camera.getHandlerNO(), ret, "setAlarmRecordConfig", keysAndValues.toArray());
        });
    }

    @Override
    public void setAudioVolume(final int handle, final int volume, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.SetAudioVolume(handle, volume);
            // Answers with the requested volume, not one read back from the device; getAudioVolume
            // reads the device's value.
            return volume;
        });
    }

    @Override
    public void refreshWifiList(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "refreshWifiList");
    }

    @Override
    public void getBreathScreenTime(int handle, CommandCallback callback) {
        sendForInt(handle, callback, "time", "getBreathScreenTime");
    }

    @Override
    public void getRecordStreamType(int handle, CommandCallback callback) {
        sendForInt(handle, callback, "streamType", "getRecordStreamType");
    }

    @Override
    public void getRecordMode(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            JSONObject reply = named(handle, ret, "getRecordMode");
            // Absent fields read as 0 through optInt, so a successful reply without "mode" gives a
            // RecordMode with mode 0 rather than a failure.
            return reply == null || ret[0] != 0 ? null : new RecordMode(reply.optInt("resolution"), reply.optInt("mode"));
        });
    }

    @Override
    public void closePBVideo(final Camera camera, boolean enabled, CommandCallback callback, boolean option) {
        run(callback, ret -> {
            // A fresh ClosePlaybackArgsType0 with its default fields is sent on every call.
            ret[0] = EllaRaJNI.ClosePBVideo(camera.getHandlerNO(), TIMEOUT, new ClosePlaybackArgsType0());
            return null;
        });
    }

    @Override
    public void mirrorVideo(final int handle, final int mode, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.MirrorVideo(handle, mode, TIMEOUT);
            // Answers with the requested mode; flipVideo follows the same pattern.
            return mode;
        });
    }

    @Override
    public void testWifi(Camera camera, WifiDetail wifiDetail, String password, CommandCallback callback) {
        // The password goes out as "psk", and the answer is the reply's "result" int (-1 when the
        // reply lacks it), not the whole reply.
        sendForInt(camera.getHandlerNO(), callback, "result", "testWifi", "ssid", wifiDetail.ssid, "encryptType", wifiDetail.encrypType, "psk", password);
    }

    @Override
    public void clearRecordList(int handle, CommandCallback callback) {
        send(handle, callback, "clearRecordList");
    }

    @Override
    public void setBellType(int handle, int bellType, int bellTone, CommandCallback callback) {
        send(handle, callback, "setBellType", "bellType", bellType, "bellTone", bellTone);
    }

    @Override
    public void getDeviceDate(int handle, CommandCallback callback) {
        send(handle, callback, "getDeviceDate");
    }

    @Override
    public void getScheduleInfraledConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            ScheduleInfraledConfig config = new ScheduleInfraledConfig();
            // A new config is made on every call and returned even when the SDK call fails;
            // setScheduleInfraledConfig takes the caller's object instead.
            ret[0] = EllaRaJNI.GetScheduleInfraLedConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void setScheduleRecordConfig(Camera camera, CommandCallback callback) {
        // Sends the schedule held on the camera, so callers set it there first.
        // getScheduleRecordConfig reads it back under the same "config" key.
        sendObject(camera.getHandlerNO(), callback, "setScheduleRecordConfig", "config", camera.getScheduleRecordConfig());
    }

    @Override
    public void getScheduleRecordConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            JSONObject reply = named(camera.getHandlerNO(), ret, "getScheduleRecordConfig");
            // The camera's schedule is replaced only when the read succeeded and "config" is
            // present and not null. The camera's config is returned in every case, so a failure
            // report carries the earlier one.
            if (reply != null && ret[0] == 0 && !reply.isNull("config")) {
                camera.setScheduleRecordConfig(gson.fromJson(reply.getJSONObject("config").toString(), ScheduleRecordConfig.class));
            }
            return camera.getScheduleRecordConfig();
        });
    }

    @Override
    public void getMusicPlayState(final Camera camera, final MusicPlayStateInfo stateInfo, CommandCallback callback) {
        run(callback, ret -> {
            // The caller's stateInfo is the out parameter, and that same object comes back as the
            // value; playMusic passes it the same way.
            ret[0] = EllaRaJNI.GetMusicPlayState(camera.getHandlerNO(), stateInfo);
            return stateInfo;
        });
    }

    @Override
    public void setHeartBeatMaxInterval(final Camera camera, final int interval, CommandCallback callback) {
        run(callback, ret -> {
            EllaRaJNI.SetHeartBeatMaxInterval(camera.getHandlerNO(), interval);
            // The SDK's return is not read: success is reported as soon as the call returns.
            ret[0] = 0;
            return interval;
        });
    }

    @Override
    public void doorBellOpenVideo(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            // The doorbell call works on getDoorbellCallHandlerNO, not getHandlerNO; a number of 0
            // or below makes one first.
            if (camera.getDoorbellCallHandlerNO() <= 0) {
                camera.createDoorbellCallHandlerNO();
            }
            int handle = camera.getDoorbellCallHandlerNO();
            ret[0] = IxteVexSdkJni.login(handle, TIMEOUT);
            // The video opens only after login on that handle returns 0. A failed login reports
            // its own code, and the open is never attempted.
            if (ret[0] == 0) {
                ret[0] = EllaRaJNI.doorBellOpenVideo(handle);
            }
            return camera;
        });
    }

    @Override
    public void doorBellCloseTalk(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.doorBellCloseTalk(handle);
            return null;
        });
    }

    @Override
    public void setFlipMode(Camera camera, int mode, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setFlipMode", "mode", mode);
    }

    @Override
    public void getFtpConfig(int handle, CommandCallback callback) {
        send(handle, callback, "getFtpConfig");
    }

    @Override
    public void setFtpConfig(Camera camera, int value, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setFtpConfig", "value", value);
    }

    @Override
    public void wakeCamera(int handle, CommandCallback callback) {
        sendNumbered(handle, callback, CMD_WAKE, "{}");
    }

    @Override
    public void openPlaybackFile(Camera camera, String filePath, CommandCallback callback) {
        // Type 3 arguments name the recording by its file path, such as the fileName that
        // playbackList stores on each entry.
        OpenPlaybackArgsType3 args = new OpenPlaybackArgsType3();
        args.filePath = filePath;
        openPlaybackArgs(camera, args, callback);
    }

    @Override
    public void doorBellOpenAudio(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            // Uses the doorbell-call handle as it stands; unlike doorBellOpenVideo, this method
            // does not create one.
            ret[0] = EllaRaJNI.doorBellOpenAudio(camera.getDoorbellCallHandlerNO());
            return null;
        });
    }

    @Override
    public void getRtmpConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            JSONObject reply = named(camera.getHandlerNO(), ret, "getRtmpConfig");
            // Same pattern as getScheduleRecordConfig: the camera's list is replaced only on
            // success with a "list" array present, and the camera's list is returned either way.
            if (reply != null && ret[0] == 0 && !reply.isNull("list")) {
                camera.setRtmpInfoList(new ArrayList<>(java.util.Arrays.asList(
                        gson.fromJson(reply.getJSONArray("list").toString(), com.zendevo.zendevo.entity.RtmpInfo[].class))));
            }
            return camera.getRtmpInfoList();
        });
    }

    @Override
    public void setTempAlarmConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            // No config is passed in: the TempAlarmConfig that the camera's detect config hands
            // out is what goes to the device, so callers edit it there first. The humidity, IO and
            // PIR setters follow the same pattern.
            TempAlarmConfig config = camera.getDetectConfig().getTempDetectConfig();
            ret[0] = EllaRaJNI.SetTemperatureAlarmConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void setSDCardSnapAndRecordPath(Camera camera, CommandCallback callback) {
        // The reply's "ret" doubles as the value: 0 on success, or on failure the device's code,
        // or -1 when the reply has no "ret". formatSDCard and setDropboxToken read their replies
        // the same way.
        sendForInt(camera.getHandlerNO(), callback, "ret", "setSDCardSnapAndRecordPath");
    }

    @Override
    public void getTempAlarmConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            TempAlarmConfig config = camera.getDetectConfig().getTempDetectConfig();
            ret[0] = EllaRaJNI.GetTemperatureAlarmConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void setHue(int handle, int hue, CommandCallback callback) {
        send(handle, callback, "setHue", "hue", hue);
    }

    @Override
    public void seekPBVideo(final Camera camera, final long time, final int interval, boolean enabled, CommandCallback callback) {
        run(callback, ret -> {
            PlaybackSeekArgsType0 args = new PlaybackSeekArgsType0();
            args.seekTime = (int) time;
            ret[0] = EllaRaJNI.SeekPBVideo(camera.getHandlerNO(), args, TIMEOUT);
            return time;
        });
    }

    @Override
    public void setAlarmRecordAudio(Camera camera, int enable, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setAlarmRecordAudio", "enable", enable);
    }

    @Override
    public void getRadarSchedule(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            JSONObject reply = named(handle, ret, "getRadarSchedule");
            // A success whose reply has no "schedule", or a null one, still goes to onResult, with
            // null as the value.
            if (reply == null || ret[0] != 0 || reply.isNull("schedule")) {
                return null;
            }
            JSONArray array = reply.getJSONArray("schedule");
            // Copied into a long[] so the caller gets the same shape that setRadarSchedule sends,
            // which named turns back into a JSON array.
            long[] schedule = new long[array.length()];
            for (int i = 0; i < schedule.length; i++) {
                schedule[i] = array.getLong(i);
            }
            return schedule;
        });
    }

    /** The radar's tracking schedule, Monday first, that getRadarSchedule reads back. */
    public void setRadarSchedule(int handle, long[] schedule, CommandCallback callback) {
        send(handle, callback, "setRadarSchedule", "schedule", schedule);
    }

    @Override
    public void getAlarmRecordAudio(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getAlarmRecordAudio");
    }

    @Override
    public void getIOAlarmConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            IOAlarmConfig config = camera.getDetectConfig().getIoAlarmConfig();
            ret[0] = EllaRaJNI.GetIOAlarmConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void setJpegQuality(Camera camera, int quality, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setJpegQuality", "quality", quality);
    }

    @Override
    public void setInfraLedMode(final int handle, final EInfraLedMode mode, final int value, CommandCallback callback) {
        run(callback, ret -> {
            // The enum's ordinal is sent, so the order of the EInfraLedMode constants has to match
            // the device's numbering; reordering them changes which mode is set. The value comes
            // back as the enum, not the number.
            ret[0] = EllaRaJNI.SetInfraLedConfig(handle, mode.ordinal(), value);
            return mode;
        });
    }

    @Override
    public void queryJumpPoint(int handle, CommandCallback callback) {
        send(handle, callback, "getJumpPoint");
    }

    @Override
    public void setKeepAlive(Camera camera, int value, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setKeepAlive", "value", value);
    }

    @Override
    public void rebootCamera(final Camera camera) {
        // No callback, so this overload is fire-and-forget; the overload that takes a callback
        // runs the same reboot call.
        run(null, ret -> {
            ret[0] = EllaRaJNI.RebootSystem(camera.getHandlerNO());
            return camera;
        });
    }

    @Override
    public void queryKernelVersion(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getKernelVersion");
    }

    @Override
    public void setKeyLock(int handle, int value, CommandCallback callback) {
        send(handle, callback, "setKeyLock", "value", value);
    }

    @Override
    public void setNvrAssociation(int handle, int enable, CommandCallback callback) {
        send(handle, callback, "setNvrAssociation", "enable", enable);
    }

    @Override
    public void setLedEnableState(final Camera camera, final int mode, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.SetLedEnableState(camera.getHandlerNO(), mode);
            return mode;
        });
    }

    @Override
    public void getIvyPlaybackList(final Camera camera, final int x, final int y, final int width, final int height, CommandCallback callback) {
        // Reads one day starting at x: 86399 is one second short of 86400, so x = 1000 asks for
        // records from 1000 through 87399. The page size is fixed at 10.
        run(callback, ret -> {
            // The SD list pages its callers ask for: x the day's start, y the record type, width the
            // first record of the page of ten, height the total.
            return playbackList(camera.getHandlerNO(), width, 10, x, x + 86399, true, ret);
        });
    }

    @Override
    public void loginHandle(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            // Logs in a handle the caller already holds, such as the one connectCamera answers
            // with; that handle is the value.
            ret[0] = IxteVexSdkJni.login(handle, TIMEOUT);
            return handle;
        });
    }

    @Override
    public void setRecordMode(int handle, int resolution, int mode, CommandCallback callback) {
        send(handle, callback, "setRecordMode", "resolution", resolution, "mode", mode);
    }

    @Override
    public void flipVideo(final int handle, final int mode, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.FlipVideo(handle, mode, TIMEOUT);
            return mode;
        });
    }

    @Override
    public void addPTZPresetPoint(final int handle, final String name, CommandCallback callback) {
        run(callback, ret -> {
            ResetPointList list = new ResetPointList();
            // The SDK fills a ResetPointList out parameter, which is the value even on failure;
            // deletePTZPresetPoint and getPTZPresetPointList work the same way.
            ret[0] = EllaRaJNI.PTZAddPresetPoint(handle, name, list);
            return list;
        });
    }

    @Override
    public void queryMailConfig(int handle, CommandCallback callback) {
        send(handle, callback, "getMailConfig");
    }

    @Override
    public void queryNetwork(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getNetwork");
    }

    @Override
    public void getWifiConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            WifiConfig config = new WifiConfig();
            ret[0] = EllaRaJNI.GetWifiConfig(camera.getHandlerNO(), TIMEOUT, config);
            return config;
        });
    }

    @Override
    public void getP2PInfo(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            P2PInfo info = new P2PInfo();
            ret[0] = EllaRaJNI.GetP2PInfo(camera.getHandlerNO(), info);
            // null on failure, unlike the getters that hand back their partly filled object;
            // getSystemTime, getPortInfo, getDDNSConfig, getDevInfo and getDevState do the same.
            return ret[0] == 0 ? info : null;
        });
    }

    @Override
    public void queryNetworkType(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getNetworkType");
    }

    @Override
    public void setDropboxToken(Camera camera, String token, CommandCallback callback) {
        sendForInt(camera.getHandlerNO(), callback, "ret", "setDropboxToken", "token", token);
    }

    @Override
    public void openLiveVideo(Camera camera, CommandCallback callback) throws NotInUIException {
        // Throws before anything is queued if called off the main thread. The stream type comes
        // from the camera, unlike the overload that takes one from the caller.
        checkUiThread("openLiveVideo");
        session(camera).sendOpenVideoMsg(camera, camera.getStreamType(), streamResult(camera, callback));
    }

    @Override
    public void setRegionFlag(int handle, CommandCallback callback, int regionFlag) {
        send(handle, callback, "setRegionFlag", "regionFlag", regionFlag);
    }

    @Override
    public void stopDownloadIPCRecordIvy(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            // The SDK's return is not read: success is reported once the stop call returns.
            EllaRaJNI.stopDownloadIPCRecordIvy(camera.getHandlerNO());
            ret[0] = 0;
            return null;
        });
    }

    /** Sends a CGI command and answers with the device's reply text. */
    @Override
    public void sendCommand(final Camera camera, final String cgi, CommandCallback callback) {
        run(callback, ret -> {
            String reply = EllaRaJNI.doCGI(camera.getHandlerNO(), cgi);
            // Success means only that doCGI returned some text. The text is not parsed for a
            // device error, so whatever it holds reaches onResult.
            ret[0] = reply == null ? 1 : 0;
            return reply;
        });
    }

    @Override
    public void getMuteState(int handle, CommandCallback callback) {
        sendForInt(handle, callback, "state", "getMuteState");
    }

    @Override
    public void setPrivacyArea(final Camera camera, final String presetName, CommandCallback callback) {
        // the privacy mask's areas and switch, under the names that getPrivacyArea answers
        run(callback, ret -> {
            // presetName carries JSON text holding "area" and "isEnable". A key the text lacks
            // becomes null and goes out as JSON null, and text that does not parse fails the
            // request before sending.
            JSONObject zone = new JSONObject(presetName);
            return named(camera.getHandlerNO(), ret, "setPrivacyArea", "area", zone.opt("area"), "isEnable", zone.opt("isEnable"));
        });
    }

    @Override
    public void queryPort(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getPort");
    }

    @Override
    public void setQualityName(int handle, String name, CommandCallback callback) {
        send(handle, callback, "setQualityName", "name", name);
    }

    @Override
    public void queryQuality(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getQuality");
    }

    @Override
    public void queryRecordSchedule(Camera camera, CommandCallback callback) {
        sendForInt(camera.getHandlerNO(), callback, "state", "getPedestrianState");
    }

    @Override
    public void releaseCamera(final Camera camera, CommandCallback callback) {
        // Its callers drop a connection that failed (refused password, lost handle): the handle goes, so
        // the next login makes one with the camera's user and password as they are then.
        run(callback, ret -> {
            camera.release();
            // Reported as success once release returns, with the camera as the value.
            ret[0] = 0;
            return camera;
        });
    }

    @Override
    public void setScheduleInfraledConfig(final Camera camera, final ScheduleInfraledConfig config, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.SetScheduleInfraLedConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void setRotation(Camera camera, int rotation, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setRotation", "rotation", rotation);
    }

    @Override
    public void setMotionDetectConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            MotionDetectConfig config = camera.getDetectConfig().getMotionDetectConfig();
            // This SDK call takes the Camera itself and not its handle number, unlike the other
            // detect-config calls here.
            ret[0] = EllaRaJNI.SetMotionDetectConfig(camera, config);
            return config;
        });
    }

    @Override
    public void getSystemTime(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            DevSystemTime time = new DevSystemTime();
            ret[0] = EllaRaJNI.GetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            // The time is the value only on success; on failure the callback gets null with the
            // code.
            return ret[0] == 0 ? time : null;
        });
    }

    @Override
    public void setPtzSpeed(int handle, int speed, CommandCallback callback) {
        send(handle, callback, "setPtzSpeed", "speed", speed);
    }

    @Override
    public void getPrivacyEnable(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getPrivacyEnable");
    }

    @Override
    public void doorBellHangUp(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = IxteVexSdkJni.doorBellHangUp(handle, 0);
            return null;
        });
    }

    @Override
    public void querySystemTime(int handle, CommandCallback callback) {
        // The named-command read of the device time; getSystemTime reads it instead through the
        // JNI wrapper into a DevSystemTime.
        send(handle, callback, "getSystemTime");
    }

    @Override
    public void openPlayback(Camera camera, OpenPlaybackArgs args, CommandCallback callback) {
        openPlaybackArgs(camera, args, callback);
    }

    @Override
    public void releaseDoorbellCall(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            // Reported as success once DoorbellCallrelease returns, with the camera as the value.
            camera.DoorbellCallrelease();
            ret[0] = 0;
            return camera;
        });
    }

    @Override
    public void getRadarSensitivity(int handle, CommandCallback callback) {
        sendForInt(handle, callback, "sensitivity", "getRadarSensitivity");
    }

    @Override
    public void queryTrigger(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getTrigger");
    }

    @Override
    public void setCloudZone(Camera camera, String value, EFosCloudZone zone, CommandCallback callback) {
        // The zone goes out by its enum constant name, so renaming an EFosCloudZone constant
        // changes what is sent; a null zone goes as JSON null.
        send(camera.getHandlerNO(), callback, "setCloudZone", "value", value, "zone", zone == null ? null : zone.name());
    }

    @Override
    public void queryUpnp(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getUPnP");
    }

    @Override
    public void setOsdSettings(final Camera camera, final OSDSetting setting, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.SetOSDSetting(camera.getHandlerNO(), setting, TIMEOUT);
            return setting;
        });
    }

    @Override
    public void getDevInfo(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            DevInfo info = new DevInfo();
            ret[0] = EllaRaJNI.GetDevInfo(camera.getHandlerNO(), TIMEOUT, info);
            // The camera keeps the new DevInfo only when the read succeeded, so a failed read
            // leaves the earlier one in place and the callback gets null.
            if (ret[0] == 0) {
                camera.setDeviceInfo(info);
            }
            return ret[0] == 0 ? info : null;
        });
    }

    @Override
    public void setPedestrianDetect(int handle, PedestrianDetectConfig config, CommandCallback callback) {
        // Sent under "config" through sendObject, so the object has to be one that Gson writes as
        // a JSON object.
        sendObject(handle, callback, "setPedestrianDetectConfig", "config", config);
    }

    @Override
    public void changeUserNameAndPwdTogether(final Camera camera, final String first, final String second, CommandCallback callback) {
        run(callback, ret -> {
            // The current user name and password come from the camera and go along with the new
            // ones, first being the new user name and second the new password. The camera is
            // updated only after the device accepts, so a later login uses the new pair, while a
            // refusal leaves the old one.
            ret[0] = EllaRaJNI.ChangeUserNameAndPwdTogether(camera.getHandlerNO(), camera.getUsername(), first, camera.getPassword(), second);
            if (ret[0] == 0) {
                camera.setUsername(first);
                camera.setPassword(second);
                return camera;
            }
            return null;
        });
    }

    @Override
    public void queryVideo(int handle, CommandCallback callback) {
        send(handle, callback, "getVideo");
    }

    @Override
    public void getAudioVolume(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            com.ellara.sdk.ipc.Response response = new com.ellara.sdk.ipc.Response();
            ret[0] = EllaRaJNI.GetAudioVolume(camera.getHandlerNO(), TIMEOUT, response);
            // The volume is read from response.result and returned even when ret is not 0.
            return response.result;
        });
    }

    @Override
    public void setHumanDetect(Camera camera, HumanDetectConfig config, CommandCallback callback) {
        sendObject(camera.getHandlerNO(), callback, "setHumanDetectConfig", "config", config);
    }

    @Override
    public void openPlaybackType(Camera camera, OpenPlaybackArgsType0 args, CommandCallback callback) {
        openPlaybackArgs(camera, args, callback);
    }

    @Override
    public void queryWifi(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getWifiList");
    }

    @Override
    public void queryWatermark(int handle, CommandCallback callback) {
        sendForType(handle, callback, PedestrianDetectConfig.class, "getPedestrianDetectConfig");
    }

    @Override
    public void getLeaveMsgInfo(int handle, CommandCallback callback) {
        send(handle, callback, "getLeaveMsgInfo");
    }

    @Override
    public void queryWhiteBalance(int handle, CommandCallback callback) {
        send(handle, callback, "getWhiteBalance");
    }

    @Override
    public void closeLiveVideo(Camera camera, CommandCallback callback) throws NotInUIException {
        checkUiThread("closeLiveVideo");
        session(camera).sendCloseVideoMsg(camera, streamResult(camera, callback));
    }

    @Override
    public void getHotspot(Camera camera, CommandCallback callback) {
        sendForType(camera.getHandlerNO(), callback, com.zendevo.zendevo.entity.HotSpot.class, "getHotspot");
    }

    @Override
    public void setHumidityAlarmConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            HumidityAlarmConfig config = camera.getDetectConfig().getHumidityDetectConfig();
            ret[0] = EllaRaJNI.SetHumidityAlarmConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void getDropboxConfig(Camera camera, boolean notifyServer, CommandCallback callback) {
        // notifyServer goes out as 1 or 0, and the reply fills a DropboxCloudConfig, unwrapping
        // "config" the way setDropboxConfig sends it.
        sendForType(camera.getHandlerNO(), callback, DropboxCloudConfig.class, "getDropboxConfig", "notifyServer", notifyServer ? 1 : 0);
    }

    @Override
    public void removeLeaveMsgFile(int handle, CommandCallback callback) {
        send(handle, callback, "removeLeaveMsgFile");
    }

    @Override
    public void setWifiConfig(Camera camera, WifiDetail wifiDetail, String password, CommandCallback callback) {
        // Same keys as testWifi, but the answer is the whole reply rather than one int.
        send(camera.getHandlerNO(), callback, "setWifiConfig", "ssid", wifiDetail.ssid, "encryptType", wifiDetail.encrypType, "psk", password);
    }

    @Override
    public void setRecordEnabled(Camera camera, boolean enabled, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setRecordEnabled", "enable", enabled ? 1 : 0);
    }

    @Override
    public void getNvrAssociation(int handle, CommandCallback callback) {
        send(handle, callback, "getNvrAssociation");
    }

    @Override
    public void setServerInfo(int handle, String server, String user, String password, int port, CommandCallback callback) {
        send(handle, callback, "setServerInfo", "openId", server, "ivid", user, "host", password, "port", port);
    }

    @Override
    public void getMotionPirDetectConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            MotionPIRDetectConfig config = camera.getDetectConfig().getMotionPIRDetectConfig();
            ret[0] = EllaRaJNI.GetMotionPIRDetectConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void queryAbility(Camera camera, CommandCallback callback) {
        // The request is a login: the callback gets the camera in both outcomes, exactly as from
        // loginCamera.
        login(camera, callback);
    }

    @Override
    public void getPlaybackList(final Camera camera, final int x, final int y, final int width, final int height, CommandCallback callback) {
        // Same day range and page size as getIvyPlaybackList; ivy false makes playbackList build
        // plain SDPlaybackParam entries.
        run(callback, ret -> {
            // The SD list pages its callers ask for: x the day's start, y the record type, width the
            // first record of the page of ten, height the total.
            return playbackList(camera.getHandlerNO(), width, 10, x, x + 86399, false, ret);
        });
    }

    @Override
    public void doorBellCloseAudio(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.doorBellCloseAudio(handle);
            return null;
        });
    }

    /** Looks the uid up among the devices that LAN discovery has found; null when it is not there. */
    @Override
    public DiscoveryNode findDevice(String uid) {
        // Runs on the caller's thread and blocks for the whole discovery; refreshLanAddress calls
        // it from a pool thread. At most 64 devices are looked at.
        DiscoveryNode[] nodes = new DiscoveryNode[64];
        int count = EllaRaJNI.Discovery2(nodes, nodes.length);
        // count is capped at the array length, and a negative count skips the loop, so a failed
        // discovery returns null just like a miss.
        for (int i = 0; i < count && i < nodes.length; i++) {
            // The comparison ignores case; a null uid matches nothing, and empty slots are
            // skipped.
            if (nodes[i] != null && uid != null && uid.equalsIgnoreCase(nodes[i].uid)) {
                return nodes[i];
            }
        }
        return null;
    }

    /** Sets the light/vision switch mode, then answers with the camera's mode config (JSON text). */
    public void setLightVisionMode(final Camera camera, final int mode, CommandCallback callback) {
        run(callback, ret -> {
            // The set call's own Response is thrown away. Only when the set succeeds does a second
            // call read the mode config, and the code of that read decides the outcome.
            ret[0] = EllaRaJNI.SetLightVisionSwitchModeConfig(camera.getHandlerNO(), mode, new com.ixtevex.sdk.Response());
            if (ret[0] != 0) {
                return null;
            }
            com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
            ret[0] = EllaRaJNI.GetLightVisionSwitchModeConfig(camera.getHandlerNO(), response);
            // The raw JSON text is the value; getLightVisionMode parses "lightVisionMode" out of
            // the same call instead.
            return response.resp;
        });
    }

    /** Refreshes the camera's LAN IP and port from discovery; fails when the camera is not found. */
    public void refreshLanAddress(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            DiscoveryNode node = findDevice(camera.getIpcUid());
            // When discovery does not find the camera, ret[0] is left at run's preset 1, so the
            // request is reported as a failure with null.
            if (node == null) {
                return null;
            }
            // IP and port are stored on the camera only; nothing is sent to the device here.
            camera.setIp(node.ip);
            camera.setIpPort(node.port);
            ret[0] = 0;
            return camera;
        });
    }

    @Override
    public void sleepCamera(int handle, CommandCallback callback) {
        // A numbered command with empty arguments; wakeCamera sends CMD_WAKE in the same way.
        sendNumbered(handle, callback, CMD_SLEEP, "{}");
    }

    @Override
    public void getPrivacyArea(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getPrivacyArea");
    }

    @Override
    public void playMusic(final Camera camera, final MusicPlayStateInfo stateInfo, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.SetMusicPlayStart(camera.getHandlerNO(), stateInfo);
            return stateInfo;
        });
    }

    @Override
    public void setCharset(int handle, String charset, CommandCallback callback) {
        send(handle, callback, "setHumanDetectLicense", "key", charset);
    }

    @Override
    public void setRadarSensitivity(int handle, int sensitivity, CommandCallback callback) {
        send(handle, callback, "setRadarSensitivity", "sensitivity", sensitivity);
    }

    @Override
    public void setSmartTracking(int handle, int enable, CommandCallback callback) {
        send(handle, callback, "setSmartTracking", "enable", enable);
    }

    @Override
    public void getHumanDetectConfig(Camera camera, CommandCallback callback) {
        // Read back through sendForType, which unwraps "config" the way setHumanDetect writes it.
        sendForType(camera.getHandlerNO(), callback, HumanDetectConfig.class, "getHumanDetectConfig");
    }

    @Override
    public void queryDdns(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "activateRichMedia");
    }

    @Override
    public void setPTZZoom(final int handle, final int operation) {
        run(null, ret -> {
            ret[0] = EllaRaJNI.PTZZoom(handle, operation);
            return null;
        });
    }

    @Override
    public void getDevState(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            DevState state = new DevState();
            ret[0] = EllaRaJNI.GetDevState(camera.getHandlerNO(), state);
            // The camera keeps the new DevState only on success, and the callback gets null on
            // failure, as in getDevInfo.
            if (ret[0] == 0) {
                camera.setDeviceState(state);
            }
            return ret[0] == 0 ? state : null;
        });
    }

    @Override
    public void setScheduleArray(Camera camera, int first, int second, int[] firstValues, int[] secondValues, CommandCallback callback) {
        // Both int arrays become JSON arrays in named, so firstValues {0, 1} goes out as [0,1]; a
        // null array goes as JSON null.
        send(camera.getHandlerNO(), callback, "setScheduleArray", "first", first, "second", second, "firstValues", firstValues, "secondValues", secondValues);
    }

    @Override
    public void setExposure(Camera camera, int exposure, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setExposure", "exposure", exposure);
    }

    @Override
    public void queryEncryption(int handle, CommandCallback callback) {
        send(handle, callback, "getEncryption");
    }

    @Override
    public void downloadRecord(final Camera camera, final DownloadRecord record, final String path, CommandCallback callback) {
        run(callback, ret -> {
            // The value is the target path, so the callback knows which file the download writes
            // to.
            ret[0] = EllaRaJNI.startDownloadIPCRecordIvy(camera.getHandlerNO(), record, path, TIMEOUT);
            return path;
        });
    }

    @Override
    public void sendLeaveMessage(int handle, LeaveMsgInfo msgInfo, CommandCallback callback) {
        // under the names that getLeaveMsgInfo answers (the file is the camera's own: existAudioFile)
        send(handle, callback, "setLeaveMsgInfo", "enable", msgInfo.isEnable, "msgType", msgInfo.LeaveMsgType,
                "ringType", msgInfo.LeaveMsgRingtone);
    }

    @Override
    public void getBatteryStatus(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getBatteryStatus");
    }

    @Override
    public void getPTZPresetPointList(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            ResetPointList list = new ResetPointList();
            ret[0] = EllaRaJNI.PTZGetPresetPointList(handle, list);
            return list;
        });
    }

    @Override
    public void setFrameRate(int handle, int frameRate, CommandCallback callback) {
        send(handle, callback, "setFrameRate", "frameRate", frameRate);
    }

    @Override
    public void queryFaceDetect(int handle, CommandCallback callback) {
        send(handle, callback, "getFaceDetect");
    }

    @Override
    public void setSmartSpeaker(int handle, boolean enabled, CommandCallback callback) {
        send(handle, callback, "setSmartSpeaker", "enable", enabled ? 1 : 0);
    }

    @Override
    public void getGpsInfo(Camera camera, CommandCallback callback) throws NotInUIException {
        checkUiThread("getGpsInfo");
        send(camera.getHandlerNO(), callback, "getGpsInfo");
    }

    @Override
    public void queryGain(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            JSONObject reply = named(handle, ret, "getDeviceKey");
            // The value is the reply's "key" string, or null when the reply lacks it; it is handed
            // on even when ret is not 0.
            return reply == null ? null : reply.optString("key", null);
        });
    }

    @Override
    public void setGain(int handle, int gain, CommandCallback callback) {
        send(handle, callback, "setGain", "gain", gain);
    }

    @Override
    public void ptzCommand(final int handle, final int cmd) {
        // Its callers send PTZ commands (0 stop, 1 reset, 2 left, 3 up, 4 right, 5 down).
        run(null, ret -> {
            ret[0] = EllaRaJNI.PtzCmd(handle, cmd);
            return null;
        });
    }

    @Override
    public void videoCallQueryAnswerState(final int handle, final IxteVexInteger value, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.videoCallQueryAnswerState(handle, value);
            // value is the out parameter; its int is read after the call and handed on, whether
            // the call succeeded or not.
            return value.value;
        });
    }

    @Override
    public void getSleepSchedule(Camera camera, CommandCallback callback) {
        // Asks for channel 0 and answers with the whole reply object.
        sendNumbered(camera.getHandlerNO(), callback, CMD_GET_SLEEP_SCHEDULE, "{\"channel\":0}");
    }

    @Override
    public void enableKvs(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "enableKvs");
    }

    @Override
    public void setIrMode(Camera camera, int mode, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setIrMode", "mode", mode);
    }

    @Override
    public void openLiveAudio(Camera camera, int streamType, CommandCallback callback) throws NotInUIException {
        checkUiThread("openLiveAudio");
        // Unlike openLiveVideo without a stream type, this method takes the stream type from the
        // caller rather than from the camera.
        session(camera).sendOpenAudioMsg(camera, streamType, streamResult(camera, callback));
    }

    @Override
    public void queryIp(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getIpInfo");
    }

    @Override
    public void setPrivacyEnable(Camera camera, int enable, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setPrivacyEnable", "isEnable", enable);
    }

    @Override
    public void startDownloadIPCRecord(final Camera camera, final String userName, final String password, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.startDownloadIPCRecord(camera.getHandlerNO(), password, userName, TIMEOUT);
            return password;
        });
    }

    @Override
    public void queryJob(int handle, CommandCallback callback) {
        send(handle, callback, "getJob");
    }

    @Override
    public void setSubToken(int handle, String token, CommandCallback callback) {
        send(handle, callback, "setSubToken", "token", token);
    }

    @Override
    public void startPlaybackAt(final Camera camera, final int position, final OpenPlaybackArgs args, CommandCallback callback) {
        run(callback, ret -> {
            PlaybackVideoInfo info = new PlaybackVideoInfo();
            ret[0] = EllaRaJNI.OpenPBVideoEx(camera.getHandlerNO(), args, info, TIMEOUT);
            // The seek runs only when the open succeeded and position is above 0, so position 0
            // plays from the start. A failed seek replaces the open's 0 with its own code, so the
            // request fails although the playback was opened; the info is returned either way.
            if (ret[0] == 0 && position > 0) {
                PlaybackSeekArgsType0 seek = new PlaybackSeekArgsType0();
                seek.seekTime = position;
                ret[0] = EllaRaJNI.SeekPBVideo(camera.getHandlerNO(), seek, TIMEOUT);
            }
            return info;
        });
    }

    @Override
    public void netSnapPicture(final int handle, final String keyword, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.NetSnapPicture(handle, TIMEOUT, keyword);
            return keyword;
        });
    }

    @Override
    public void setAudioDetectConfig(final Camera camera, CommandCallback callback) {
        final AudioDetectConfig config = camera.getDetectConfig().getAudioDetectConfig();
        // the sound alarm's set command, which getAudioDetectConfig (32021) reads back
        sendNumbered(camera.getHandlerNO(), callback, 32019, gson.toJson(config));
    }

    @Override
    public void connectCamera(final String address, final int port, final String uid, CommandCallback callback) {
        run(callback, ret -> {
            int handle = EllaRaJNI.create(address, uid, "", "", port, "", 0, 0, 1, "", 0L);
            // A handle of 0 or below counts as failure without any login attempt. The handle is
            // the value in both outcomes, so the caller gets it even when login fails.
            ret[0] = handle > 0 ? IxteVexSdkJni.login(handle, TIMEOUT) : 1;
            return handle;
        });
    }

    @Override
    public void getRadarDetection(int handle, CommandCallback callback) {
        send(handle, callback, "getRadarDetection");
    }

    @Override
    public void setDropboxConfig(Camera camera, DropboxCloudConfig config, CommandCallback callback) {
        sendObject(camera.getHandlerNO(), callback, "setDropboxConfig", "config", config);
    }

    @Override
    public void setRecordStreamType(int handle, int streamType, CommandCallback callback) {
        send(handle, callback, "setRecordStreamType", "streamType", streamType);
    }

    @Override
    public void queryLight(int handle, CommandCallback callback) {
        send(handle, callback, "getLight");
    }

    @Override
    public void queryLogo(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "activateFreeCloud");
    }

    @Override
    public void playPlayback(Camera camera, OpenPlaybackArgs args, CommandCallback callback) {
        openPlaybackArgs(camera, args, callback);
    }

    @Override
    public void queryMode(int handle, CommandCallback callback) {
        send(handle, callback, "getMode");
    }

    @Override
    public void queryMotion(final Camera camera, CommandCallback callback) throws NotInUIException {
        // The main-thread check guards only the call site; the read itself runs on the executor
        // through getMotionDetectConfig.
        checkUiThread("queryMotion");
        getMotionDetectConfig(camera, callback);
    }

    @Override
    public void getPortInfo(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            PortInfo info = new PortInfo();
            ret[0] = EllaRaJNI.GetPortInfo(camera.getHandlerNO(), info);
            return ret[0] == 0 ? info : null;
        });
    }

    @Override
    public void queryNas(int handle, CommandCallback callback) {
        send(handle, callback, "getNas");
    }

    @Override
    public void setMigrated(int handle, CommandCallback callback) {
        send(handle, callback, "setMigrated");
    }

    @Override
    public void getLightVisionMode(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
            ret[0] = EllaRaJNI.GetLightVisionSwitchModeConfig(camera.getHandlerNO(), response);
            // Parses the response text and answers with its "lightVisionMode", or -1 when the key
            // is absent. Text that does not parse throws, and run then reports failure even though
            // the SDK answered 0.
            return ret[0] != 0 ? null : new JSONObject(response.resp).optInt("lightVisionMode", -1);
        });
    }

    @Override
    public void setNickname(int handle, String nickname, CommandCallback callback) {
        send(handle, callback, "setNickname", "nickname", nickname);
    }

    @Override
    public void setOsdPosition(int handle, int x, int y, CommandCallback callback) {
        send(handle, callback, "setOsdPosition", "x", x, "y", y);
    }

    @Override
    public void playPlaybackType(Camera camera, int position, OpenPlaybackArgsType0 args, CommandCallback callback) {
        // Same as startPlaybackAt, with type 0 arguments.
        startPlaybackAt(camera, position, args, callback);
    }

    @Override
    public void setIOAlarmConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            IOAlarmConfig config = camera.getDetectConfig().getIoAlarmConfig();
            ret[0] = EllaRaJNI.SetIOAlarmConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void queryPasswordPolicy(int handle, CommandCallback callback) {
        send(handle, callback, "getPasswordPolicy");
    }

    @Override
    public void getBellType(int handle, CommandCallback callback) {
        send(handle, callback, "getBellType");
    }

    @Override
    public void queryPush(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getPush");
    }

    @Override
    public void getAudioDetectConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            AudioDetectConfig config = camera.getDetectConfig().getAudioDetectConfig();
            ret[0] = EllaRaJNI.getAudioDetectConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void doorBellStartRecord(final int handle, final String code, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.doorBellStartRecord(handle, 0, code);
            return code;
        });
    }

    @Override
    public void queryQos(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "activateCloudRecord");
    }

    @Override
    public void queryQrcode(int handle, CommandCallback callback) {
        send(handle, callback, "getQrcode");
    }

    @Override
    public void setRadarDetection(int handle, int enable, int left, int right, CommandCallback callback) {
        send(handle, callback, "setRadarDetection", "enable", enable, "left", left, "right", right);
    }

    @Override
    public void queryRecord(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getRecord");
    }

    @Override
    public void doorBellStopRecord(final int handle, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.doorBellStopRecord(handle);
            return null;
        });
    }

    @Override
    public void queryResolution(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getResolution");
    }

    @Override
    public void setSleepSchedule(Camera camera, ScheduleSleepConfig config, CommandCallback callback) {
        sendNumbered(camera.getHandlerNO(), callback, CMD_SET_SLEEP_SCHEDULE, gson.toJson(config));
    }

    @Override
    public void getLightVisionSwitchModeConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
            ret[0] = EllaRaJNI.GetLightVisionSwitchModeConfig(camera.getHandlerNO(), response);
            return response.resp;
        });
    }

    @Override
    public void setSDCard(int handle, CommandCallback callback) {
        send(handle, callback, "setSDCard");
    }

    @Override
    public void closeLiveAudio(Camera camera, CommandCallback callback) throws NotInUIException {
        checkUiThread("closeLiveAudio");
        session(camera).sendCloseAudioMsg(camera, streamResult(camera, callback));
    }

    @Override
    public void getHumidityAlarmConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            HumidityAlarmConfig config = camera.getDetectConfig().getHumidityDetectConfig();
            ret[0] = EllaRaJNI.GetHumidityAlarmConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void setTimeFormat(Camera camera, int format, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setTimeFormat", "timeFormat", format);
    }

    @Override
    public void rebootCamera(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.RebootSystem(camera.getHandlerNO());
            return camera;
        });
    }

    @Override
    public void setSleepTimer(final Camera camera, final int timer, CommandCallback callback) {
        run(callback, ret -> {
            com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
            ret[0] = EllaRaJNI.SetSleepTimer(camera.getHandlerNO(), timer, response);
            // The value is the SDK's code itself, so onResult gets 0, and a failure carries the
            // code twice, once as the value and once as the code.
            return ret[0];
        });
    }

    @Override
    public void queryUpgrade(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getUpgrade");
    }

    @Override
    public void queryDeviceList(CommandCallback callback) {
        run(callback, ret -> {
            DiscoveryNodeList list = new DiscoveryNodeList();
            // 64 slots are offered to discovery; slots past nodeCount stay null, so readers of the
            // list have to stop at nodeCount.
            list.nodeList = new DiscoveryNode[64];
            list.nodeCount = EllaRaJNI.Discovery2(list.nodeList, list.nodeList.length);
            // Only a negative count fails. Finding no devices is a success with nodeCount 0.
            ret[0] = list.nodeCount < 0 ? 1 : 0;
            return list;
        });
    }

    @Override
    public void setPTZFocus(final int handle, final int operation) {
        run(null, ret -> {
            ret[0] = EllaRaJNI.PTZFocus(handle, operation);
            return null;
        });
    }

    @Override
    public void getSmartTracking(int handle, CommandCallback callback) {
        send(handle, callback, "getSmartTracking");
    }

    @Override
    public void setMotionPirDetectConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            MotionPIRDetectConfig config = camera.getDetectConfig().getMotionPIRDetectConfig();
            ret[0] = EllaRaJNI.SetMotionPIRDetectConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    @Override
    public void getProductAllInfo(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            ProductAllInfo info = new ProductAllInfo();
            ret[0] = EllaRaJNI.GetProductAllInfo(camera.getHandlerNO(), TIMEOUT, info, false, "");
            // The camera keeps the info only on success, but the info object is the value in both
            // outcomes.
            if (ret[0] == 0) {
                camera.setProductAllInfo(info);
            }
            return info;
        });
    }

    @Override
    public void setVoiceFile(Camera camera, String path, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setVoiceFile", "path", path);
    }

    @Override
    public void queryWebSettings(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getWebSettings");
    }

    @Override
    public void queryWirelessMode(int handle, CommandCallback callback) {
        send(handle, callback, "getWirelessMode");
    }

    @Override
    public void queryWeather(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getWeather");
    }

    @Override
    public void deletePTZPresetPoint(final int handle, final String name, CommandCallback callback) {
        run(callback, ret -> {
            ResetPointList list = new ResetPointList();
            ret[0] = EllaRaJNI.PTZDelPresetPoint(handle, name, list);
            return list;
        });
    }

    @Override
    public void setBreathScreenTime(int handle, int time, CommandCallback callback) {
        send(handle, callback, "setBreathScreenTime", "time", time);
    }

    @Override
    public void setAutoExposure(Camera camera, boolean enabled, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setAutoExposure", "enable", enabled ? 1 : 0);
    }

    @Override
    public void getDDNSConfig(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            DDNSConfig config = new DDNSConfig();
            ret[0] = EllaRaJNI.GetDDNSConfig(camera.getHandlerNO(), config);
            return ret[0] == 0 ? config : null;
        });
    }

    @Override
    public void getWifiListPage(final Camera camera, final int offset, CommandCallback callback) {
        run(callback, ret -> {
            JSONObject reply = named(camera.getHandlerNO(), ret, "getWifiList", "page", offset);
            if (reply == null || ret[0] != 0) {
                return null;
            }
            ListHolder holder = new ListHolder();
            // index echoes the requested page, and count falls back to the number of entries
            // parsed from this page: 3 when the reply lists three networks and has no "count".
            holder.index = offset;
            JSONArray list = reply.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                holder.items.add(gson.fromJson(list.getJSONObject(i).toString(), WifiDetail.class));
            }
            holder.count = reply.optInt("count", holder.items.size());
            return holder;
        });
    }

    @Override
    public void setYThreshold(Camera camera, int threshold, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setYThreshold", "threshold", threshold);
    }

    @Override
    public void doorBellOpenTalk(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            int result = EllaRaJNI.doorBellOpenTalk(camera.getDoorbellCallHandlerNO());
            // ret is 0 whatever the SDK returns, so onResult runs whenever the call returns and
            // gets the SDK's code as its value.
            ret[0] = 0;
            return result;
        });
    }

    @Override
    public void queryYoutubeStatus(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getYoutubeStatus");
    }

    @Override
    public void openLiveVideo(Camera camera, int streamType, CommandCallback callback) throws NotInUIException {
        checkUiThread("openLiveVideo");
        session(camera).sendOpenVideoMsg(camera, streamType, streamResult(camera, callback));
    }

    @Override
    public void goToPTZPresetPoint(final int handle, final String name, CommandCallback callback) {
        run(callback, ret -> {
            ret[0] = EllaRaJNI.PTZGoToPresetPoint(handle, name);
            return name;
        });
    }

    @Override
    public void formatSDCard(int handle, CommandCallback callback) {
        // The reply's "ret" doubles as the value, as in setSDCardSnapAndRecordPath.
        sendForInt(handle, callback, "ret", "formatSDCard");
    }

    @Override
    public void stopRtmp(int handle, CommandCallback callback) {
        send(handle, callback, "stopRtmp");
    }

    // ---- requests that callers make on EllaRaMethodImpl itself ---------------------------

    public void getMotionDetectConfig(final Camera camera, CommandCallback callback) {
        // Fills the camera's motion config through the SDK and returns it even on failure;
        // queryMotion adds only a main-thread check on top of this.
        run(callback, ret -> {
            MotionDetectConfig config = camera.getDetectConfig().getMotionDetectConfig();
            ret[0] = EllaRaJNI.GetMotionDetectConfig(camera.getHandlerNO(), config);
            return config;
        });
    }

    public void loginCamera(Camera camera, CommandCallback callback) {
        // Same as queryAbility: how the account state is handled before login is decided in login.
        login(camera, callback);
    }

    public void setDeviceName(int handle, String name, CommandCallback callback) {
        send(handle, callback, "setDeviceName", "name", name);
    }

    public void setDeviceNameUnicode(Camera camera, String name, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setDeviceNameUnicode", "name", name);
    }

    /** Sets the camera's clock to the phone's time, keeping its other time settings. */
    public void getCameraTime(final Camera camera, CommandCallback callback) {
        run(callback, ret -> {
            DevSystemTime time = new DevSystemTime();
            ret[0] = EllaRaJNI.GetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            if (ret[0] != 0) {
                return null;
            }
            // The phone's local time in its default time zone is used. Calendar.MONTH counts from
            // 0, hence the +1: March reads 2 and goes out as 3. Time zone, formats and time source
            // keep the values that the camera reported, so only the clock changes.
            Calendar now = Calendar.getInstance();
            time.year = now.get(Calendar.YEAR);
            time.mon = now.get(Calendar.MONTH) + 1;
            time.day = now.get(Calendar.DAY_OF_MONTH);
            time.hour = now.get(Calendar.HOUR_OF_DAY);
            time.minute = now.get(Calendar.MINUTE);
            time.sec = now.get(Calendar.SECOND);
            ret[0] = EllaRaJNI.SetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            return time;
        });
    }

    public void setSystemTime(final Camera camera, final DevSystemTime time, CommandCallback callback) {
        run(callback, ret -> {
            // Sends the caller's DevSystemTime as it is, with no read first, so every field in it
            // has to hold already what the camera should keep.
            ret[0] = EllaRaJNI.SetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            return time;
        });
    }

    /** Turns the camera's automatic time sync on (time source 0, as its time settings report it) or off (1). */
    public void setSystemTimeSync(final Camera camera, final boolean enabled, CommandCallback callback) {
        run(callback, ret -> {
            DevSystemTime time = new DevSystemTime();
            // The read comes first so that the write carries the camera's own clock and settings;
            // without it the write would send fields this method never filled.
            ret[0] = EllaRaJNI.GetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            if (ret[0] != 0) {
                return null;
            }
            time.timeSource = enabled ? 0 : 1;
            ret[0] = EllaRaJNI.SetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            return time;
        });
    }

    /** Sets the date format, then answers with the camera's time settings. */
    public void setSystemDateFormat(Camera camera, int index, CommandCallback callback) {
        setTimeField(camera, index, true, callback);
    }

    /** Sets the time format, then answers with the camera's time settings. */
    public void setSystemTimeFormat(Camera camera, int index, CommandCallback callback) {
        setTimeField(camera, index, false, callback);
    }

    /** Sets the camera's time zone to offset seconds east of GMT (stored negated, as the camera reads it). */
    public void setSystemTimeZone(final Camera camera, final int offset, CommandCallback callback) {
        run(callback, ret -> {
            DevSystemTime time = new DevSystemTime();
            ret[0] = EllaRaJNI.GetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            if (ret[0] != 0) {
                return null;
            }
            // The stored value is the negated offset, so offset 3600, one hour east of GMT, goes
            // out as -3600.
            time.timeZone = -offset;
            ret[0] = EllaRaJNI.SetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            return time;
        });
    }

    private void setTimeField(final Camera camera, final int index, final boolean dateFormat, CommandCallback callback) {
        run(callback, ret -> {
            DevSystemTime time = new DevSystemTime();
            ret[0] = EllaRaJNI.GetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            if (ret[0] != 0) {
                return null;
            }
            // One helper serves both formats: true writes dateFormat and false writes timeFormat,
            // and the rest of the time that was read goes back unchanged.
            if (dateFormat) {
                time.dateFormat = index;
            } else {
                time.timeFormat = index;
            }
            ret[0] = EllaRaJNI.SetSystemTime(camera.getHandlerNO(), TIMEOUT, time);
            return time;
        });
    }

    public void getBellKeyBellTime(int handle, CommandCallback callback) {
        send(handle, callback, "getBellKeyBellTime");
    }

    public void setBellKeyBellTime(int handle, int duration, CommandCallback callback) {
        send(handle, callback, "setBellKeyBellTime", "duration", duration);
    }

    public void getCrossLineDetectConfig(int handle, CommandCallback callback) {
        send(handle, callback, "getCrossLineDetectConfig");
    }

    public void setCrossLineDetectConfig(int handle, Object config, CommandCallback callback) {
        // config can be any object that Gson writes as a JSON object; it nests under "config".
        sendObject(handle, callback, "setCrossLineDetectConfig", "config", config);
    }

    public void getLiveCameraImageColor(int handle, CommandCallback callback) {
        send(handle, callback, "getImageColor");
    }

    public void setLiveCameraImageColor(int handle, int type, int value, CommandCallback callback) {
        send(handle, callback, "setImageColor", "type", type, "value", value);
    }

    public void getLiveCameraPictureStyle(int handle, CommandCallback callback) {
        // Answers with the reply's "style" int, or -1 when the reply lacks it.
        sendForInt(handle, callback, "style", "getPictureStyle");
    }

    public void setLiveCameraPictureStyle(int handle, int style, CommandCallback callback) {
        send(handle, callback, "setPictureStyle", "style", style);
    }

    public void setLiveCameraStartRtmp(int handle, int index, CommandCallback callback) {
        send(handle, callback, "startRtmp", "index", index);
    }

    public void setLivecameraRtmp(final int handle, final Object rtmpInfoList, CommandCallback callback) {
        run(callback, ret -> {
            // The list goes through Gson into a JSONArray under "list", the key getRtmpConfig
            // reads. An object that Gson does not write as an array throws JSONException, and the
            // request fails.
            return named(handle, ret, "setRtmpConfig", "list", new JSONArray(gson.toJson(rtmpInfoList)));
        });
    }

    public void getSelfTestTime(int handle, CommandCallback callback) {
        send(handle, callback, "getPtzSelfTestTime");
    }

    public void setSelfTestTime(int handle, int enable, int hour, int minute, CommandCallback callback) {
        send(handle, callback, "setPtzSelfTestTime", "enable", enable, "hour", hour, "min", minute);
    }

    public void setPtzDoSelf(int handle, CommandCallback callback) {
        send(handle, callback, "ptzSelfTest");
    }

    public void getAlarmPushInterval(int handle, CommandCallback callback) {
        send(handle, callback, "getAlarmPushInterval");
    }

    public void setAlarmPushInterval(int handle, int interval, CommandCallback callback) {
        send(handle, callback, "setAlarmPushInterval", "interval", interval);
    }

    public void getTimingReboot(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "getTimingReboot");
    }

    public void setTimingReboot(Camera camera, int intervalDay, int enable, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setTimingReboot", "intervalDay", intervalDay, "isEnable", enable);
    }

    public void setResetDevice(Camera camera, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "resetDevice");
    }

    public void setHotspotPassword(Camera camera, String ssid, String password, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "setHotspotPassword", "ssid", ssid, "psk", password);
    }

    public void confirmCloudRecordActivation(Camera camera, CommandCallback callback) {
        // The same named command as queryQos, activateCloudRecord, with the whole reply as the
        // value.
        queryQos(camera, callback);
    }

    public void confirmRichMediaActivation(Camera camera, CommandCallback callback) {
        // The same named command as queryDdns, activateRichMedia, with the whole reply as the
        // value.
        queryDdns(camera, callback);
    }

    /** Uploads a firmware file to the camera and answers with the device's reply. */
    public void upgradeFirmware(Camera camera, String firmwarePath, CommandCallback callback) {
        send(camera.getHandlerNO(), callback, "upgradeFirmware", "path", firmwarePath);
    }

    /** Turns a recorded TS file into an MP4 file and answers with the TS path, which may then go. */
    public void setDeviceOption(final String tsPath, final String mp4Path, final int timeoutSeconds, CommandCallback callback) {
        run(callback, ret -> {
            // The SDK's return is not read. timeoutSeconds is multiplied by 1000 before it is
            // passed, so 5 becomes 5000.
            EllaRaJNI.TS2MP4(mp4Path, tsPath, timeoutSeconds * 1000);
            // Success is judged only by whether a file exists at mp4Path after the conversion
            // returns.
            ret[0] = new java.io.File(mp4Path).exists() ? 0 : 1;
            return tsPath;
        });
    }
}
