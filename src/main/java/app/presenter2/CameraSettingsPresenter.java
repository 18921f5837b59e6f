/*
 * Each public method wraps one camera setting read or write as a Task, which exec runs on
 * AppGlobals.cachedExecutor. A null return means failure. The result is posted to the main looper
 * and handed to a Done callback, but only if a view is attached at that moment. named sends a JSON
 * object holding a cmd key plus alternating key/value pairs, and accepts only replies with ret 0.
 * cgiInt pulls integers out of tagged text replies. A few methods delegate to the CameraCommands
 * field and its CommandCallback instead. Switch setters report the requested state on success and
 * its opposite on failure.
 */
package app.presenter2;

import android.os.Handler;
import android.os.Looper;

import app.log.LogUtil;
import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.IpcSettingView;
import command.CommandSender;

import com.ellara.sdk.ipc.DevSystemTime;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.LeaveMsgInfo;
import com.ellara.sdk.ipc.MusicPlayStateInfo;
import com.ellara.sdk.ipc.OSDSetting;
import com.ellara.sdk.ipc.Response;
import com.ellara.sdk.ipc.ScheduleSleepConfig;
import com.ellara.sdk.ipc.WifiConfig;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device side of the camera settings hub (CameraSettingActivity): each get or set goes to the
 * camera over the SDK on a worker thread, and its outcome reaches the IpcSettingView on the main
 * thread. Settings with an EllaRaJNI wrapper use it; the others go as named commands (a JSON
 * "cmd" with its values, answered with "ret" and the values the device holds) or, where the app
 * speaks CGI for them elsewhere, as CGI. clearView drops the view, so late replies are ignored.
 */
public class CameraSettingsPresenter {
    /**
     * Log tag for the errors that exec writes through LogUtil.
     */
    private static final String TAG = "CameraSettingsPresenter";
    /**
     * Passed unchanged as the timeout argument to those EllaRaJNI calls that take one.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Used only by the methods that delegate to it: device info, device state, product info, PTZ
     * reset and the sleep schedule write.
     */
    private final CameraCommands commander = new EllaRaMethodImpl();
    /**
     * Bound to the main looper, so every Done callback, and its read of view, runs on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by setView and cleared by clearView. It is read when a result is delivered, not when a
     * request starts, and null means nobody listens.
     */
    private IpcSettingView view;

    /** One blocking SDK call; returns the value to hand on, or null when the device refused. */
    private interface Task {
        /**
         * Runs on a worker thread and may block on the device. exec catches a JSONException or
         * RuntimeException thrown here and treats it as a null result.
         */
        Object run() throws JSONException;
    }

    /** The outcome of a Task on the main thread; value is null on failure. */
    private interface Done {
        /**
         * view is the non-null view read on the main thread at delivery time, so the callback
         * never has to check it.
         */
        void done(IpcSettingView view, Object value);
    }

    public void setView(IpcSettingView view) {
        // The view set here also receives results of requests started before this call, as long as
        // they are delivered afterwards.
        this.view = view;
    }

    public void clearView() {
        // Requests already submitted keep running on the device side. Their results are still
        // posted, but exec drops them because view is null.
        view = null;
    }

    /**
     * exec runs the task, logs and maps any caught exception to null, then posts the value to the
     * main thread. Errors other than RuntimeException are not caught, so they skip the callback
     * entirely.
     */
    private void exec(final Task task, final Done done) {
        // Each call is submitted separately, and this class puts no order between them. For
        // example, a set followed at once by a get may see the old value.
        AppGlobals.cachedExecutor.submit(() -> {
            Object value;
            try {
                value = task.run();
            } catch (JSONException | RuntimeException e) {
                LogUtil.logError(TAG, "request failed: " + e);
                value = null;
            }
            // The copy to a final local is needed because the lambda below cannot capture the
            // reassigned value variable.
            final Object result = value;
            mainHandler.post(() -> {
                // If the view was cleared while the task ran, the result is discarded silently and
                // no fail callback fires.
                if (view != null) {
                    done.done(view, result);
                }
            });
        });
    }

    /** A named command; the device's reply when it answered ret 0, else null. */
    private static JSONObject named(Camera camera, String cmd, Object... keysAndValues) throws JSONException {
        // params is rebuilt on every call and serialized to a string before sending, so the
        // arguments are not kept.
        JSONObject params = new JSONObject();
        params.put("cmd", cmd);
        // Arguments are read in key/value pairs. For example, ("volume", 7) adds "volume":7. An
        // odd trailing argument is ignored, and a non-String key throws ClassCastException, which
        // exec turns into failure.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Every named command goes through the same CMD_NAMED code. The device tells commands
        // apart only by the cmd field.
        JSONObject reply = CommandSender.send(camera.getHandlerNO(), EllaRaMethodImpl.CMD_NAMED, params.toString());
        // optInt defaults to 1, so a reply without ret counts as failure. For example,
        // {"ret":0,"volume":7} is returned whole, while {"ret":-1} or a null reply gives null.
        return reply != null && reply.optInt("ret", 1) == 0 ? reply : null;
    }

    /** A named command read for one int; null when it failed or the key is absent. */
    private static Integer namedInt(Camera camera, String key, String cmd) throws JSONException {
        JSONObject reply = named(camera, cmd);
        // isNull covers both an absent key and a JSON null. getInt throws JSONException on a
        // non-numeric value, and exec turns that into failure. For example, {"ret":0,"state":1}
        // with key "state" gives 1.
        return reply == null || reply.isNull(key) ? null : reply.getInt(key);
    }

    /** A set that answers ok or not: TRUE or null. */
    private static Object ok(int ret) {
        // Only 0 counts as success, so any other code, negative ones included, gives null.
        // Boolean.TRUE is only a non-null marker.
        return ret == 0 ? Boolean.TRUE : null;
    }

    /** The int between &lt;tag&gt; and &lt;/tag&gt; of a CGI reply, or fallback. */
    private static int cgiInt(String reply, String tag, int fallback) {
        // Both tags are built from the tag name. For example, tag "ctrlResult" gives
        // "<ctrlResult>" and "</ctrlResult>".
        String open = "<" + tag + ">", close = "</" + tag + ">";
        // A null reply or a missing opening or closing tag falls back before any parsing.
        if (reply == null || !reply.contains(open) || !reply.contains(close)) {
            return fallback;
        }
        try {
            // The first occurrence of each tag is used, and the text between them is trimmed. For
            // example, "<ctrlResult> 0 </ctrlResult>" parses to 0.
            return Integer.parseInt(reply.substring(reply.indexOf(open) + open.length(), reply.indexOf(close)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A CGI command answered with its ctrlResult: TRUE when 0, else null. */
    private static Object cgiOk(Camera camera, String cgi) {
        // The -1 fallback keeps a reply without a readable ctrlResult from counting as success.
        return cgiInt(EllaRaJNI.doCGI(camera.getHandlerNO(), cgi), "ctrlResult", -1) == 0 ? Boolean.TRUE : null;
    }

    // ---- restart, time, device info ----------------------------------------------------------

    public void restartCamera(final Camera camera) {
        // The reboot request is reported through the same success/fail pair, whatever the device
        // does afterwards.
        exec(() -> ok(EllaRaJNI.RebootSystem(camera.getHandlerNO())), (v, value) -> {
            if (value != null) {
                v.onRestartCameraSucc();
            } else {
                v.onRestartCameraFail();
            }
        });
    }

    /** Reads the device clock for the hub's time row. */
    public void syncCameraTime(final Camera camera) {
        exec(() -> {
            // GetSystemTime fills this object in place, and its fields are read only when the call
            // returned 0.
            DevSystemTime time = new DevSystemTime();
            if (EllaRaJNI.GetSystemTime(camera.getHandlerNO(), TIMEOUT, time) != 0) {
                return null;
            }
            // Fields are zero-padded into fixed width, year to four digits and the rest to two.
            // Locale.US keeps the digits ASCII whatever the phone's locale.
            return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", time.year, time.mon, time.day, time.hour, time.minute, time.sec);
        }, (v, value) -> {
            // A failed read produces no callback, so the time row keeps whatever it showed before.
            if (value != null) {
                v.onSyncCameraTimeSucc((String) value);
            }
        });
    }

    public void fetchDeviceInfo(Camera camera) {
        // No callback is passed, so nothing from this call reaches the view through this class.
        commander.getDevInfo(camera, null);
    }

    public void refreshDeviceState(Camera camera) {
        // As with fetchDeviceInfo, the result is not routed to the view here.
        commander.getDevState(camera, null);
    }

    public void fetchProductInfo(Camera camera) {
        // The view gets only a bare notification: obj is not passed on.
        commander.getProductAllInfo(camera, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                // onResult checks view itself because this callback does not go through exec.
                if (view != null) {
                    view.onGetProductAllInfo();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onProgress(Object obj, int progress) {
            }
        });
    }

    public void getLowPowerState(final Camera camera) {
        // The state is written into the camera object, not sent to the view. 1 means sleeping and
        // any other int means not. Because the write happens inside the Done callback, it is
        // skipped when no view is attached.
        exec(() -> namedInt(camera, "state", "getLowPowerState"), (v, value) -> {
            if (value != null) {
                camera.setLowPowerSleeping((Integer) value == 1);
            }
        });
    }

    public void getWifiConfig(final Camera camera) {
        exec(() -> {
            WifiConfig config = new WifiConfig();
            // GetWifiConfig fills config in place. Failure gives no callback.
            return EllaRaJNI.GetWifiConfig(camera.getHandlerNO(), TIMEOUT, config) == 0 ? config : null;
        }, (v, value) -> {
            if (value != null) {
                v.onGetWifiConfigSucc((WifiConfig) value);
            }
        });
    }

    public void resetPtz(Camera camera) {
        // The handler number and the fixed code 1 go straight to the commander, and nothing is
        // reported back here.
        commander.ptzCommand(camera.getHandlerNO(), 1);
    }

    // ---- volume and mute --------------------------------------------------------------------

    public void getIpcVolume(final Camera camera) {
        exec(() -> {
            Response response = new Response();
            // response.result is boxed and returned. On a nonzero code the view gets its fail
            // callback with 0.
            return EllaRaJNI.GetAudioVolume(camera.getHandlerNO(), TIMEOUT, response) == 0 ? response.result : null;
        }, (v, value) -> {
            if (value != null) {
                v.onGetIPCVolumeSucc((Integer) value);
            } else {
                v.onGetIPCVolumeFail(0);
            }
        });
    }

    public void setVolume(final Camera camera, final int volume) {
        exec(() -> ok(EllaRaJNI.SetAudioVolume(camera.getHandlerNO(), volume)), (v, value) -> {
            if (value != null) {
                // Success echoes the requested volume rather than a value read back from the
                // device.
                v.onSetIPCVolumeSucc(volume);
            } else {
                v.onSetIPCVolumeFail(volume);
            }
        });
    }

    public void getIpcSpeakVolume(final Camera camera) {
        // Unlike the audio volume above, the speaker volume goes as a named command and is read
        // from the "volume" key of the reply.
        exec(() -> namedInt(camera, "volume", "getSpeakVolume"), (v, value) -> {
            if (value != null) {
                v.onGetIPCSpeakVolumeSucc((Integer) value);
            } else {
                v.onGetIPCSpeakVolumeFail(0);
            }
        });
    }

    public void setSpeakVolume(final Camera camera, final int volume) {
        // The reply JSONObject serves only as the non-null success marker. The view is told the
        // requested volume.
        exec(() -> named(camera, "setSpeakVolume", "volume", volume), (v, value) -> {
            if (value != null) {
                v.onSetIPCSpeakVolumeSucc(volume);
            } else {
                v.onSetIPCSpeakVolumeFail(volume);
            }
        });
    }

    public void getMute(final Camera camera) {
        // The mute state is the raw int from "state", passed on unchanged.
        exec(() -> namedInt(camera, "state", "getMuteState"), (v, value) -> {
            if (value != null) {
                v.getMuteSucc((Integer) value);
            } else {
                v.getMuteFaild();
            }
        });
    }

    public void setMute(final Camera camera, final int mute) {
        // mute is sent as given, under the key "state", with no range check here.
        exec(() -> named(camera, "setMuteState", "state", mute), (v, value) -> {
            if (value != null) {
                v.setMuteSucc();
            } else {
                v.setMuteFaild();
            }
        });
    }

    // ---- music ------------------------------------------------------------------------------

    public void getMusicState(final Camera camera) {
        exec(() -> {
            MusicPlayStateInfo info = new MusicPlayStateInfo();
            // GetMusicPlayState takes no timeout argument, unlike the TIMEOUT calls above.
            return EllaRaJNI.GetMusicPlayState(camera.getHandlerNO(), info) == 0 ? info : null;
        }, (v, value) -> {
            if (value != null) {
                v.onGetMusicStateSucc((MusicPlayStateInfo) value);
            } else {
                v.onGetMusicStateFail();
            }
        });
    }

    /** Asks the device for the list that info names and reports that list's name. */
    public void getPlayMusicName(final Camera camera, final MusicPlayStateInfo info) {
        // A null info is reported at once on the calling thread, without a worker hop, and only if
        // a view is attached.
        if (info == null) {
            if (view != null) {
                view.onGetPlayMusicNameFail();
            }
            return;
        }
        // GetMusicNameList fills the caller's info object, which is then read for listName. The
        // caller's object is therefore changed by this call.
        exec(() -> EllaRaJNI.GetMusicNameList(camera.getHandlerNO(), info) == 0 ? String.valueOf(info.listName) : null, (v, value) -> {
            if (value != null) {
                v.onGetPlayMusicNameSucc((String) value);
            } else {
                v.onGetPlayMusicNameFail();
            }
        });
    }

    public void startMusic(final Camera camera, final MusicPlayStateInfo info) {
        // A null info is turned into failure inside the task, so it reaches the view through exec.
        // getPlayMusicName handles it synchronously instead.
        exec(() -> info == null ? null : ok(EllaRaJNI.SetMusicPlayStart(camera.getHandlerNO(), info)), (v, value) -> {
            if (value != null) {
                v.onSetMusicStartPlaySucc();
            } else {
                // Start, stop, next and previous all share this one fail callback.
                v.onSetMusicStartStopPlayFail();
            }
        });
    }

    public void stopMusic(final Camera camera) {
        exec(() -> ok(EllaRaJNI.SetMusicPlayStop(camera.getHandlerNO())), (v, value) -> {
            if (value != null) {
                v.onSetMusicStopPlaySucc();
            } else {
                v.onSetMusicStartStopPlayFail();
            }
        });
    }

    public void playNextMusic(final Camera camera) {
        exec(() -> ok(EllaRaJNI.SetMusicPlayNext(camera.getHandlerNO())), (v, value) -> {
            if (value != null) {
                v.onSetMusicPlayNextSucc();
            } else {
                v.onSetMusicStartStopPlayFail();
            }
        });
    }

    public void playPreMusic(final Camera camera) {
        exec(() -> ok(EllaRaJNI.SetMusicPlayPre(camera.getHandlerNO())), (v, value) -> {
            if (value != null) {
                v.onSetMusicPlayPreSucc();
            } else {
                v.onSetMusicStartStopPlayFail();
            }
        });
    }

    // ---- sleep ------------------------------------------------------------------------------

    public void fetchSleepMode(final Camera camera) {
        exec(() -> {
            // The sleep state uses its own command code with an empty JSON body rather than a
            // named command, but it follows the same rule that ret must be 0.
            JSONObject reply = CommandSender.send(camera.getHandlerNO(), EllaRaMethodImpl.CMD_GET_SLEEP_STATE, "{}");
            // The reply must have ret 0 and a non-null state. A state that is not an int throws,
            // and exec turns that into failure.
            return reply == null || reply.optInt("ret", 1) != 0 || reply.isNull("state") ? null : reply.getInt("state");
        }, (v, value) -> {
            if (value != null) {
                // Only state 1 means sleeping.
                v.onGetSleepModeSucc((Integer) value == 1);
            } else {
                v.onGetSleepModeFail();
            }
        });
    }

    public void setSleepMode(final Camera camera, final boolean sleep) {
        exec(() -> {
            // One flag picks between two command codes, and both are sent with an empty body.
            JSONObject reply = CommandSender.send(camera.getHandlerNO(), sleep ? EllaRaMethodImpl.CMD_SLEEP : EllaRaMethodImpl.CMD_WAKE, "{}");
            // A reply without ret counts as code 1 and so as failure.
            return reply == null ? null : ok(reply.optInt("ret", 1));
        }, (v, value) -> {
            if (value != null) {
                v.onSetSleepModeSucc(sleep);
            } else {
                v.onSetSleepModeFail();
            }
        });
    }

    /** Reads the sleep plan into the camera; mode 1 is sleeping now. */
    public void loadSleepSchedule(final Camera camera) {
        exec(() -> {
            // Only channel 0 is asked for.
            JSONObject reply = CommandSender.send(camera.getHandlerNO(), EllaRaMethodImpl.CMD_GET_SLEEP_SCHEDULE, "{\"channel\":0}");
            if (reply == null || reply.optInt("ret", 1) != 0) {
                return null;
            }
            ScheduleSleepConfig config = new ScheduleSleepConfig();
            // optInt gives 0 for an absent state or mode.
            config.state = reply.optInt("state");
            config.mode = reply.optInt("mode");
            JSONArray schedule = reply.optJSONArray("schedule");
            // Copies up to the shorter of the reply array and the config array. For example, 3
            // entries into a longer array set only the first 3, and the rest keep their defaults.
            // A non-numeric entry throws and fails the whole read.
            for (int i = 0; schedule != null && i < schedule.length() && i < config.schedule.length; i++) {
                config.schedule[i] = schedule.getLong(i);
            }
            return config;
        }, (v, value) -> {
            if (value != null) {
                // The camera is updated only in the Done callback, so a cleared view also means
                // the camera keeps its old config.
                camera.setScheduleSleepConfig((ScheduleSleepConfig) value);
                // The view gets a plain boolean from mode, not the whole config.
                v.onGetSleepModeSucc(((ScheduleSleepConfig) value).mode == 1);
            } else {
                v.onGetSleepModeFail();
            }
        });
    }

    public void setScheduleSleepConfig(final Camera camera, final ScheduleSleepConfig config) {
        // onResult is taken as success: it stores the given config in the camera and reports its
        // mode. onComplete calls the fail callback on the view. Both check view themselves, since
        // they do not go through exec.
        commander.setSleepSchedule(camera, config, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                camera.setScheduleSleepConfig(config);
                if (view != null) {
                    view.onSetSleepModeSucc(config.mode == 1);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.onSetSleepModeFail();
                }
            }

            @Override
            public void onProgress(Object obj, int progress) {
            }
        });
    }

    // ---- picture ----------------------------------------------------------------------------

    public void getFlipMirror(final Camera camera) {
        exec(() -> {
            // This Response type differs from the com.ellara Response used elsewhere, and its resp
            // field is passed to the view unconverted.
            com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
            return EllaRaJNI.GetFlipMirrorVideo(camera.getHandlerNO(), response, TIMEOUT) == 0 ? response.resp : null;
        }, (v, value) -> {
            if (value != null) {
                v.onGetFlipMirrorSucc(value);
            } else {
                v.onGetFlipMirrorFail();
            }
        });
    }

    /** Flip and mirror answer with the state the device holds: the new one, or the old on failure. */
    public void setVerticalFlip(final Camera camera, final boolean on) {
        // A failed set reports the opposite of the request. For example, on=true with a nonzero
        // code sends false to the view.
        exec(() -> ok(EllaRaJNI.FlipVideo(camera.getHandlerNO(), on ? 1 : 0, TIMEOUT)),
                (v, value) -> v.onGetVerticalFlipSwitch(value != null ? on : !on));
    }

    public void setHorizontalFlip(final Camera camera, final boolean on) {
        // Same rule as setVerticalFlip, applied through MirrorVideo.
        exec(() -> ok(EllaRaJNI.MirrorVideo(camera.getHandlerNO(), on ? 1 : 0, TIMEOUT)),
                (v, value) -> v.onGetHorizontalFlipSwitch(value != null ? on : !on));
    }

    /** Rotation by 180 degrees is flip and mirror together. */
    public void setRotationFlip(final Camera camera, final boolean on) {
        // Mirror is sent only after flip returns 0, and TRUE needs both calls to return 0. A
        // failed flip never sends the mirror call.
        exec(() -> EllaRaJNI.FlipVideo(camera.getHandlerNO(), on ? 1 : 0, TIMEOUT) == 0
                        ? ok(EllaRaJNI.MirrorVideo(camera.getHandlerNO(), on ? 1 : 0, TIMEOUT)) : null,
                (v, value) -> v.onGetRotationFlipSwitch(value != null ? on : !on));
    }

    public void getWdrSwitch(final Camera camera) {
        exec(() -> namedInt(camera, "enable", "getWdrMode"), (v, value) -> {
            if (value != null) {
                // Only 1 counts as enabled. A failed read is silent because there is no fail
                // callback.
                v.onGetWDRSwitch((Integer) value == 1);
            }
        });
    }

    public void setWdrSwitchValue(final Camera camera, final boolean on) {
        // The boolean goes to the device as 1 or 0 under "enable". The reported state follows the
        // same rule as the flips.
        exec(() -> named(camera, "setWdrMode", "enable", on ? 1 : 0),
                (v, value) -> v.onGetWDRSwitch(value != null ? on : !on));
    }

    public void getHdrMode(final Camera camera) {
        exec(() -> namedInt(camera, "enable", "getHdrMode"), (v, value) -> {
            if (value != null) {
                // Same read rule as WDR, on the getHdrMode reply.
                v.onGetHDRSwitch((Integer) value == 1);
            }
        });
    }

    public void setHdrMode(final Camera camera, final boolean on) {
        // Same write and report rule as setWdrSwitchValue.
        exec(() -> named(camera, "setHdrMode", "enable", on ? 1 : 0),
                (v, value) -> v.onGetHDRSwitch(value != null ? on : !on));
    }

    /** The day/night mode as the device holds it: {"mode", "onoff"}. */
    public void getNightVision(final Camera camera) {
        // The whole reply is handed on, including ret, and the view reads mode and onoff from it.
        exec(() -> named(camera, "getDayNightMode"), (v, value) -> {
            if (value != null) {
                v.getNightVision((JSONObject) value);
            }
        });
    }

    /** The lens zoom source (0 is 1x), which the live view sets with "setVideoSpeed". */
    public void getVideoStreamSource(final Camera camera) {
        // The value is read from the "speed" key and passed on as an int.
        exec(() -> namedInt(camera, "speed", "getVideoSpeed"), (v, value) -> {
            if (value != null) {
                v.getVideoStreamSourceSucc((Integer) value);
            }
        });
    }

    public void getPrivacySwitch(final Camera camera) {
        // This reply names its flag "isEnable", unlike the "enable" used by the other switches.
        exec(() -> namedInt(camera, "isEnable", "getPrivacyEnable"), (v, value) -> {
            if (value != null) {
                v.onGetPrivacySwitch((Integer) value == 1);
            }
        });
    }

    // ---- OSD --------------------------------------------------------------------------------

    public void getOsdSetting(final Camera camera) {
        exec(() -> {
            OSDSetting osd = new OSDSetting();
            // GetOSDSetting fills osd in place, and osd is returned only on code 0.
            return EllaRaJNI.GetOSDSetting(camera.getHandlerNO(), TIMEOUT, osd) == 0 ? osd : null;
        }, (v, value) -> {
            if (value != null) {
                v.onGetOSDSettingSucc((OSDSetting) value);
            } else {
                v.onGetOSDSettingFail();
            }
        });
    }

    public void setOsdTime(final Camera camera, final OSDSetting osd) {
        // The time, device name and humidity setters send the same call with the caller's whole
        // OSDSetting. They differ only in which view callbacks they use.
        exec(() -> ok(EllaRaJNI.SetOSDSetting(camera.getHandlerNO(), osd, TIMEOUT)), (v, value) -> {
            if (value != null) {
                v.onSetOSDTimeSucc();
            } else {
                v.onSetOSDTimeFail();
            }
        });
    }

    public void setOsdDeviceName(final Camera camera, final OSDSetting osd) {
        exec(() -> ok(EllaRaJNI.SetOSDSetting(camera.getHandlerNO(), osd, TIMEOUT)), (v, value) -> {
            if (value != null) {
                v.onSetOSDDeviceNameSucc();
            } else {
                v.onSetOSDDeviceNameFail();
            }
        });
    }

    public void setOsdHumility(final Camera camera, final OSDSetting osd) {
        exec(() -> ok(EllaRaJNI.SetOSDSetting(camera.getHandlerNO(), osd, TIMEOUT)), (v, value) -> {
            if (value != null) {
                v.onSetOSDHumilitySucc();
            } else {
                v.onSetOSDHumilityFail();
            }
        });
    }

    // ---- lights and sounds ------------------------------------------------------------------

    public void getNightLight(final Camera camera) {
        exec(() -> {
            Response response = new Response();
            // A night light result of 1 means on. A failed read has no callback.
            return EllaRaJNI.GetNightLightState(camera.getHandlerNO(), response) == 0 ? response.result : null;
        }, (v, value) -> {
            if (value != null) {
                v.onGetNightLightSucc((Integer) value == 1);
            }
        });
    }

    public void setNightLight(final Camera camera, final int onoff) {
        // onoff is passed to the SDK unchanged.
        exec(() -> ok(EllaRaJNI.SetNightLightState(camera.getHandlerNO(), onoff)), (v, value) -> {
            if (value != null) {
                v.onSetNightLightSucc();
            } else {
                v.onSetNightLightFail();
            }
        });
    }

    public void getLedState(final Camera camera) {
        exec(() -> {
            Response response = new Response();
            // Same read pattern as the night light, with a fail callback added.
            return EllaRaJNI.GetLedEnableState(camera.getHandlerNO(), response) == 0 ? response.result : null;
        }, (v, value) -> {
            if (value != null) {
                v.onGetLedStateSucc((Integer) value == 1);
            } else {
                v.onGetLedStateFail();
            }
        });
    }

    public void setLedState(final Camera camera, final int enable) {
        // enable is passed unchanged, and success does not echo the value back.
        exec(() -> ok(EllaRaJNI.SetLedEnableState(camera.getHandlerNO(), enable)), (v, value) -> {
            if (value != null) {
                v.onSetLedStateSucc();
            } else {
                v.onSetLedStateFail();
            }
        });
    }

    public void getTipVoiceState(final Camera camera) {
        // Only 1 counts as enabled.
        exec(() -> namedInt(camera, "enable", "getTipVoice"), (v, value) -> {
            if (value != null) {
                v.onGetTipVoiceStateSucc((Integer) value == 1);
            } else {
                v.onGetTipVoiceStateFail();
            }
        });
    }

    public void setTipVoiceState(final Camera camera, final boolean on) {
        // The boolean is sent as 1 or 0.
        exec(() -> named(camera, "setTipVoice", "enable", on ? 1 : 0), (v, value) -> {
            if (value != null) {
                v.onSetTipVoiceStateSucc();
            } else {
                v.onSetTipVoiceStateFail();
            }
        });
    }

    public void loadVoiceLeaveMessage(final Camera camera) {
        exec(() -> {
            // The leave-message info is read over CGI. Only a null reply counts as failure.
            String reply = EllaRaJNI.doCGI(camera.getHandlerNO(), "cmd=getLeaveMsgInfo");
            if (reply == null) {
                return null;
            }
            LeaveMsgInfo info = new LeaveMsgInfo();
            // Each absent or non-numeric tag defaults to 0, so a reply with none of the tags still
            // succeeds with all fields 0.
            info.isEnable = cgiInt(reply, "isEnable", 0);
            info.LeaveMsgType = cgiInt(reply, "LeaveMsgType", 0);
            info.LeaveMsgRingtone = cgiInt(reply, "LeaveMsgRingtone", 0);
            info.isExistAudiofile = cgiInt(reply, "isExistAudiofile", 0);
            return info;
        }, (v, value) -> {
            if (value != null) {
                v.loadVoiceLeaveMessageView((LeaveMsgInfo) value);
            }
        });
    }

    // ---- network, stream and calls ----------------------------------------------------------

    public void getNetworkAdapt(final Camera camera) {
        exec(() -> namedInt(camera, "enable", "getNetworkAdapt"), (v, value) -> {
            if (value != null) {
                // The int is handed on as its decimal string, for example 1 becomes "1".
                v.onGetNetworkAdaptSucc(String.valueOf(value));
            } else {
                v.onGetNetworkAdaptFail();
            }
        });
    }

    public void setNetworkAdapt(final Camera camera, final int enable) {
        // enable is sent unchanged under "enable".
        exec(() -> named(camera, "setNetworkAdapt", "enable", enable), (v, value) -> {
            if (value != null) {
                v.onSetNetworkAdaptSucc();
            } else {
                v.onSetNetworkAdaptFail();
            }
        });
    }

    /** ONVIF needs the main stream in H.264 (format 0); off puts it back to H.265 (format 2). */
    public void loadOnvifStatus(final Camera camera) {
        exec(() -> {
            // A missing or unreadable mainFormat gives -1.
            int format = cgiInt(EllaRaJNI.doCGI(camera.getHandlerNO(), "cmd=getStreamFormat"), "mainFormat", -1);
            // A negative format is failure, 0 gives true, and any other value gives false. For
            // example, 2 gives false.
            return format < 0 ? null : format == 0;
        }, (v, value) -> {
            if (value != null) {
                v.showOnvifStatusView((Boolean) value);
            }
        });
    }

    public void setStreamFormat(final Camera camera, final boolean h264) {
        // The true case sends format 0 and the false case sends 2. The state reported afterwards
        // follows the same rule as the flip switches.
        exec(() -> cgiOk(camera, "cmd=setMainStreamFormat&format=" + (h264 ? 0 : 2)),
                (v, value) -> v.showOnvifStatusView(value != null ? h264 : !h264));
    }

    public void getIntelligentSpeaker(final Camera camera) {
        // The raw int is passed on, so the view decides what counts as enabled.
        exec(() -> namedInt(camera, "enable", "getSmartSpeaker"), (v, value) -> {
            if (value != null) {
                v.onGetIntelligentSpeakerSucc((Integer) value);
            }
        });
    }

    public void setIntelligentSpeaker(final Camera camera, final int enable) {
        // enable is sent unchanged.
        exec(() -> named(camera, "setSmartSpeaker", "enable", enable), (v, value) -> {
            if (value != null) {
                v.onSetIntelligentSpeakerSucc();
            } else {
                v.onSetIntelligentSpeakerFail();
            }
        });
    }

    public void getAutoAcceptVideoCall(final Camera camera) {
        // The raw int goes to the view. Failure is silent.
        exec(() -> namedInt(camera, "enable", "getAutoAcceptCall"), (v, value) -> {
            if (value != null) {
                v.showAutoAcceptVideoCallSate((Integer) value);
            }
        });
    }

    public void setAutoAcceptVideoCall(final Camera camera, final boolean on) {
        // The reported state is 1 exactly when success matches the request. For example, on=true
        // with success gives 1 and on=true with failure gives 0, while on=false gives 0 on success
        // and 1 on failure.
        exec(() -> named(camera, "setAutoAcceptCall", "enable", on ? 1 : 0),
                (v, value) -> v.showAutoAcceptVideoCallSate((value != null) == on ? 1 : 0));
    }

    public void getVoiceActivationStatus(final Camera camera) {
        // Same read rule as the smart speaker: the raw int goes to the view.
        exec(() -> namedInt(camera, "enable", "getVoiceActivation"), (v, value) -> {
            if (value != null) {
                v.onGetVoiceActivationStatusSucc((Integer) value);
            }
        });
    }

    public void setVoiceActivationStatus(final Camera camera, final int enable) {
        // enable is sent unchanged, and only success or failure is reported.
        exec(() -> named(camera, "setVoiceActivation", "enable", enable), (v, value) -> {
            if (value != null) {
                v.onSetVoiceActivationStatusSucc();
            } else {
                v.onSetVoiceActivationStatusFail();
            }
        });
    }
}
