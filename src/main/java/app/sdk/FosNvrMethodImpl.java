/*
 * Wraps native NVR SDK calls and JSON device commands behind NvrAccountModifier. Most public
 * methods queue one task on AppGlobals.cachedExecutor or AppGlobals.singleExecutor, make a
 * blocking native call or send a command there, and post the outcome to the caller's
 * ResultCallback or CommandCallback through mainHandler on the main looper. Tasks that need a
 * session first call login() on the NVR or base station; depending on the method, a non-zero login
 * code comes back as onError, onLoginError or onFailure. The playback list queries page through
 * the device's record list and drop very short clips, and one of them also builds alarm spans with
 * mergeRecordLog. Opening and closing live video and disk playback goes through the base station
 * that BaseStationManager finds by MAC, and those calls must be made on the main thread.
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


public class FosNvrMethodImpl implements NvrAccountModifier {

    /**
     * Handler on the main looper. Every result in this class that is posted, rather than called
     * directly, reaches callbacks through it, so callback code runs on the UI thread whichever
     * executor thread produced the result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Log tag shared by every log line here, including lines written from the inner task classes.
     */
    private String tag = FosNvrMethodImpl.class.getSimpleName();

    /**
     * Releases a base station or NVR on a worker thread, then posts onSuccess(device) to the main
     * thread. A Device of any other subtype is not released, but onSuccess is still posted. A null
     * callback skips only the report. releaseDevice submits this task to cachedExecutor.
     */
    private class ReleaseDeviceTask implements Runnable {
        Device device;
        ResultCallback callback;

        public ReleaseDeviceTask(Device device, ResultCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        /**
         * The release runs before the post, so by the time onSuccess arrives the device's
         * release() call has already returned.
         */
        public void run() {
            if (this.device instanceof BaseStation) {
                ((BaseStation) this.device).release();
            } else if (this.device instanceof NVR) {
                ((NVR) this.device).release();
            }
           
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(device);
                    }
                }
            });
        }

    }

    /**
     * Writes the MotionDetectConfig the NVR currently holds to one channel. It neither builds nor
     * fetches the config, so the caller must fill nvr.getMotionDetectConfig() first, for example
     * through GetMotionConfigTask or GetMotionDetectConfigTask. A write result of 0 gives
     * onSuccess(config), any other result gives onFailure(null, -1), and a failed login gives
     * onError(nvr, loginCode). setNVRMotionDetectConfig runs this task on cachedExecutor.
     */
    class SetMotionConfigTask implements Runnable {
        private NVR nvr;
        private ResultCallback callback;
        private int channel;

        public SetMotionConfigTask(NVR nvr, int channel, ResultCallback callback) {
            this.callback = callback;
            this.channel = channel;
            this.nvr = nvr;
        }

        public void run() {
            // Each run logs in first. A non-zero code skips the write and jumps to the onError
            // branch at the end of run().
            int loginResult = this.nvr.login();
            if (loginResult == 0) {
                LogUtil.logDebug(tag, "setNVRMotionDetectConfig start.");
                MotionDetectConfig motionDetectConfig = nvr.getMotionDetectConfig();
                // The native write result is reduced to success or -1 for the callback. The real
                // code is visible only in the log line that follows.
                int result = FosNVRJNI.SetMotionDetectConfig(nvr.getSDKHandler(), channel, motionDetectConfig);
                LogUtil.logDebug(tag, "setNVRMotionDetectConfig end. result=" + result);
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(motionDetectConfig);
                            }
                        }
                    });
                    // Each return after a post keeps the later branches from posting a second
                    // callback for the same run.
                    return;
                }
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(null, -1);
                        }
                    }
                });
                return;
            }
            LogUtil.logError(tag, "setHisiMotionDetectConfig loginResult=" + loginResult);
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onError(nvr, loginResult);
                    }
                }
            });
        }
    }

    /**
     * Reads motion detection settings through the two-argument GetMotionDetectConfig, which takes
     * no channel, unlike the channel-based GetMotionDetectConfigTask. On success the config is
     * stored on the NVR before the post, so when onSuccess runs, nvr.getMotionDetectConfig()
     * returns the same object the callback receives. getNVRMotionDetectConfig submits this task.
     */
    private class GetMotionConfigTask implements Runnable {

        private NVR nvr;
        private ResultCallback callback;

        public GetMotionConfigTask(NVR nvr, ResultCallback callback) {
            this.callback = callback;
            this.nvr = nvr;
        }

        public void run() {
            // Declared final because the anonymous Runnable in the error branch captures it for
            // onError.
            final int loginResult = this.nvr.login();
            if (loginResult == 0) {
                LogUtil.logDebug(tag, "getNVRMotionDetectConfig start.");
                // A new, empty config is handed to the native call to fill. On failure it is
                // dropped and the NVR keeps the config it already had.
                final MotionDetectConfig motionDetectConfig = new MotionDetectConfig();
                final int result = FosNVRJNI.GetMotionDetectConfig(nvr.getSDKHandler(), motionDetectConfig);
                LogUtil.logDebug(tag, "getNVRMotionDetectConfig end. result=" + result);
                if (result == 0) {
                    this.nvr.setMotionDetectConfig(motionDetectConfig);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(motionDetectConfig);
                            }
                        }
                    });
                    return;
                }

                mainHandler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(null, -1);
                        }
                    }
                });
                return;
            }
            LogUtil.logError(tag, "getHisiMotionDetectConfig loginResult=" + loginResult);
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onError(nvr, loginResult);
                    }
                }
            });
        }
    }

    /**
     * Sets up push delivery on the NVR from the signed-in account's user tag. After login, the
     * parameters go out as JSON command 34019, and success needs a reply whose "ret" reads as "0".
     * With no user tag nothing is sent and the run ends in onFailure(null, -1). No channel is sent
     * and the rich-media fields are all 0; these are the differences from setFosPushConfig, which
     * also sends nothing to log in first.
     */
    private class SetPushConfigTask implements Runnable {

        private NVR nvr;
        private ResultCallback callback;

        public SetPushConfigTask(NVR nvr, ResultCallback callback) {
            this.nvr = nvr;
            this.callback = callback;
        }

        public void run() {
            // Stays false unless a reply is parsed with ret "0", so every path that skips or drops
            // the command ends as a failure.
            boolean setResult = false;
            int loginResult = this.nvr.login();
            if (loginResult == 0) {
                if (!TextUtils.isEmpty(Account.getInstance().getUserTag())) {
                    Object[] securitySplit;
                    Object[] split;
                    // The host pair is chosen by whether ApiUrls.baseUrl equals ApiUrls.apiUrl.
                    // parseHostAndPort returns an array whose slots 0 and 1 are used below as host
                    // and port.
                    if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
                        securitySplit = CommonUtils.parseHostAndPort("https://security-api.vendor.example", false);
                        split = CommonUtils.parseHostAndPort("https://api.vendor.example", false);
                    } else {
                        securitySplit = CommonUtils.parseHostAndPort("https://api-cn.vendor.example", false);
                        split = CommonUtils.parseHostAndPort("https://api-cn.vendor.example", false);
                    }

                    HashMap<String, Object> param = new HashMap<>();
                    param.put("isEnable", 1);
                    param.put("pushServer", 255);
                    param.put("fosTag", Account.getInstance().getUserTag());
                    param.put("richMediaEnable", 0);
                    param.put("richMediaType", 0);
                    param.put("server", split[0]);
                    param.put("port", split[1]);
                    // The security server pair is sent only in the first case. In the other case
                    // securitySplit is parsed but never placed in the parameters.
                    if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
                        param.put("securityServer", securitySplit[0]);
                        param.put("securityPort", securitySplit[1]);
                    }
                    param.put("supportRichMedia", 0);

                    LogUtil.logDebug(FosNvrMethodImpl.this.tag, "setFosPushConfig start.");
                    // 34019: set push config command
                    JSONObject result = CommandSender.send(this.nvr.getSDKHandler(), 34019, new JSONObject(param).toString());
                    if (result != null) {
                        LogUtil.logDebug(FosNvrMethodImpl.this.tag, "setFosPushConfig result=" + result.toString());
                        if (!result.isNull("ret")) {
                            try {
                                // A JSONException while reading ret leaves setResult false, so it
                                // is reported as a normal failure.
                                setResult = result.getString("ret").equals("0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // This branch checks callback before posting, unlike the login-failure branch
                // below. A null callback only skips the report; the push command has already gone
                // out by then.
                if (callback != null) {
                    if (setResult) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onSuccess(SetPushConfigTask.this.nvr);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }
                return;
            }
            LogUtil.logError(FosNvrMethodImpl.this.tag, "setPushServerAndConfig loginResult=" + loginResult);
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onError(nvr, loginResult);
                    }
                }
            });
        }
    }

    /**
     * Posted to mainHandler to deliver a fixed onFailure(null, -1). The null check runs on the
     * main thread at delivery time, not when the task is built.
     */
    private class FailureTask implements Runnable {
        ResultCallback callback;

        public FailureTask(ResultCallback callback) {
            this.callback = callback;
        }

        public void run() {
            if (callback != null) {
                callback.onFailure(null, -1);
            }
        }
    }

    private class FailureCallbackTask implements Runnable {
        ResultCallback callback;

        public FailureCallbackTask(ResultCallback callback) {
            this.callback = callback;
        }

        public void run() {
            if (callback != null) {
                callback.onFailure(null, -1);
            }
        }
    }

    /**
     * Delivers onSuccess with the NVR itself as the value. getNvrDiskRecord uses it after storing
     * the disk record on the NVR, and openDiskPlaybackVideo uses it after a successful open.
     */
    private class NvrSuccessTask implements Runnable {
        ResultCallback callback;
        NVR nvr;

        public NvrSuccessTask(ResultCallback callback, NVR nvr) {
            this.callback = callback;
            this.nvr = nvr;
        }

        public void run() {
            if (callback != null) {
                callback.onSuccess(nvr);
            }
        }
    }

    private class NvrFailureTask implements Runnable {
        ResultCallback callback;

        public NvrFailureTask(ResultCallback callback) {
            this.callback = callback;
        }

        public void run() {
            if (callback != null) {
                callback.onFailure(null, -1);
            }
        }
    }

    /**
     * Delivers onError(nvr, code), where code is a non-zero login result. loggedIn,
     * seekPlaybackVideo, openDiskPlaybackVideo and closeDiskPlaybackVideo use it for failed
     * logins.
     */
    private class NvrErrorTask implements Runnable {
        ResultCallback callback;
        NVR nvr;
        int code;

        public NvrErrorTask(ResultCallback callback, NVR nvr, int code) {
            this.callback = callback;
            this.nvr = nvr;
            this.code = code;
        }

        public void run() {
            if (callback != null) {
                callback.onError(nvr, code);
            }
        }
    }

    /**
     * Delivers onSuccess with a PlaybackVideoInfo. seekPlaybackVideo and closeDiskPlaybackVideo
     * pass a newly constructed instance that none of their native calls write to.
     */
    private class PlaybackSuccessTask implements Runnable {
        ResultCallback callback;
        PlaybackVideoInfo info;

        public PlaybackSuccessTask(ResultCallback callback, PlaybackVideoInfo info) {
            this.callback = callback;
            this.info = info;
        }

        public void run() {
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
    }

    private class PlaybackFailureTask implements Runnable {
        ResultCallback callback;

        public PlaybackFailureTask(ResultCallback callback) {
            this.callback = callback;
        }

        public void run() {
            if (callback != null) {
                callback.onFailure(null, -1);
            }
        }
    }
    /** Posts onError(nvr, code) for a failed login, else runs work and returns true. */
    private boolean loggedIn(NVR nvr, ResultCallback callback) {
        // Callers return at once when this yields false, because onError has already been queued
        // for them. With a null callback a failed login produces no report at all.
        int loginResult = nvr.login();
        if (loginResult != 0 && callback != null) {
            mainHandler.post(new NvrErrorTask(callback, nvr, loginResult));
        }
        return loginResult == 0;
    }

    /** Posts onSuccess(value) for result 0, else onFailure(null, result). */
    private void post(final ResultCallback callback, final int result, final Object value) {
        // The null check happens before posting, so a missing callback costs nothing on the main
        // thread. The value is captured by reference, so a mutable object can still change between
        // the post and its delivery.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                // Any non-zero result is passed through unchanged as the failure code. The older
                // tasks above flatten their failures to -1 instead.
                if (result == 0) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailure(null, result);
                }
            }
        });
    }

    /** Stops the NVR's running record download. */
    private class CancelDownloadTask implements Runnable {
        final NVR nvr;
        final ResultCallback callback;

        CancelDownloadTask(FosNvrMethodImpl impl, NVR nvr, ResultCallback callback) {
            this.nvr = nvr;
            this.callback = callback;
        }

        public void run() {
            // The cancel call's return value is not read, so onSuccess(nvr) is posted whatever it
            // returned. No login comes before the cancel.
            IxteVexSdkJni.downloadRecordCancel(nvr.getSDKHandler());
            post(callback, 0, nvr);
        }
    }

    /** Loads the NVR's device info onto it, as getDeviceInfo does. */
    private class CancelDownloadTask2 implements Runnable {
        final NVR nvr;
        final ResultCallback callback;

        CancelDownloadTask2(FosNvrMethodImpl impl, NVR nvr, ResultCallback callback) {
            this.nvr = nvr;
            this.callback = callback;
        }

        public void run() {
            // Calls getDeviceInfo on this worker thread. getDeviceInfo submits its own task to
            // cachedExecutor, so the query runs as a second task and this one ends right away.
            getDeviceInfo(nvr, callback);
        }
    }

    /** Reads one channel's motion detection settings onto the NVR. */
    private class GetMotionDetectConfigTask implements Runnable {
        final NVR nvr;
        final int channel;
        final ResultCallback callback;

        GetMotionDetectConfigTask(FosNvrMethodImpl impl, NVR nvr, int channel, ResultCallback callback) {
            this.nvr = nvr;
            this.channel = channel;
            this.callback = callback;
        }

        public void run() {
            if (!loggedIn(nvr, callback)) {
                return;
            }
            MotionDetectConfig config = new MotionDetectConfig();
            // Uses the overload that takes a channel. The filled config replaces the NVR's stored
            // one only when the result is 0. It is passed to post either way, and post ignores it
            // on failure.
            int result = FosNVRJNI.GetMotionDetectConfig(nvr.getSDKHandler(), channel, config);
            if (result == 0) {
                nvr.setMotionDetectConfig(config);
            }
            post(callback, result, config);
        }
    }

    /** Reads the NVR's product and ability information onto it. */
    private class GetProductAllInfoTask implements Runnable {
        final NVR nvr;
        final ResultCallback callback;

        GetProductAllInfoTask(FosNvrMethodImpl impl, NVR nvr, ResultCallback callback) {
            this.nvr = nvr;
            this.callback = callback;
        }

        public void run() {
            if (!loggedIn(nvr, callback)) {
                return;
            }
            com.ellara.sdk.nvr.ProductAllInfo info = new com.ellara.sdk.nvr.ProductAllInfo();
            // Passes 30 * 1000 as the timeout, the same value most native calls in this class use.
            // The filled info is stored on the NVR only when the result is 0.
            int result = FosNVRJNI.GetProductAllInfo(nvr.getSDKHandler(), 30 * 1000, info);
            if (result == 0) {
                nvr.setProductAllInfo(info);
            }
            post(callback, result, info);
        }
    }

    /** Lists one channel's recordings of the given record types, page by page. */
    private class GetPlaybackRecordListTask implements Runnable {
        final NVR nvr;
        final int channel;
        final long startTime;
        final long endTime;
        final int recordType;
        final ResultCallback callback;

        GetPlaybackRecordListTask(FosNvrMethodImpl impl, NVR nvr, int channel, long startTime, long endTime, int recordType, ResultCallback callback) {
            this.nvr = nvr;
            this.channel = channel;
            this.startTime = startTime;
            this.endTime = endTime;
            this.recordType = recordType;
            this.callback = callback;
        }

        public void run() {
            if (!loggedIn(nvr, callback)) {
                return;
            }
            // Pages are 40 records each. startNo is set from the list size on every pass, so each
            // request asks for the records after those already collected.
            GetPlaybackListArgsType0 args = new GetPlaybackListArgsType0();
            args.sTime = startTime;
            args.eTime = endTime;
            args.cnt = 40;
            args.type = recordType;
            // Records are kept as returned. getPlaybackRecordList drops clips shorter than 3; this
            // task has no such length filter.
            ArrayList<PlaybackRecordListInfoArgsType0> records = new ArrayList<>();
            int total = 0;
            int result;
            // Paging trace: with totalCnt 95, the passes ask for startNo 0, 40 and 80 and get 40,
            // 40 and 15 records. After the third pass records.size() is 95 and the loop ends. A
            // failed or empty page ends the loop early, keeping whatever was gathered.
            do {
                args.startNo = records.size();
                PlaybackRecordListArgsArrayType0 page = new PlaybackRecordListArgsArrayType0();
                result = EllaRaJNI.getPlaybakVideoList(nvr.getSDKHandler(), args, page, MathUtil.powerOfTwo(channel));
                // Any null or empty level ends paging without reading further. The records sit in
                // page.list[0].list and the count in page.list[0].totalCnt.
                if (result != 0 || page.list == null || page.list.length == 0 || page.list[0] == null
                        || page.list[0].list == null || page.list[0].list.length == 0) {
                    break;
                }
                // totalCnt is read again from every page, so the loop bound follows the most
                // recent count the device reports.
                total = page.list[0].totalCnt;
                Collections.addAll(records, page.list[0].list);
            } while (records.size() < total);
            // A non-empty list counts as success even if a later page failed. An empty list
            // reports the last native result instead. If the first page returned 0 but was empty,
            // that result is 0, so the caller gets onSuccess with an empty list and total 0.
            post(callback, records.isEmpty() ? result : 0, new NVRSDPlayBackInfo(total, records));
        }
    }

    /** Closes the channel's disk playback, then downloads a recording to path. */
    private class CloseAndDownloadPlaybackTask implements Runnable {
        final NVR nvr;
        final int channel;
        final DownloadRecord record;
        final String path;
        final ResultCallback callback;

        CloseAndDownloadPlaybackTask(FosNvrMethodImpl impl, NVR nvr, int channel, DownloadRecord record, String path, ResultCallback callback) {
            this.nvr = nvr;
            this.channel = channel;
            this.record = record;
            this.path = path;
            this.callback = callback;
        }

        public void run() {
            if (!loggedIn(nvr, callback)) {
                return;
            }
            // The close result is ignored, so the download starts whether or not a playback was
            // open. On success the callback receives the target path, not a record object.
            IxteVexSdkJni.closePlayback(nvr.getSDKHandler(), new ClosePlaybackArgsType0(), 10 * 1000, MathUtil.powerOfTwo(channel));
            post(callback, EllaRaJNI.startDownloadIPCRecordIvy(nvr.getSDKHandler(), record, path, 30 * 1000), path);
        }
    }

    /** Logs a device in: onSuccess(device), or onError(device, code). */
    private class OpenVideoSyncListener2 implements Runnable {
        final Device device;
        final ResultCallback callback;

        OpenVideoSyncListener2(FosNvrMethodImpl impl, Device device, ResultCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        public void run() {
            // Only BaseStation and NVR can log in here. Any other Device gets -1, which is
            // reported through onError like a real login code.
            final int result = device instanceof BaseStation ? ((BaseStation) device).login()
                    : device instanceof NVR ? ((NVR) device).login() : -1;
            // The login runs before this check, so a call without a callback still sets up the
            // session.
            if (callback == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                public void run() {
                    if (result == 0) {
                        callback.onSuccess(device);
                    } else {
                        callback.onError(device, result);
                    }
                }
            });
        }
    }

    /** Hands the result of opening a channel's video on: onSuccess(0), as the callers read it, or onFailure(device, code). */
    private class OpenVideoSyncListener extends ISyncIPCSDKAll {
        final transient ResultCallback callback;
        final Device device;

        OpenVideoSyncListener(FosNvrMethodImpl impl, ResultCallback callback, Device device) {
            this.callback = callback;
            this.device = device;
        }

        @Override
        public void onOpenVideo(Integer result) {
            if (callback == null) {
                return;
            }
            // The callback runs on whatever thread calls onOpenVideo; it is not posted through
            // mainHandler. A null result counts as failure with code -1, and a success passes the
            // Integer 0 as the value.
            if (result != null && result == 0) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(device, result == null ? -1 : result);
            }
        }
    }

    /**
     * Holds the list from the latest getPlaybackRecordList or getNvrPlaybackRecordList run. Each
     * run puts its own new list here after the first page arrives, then keeps adding to that same
     * list.
     */
    ArrayList recordList;


    /**
     * Builds a short call chain for the log lines in releaseConnection2, logoutNvr and
     * releaseDevice. Frame 0 is callerTrace and frame 1 is the method that called it, so
     * collection starts at index 2 and stops before 7, giving at most five frames, each written as
     * "Class#method:line <- ". A stack shorter than three frames gives an empty string.
     */
    private static String callerTrace() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = 2; i < elements.length && i < 7; i++) {
            sb.append(elements[i].getClassName()).append("#").append(elements[i].getMethodName())
              .append(":").append(elements[i].getLineNumber()).append(" <- ");
        }
        return sb.toString();
    }

    /**
     * Runs on the worker thread that seekPlaybackAsync supplies. After login it closes playback on
     * the channel and opens it again with OpenPlaybackArgsType0, whose start is searchTime and
     * whose end is endTime, so playback restarts at the seek point. startTime appears only in the
     * logs. The casts to int keep only the low 32 bits of each long.
     */
    private void seekPlaybackVideo(final NVR nvr,
                                   final int channel, final long startTime, final long endTime, final long searchTime,
                                   final ResultCallback callback) {

        int login = nvr.login();
        if (login == 0) {
            int searchChannel = MathUtil.powerOfTwo(channel);
            ClosePlaybackArgsType0 closePlaybackArgsType = new ClosePlaybackArgsType0();
            LogUtil.logDebug(tag, "SeekPlaybackVideo closePlayback  before,StartTime=" + startTime + ",endTime:" + endTime
                    + ",searchChannel:" + searchChannel);
            // The close result is only logged. The reopen runs whether or not a playback was open.
            int result = IxteVexSdkJni.closePlayback(nvr.getSDKHandler(), closePlaybackArgsType, 10 * 1000, searchChannel);
            LogUtil.logDebug(tag, "SeekPlaybackVideo closePlayback after,result=" + result);
            PlaybackVideoInfo playbackVideoInfo = new PlaybackVideoInfo();
            OpenPlaybackArgsType0 openPlaybackArgsType0 = new OpenPlaybackArgsType0();
            openPlaybackArgsType0.sTime = (int) searchTime;
            openPlaybackArgsType0.eTime = (int) endTime;
            LogUtil.logDebug(tag, "SeekPlaybackVideo openPlayback before,StartTime=" + startTime + ",endTime:" + endTime
                    + ",searchChannel:" + searchChannel);
            result = IxteVexSdkJni.openPlayback(nvr.getSDKHandler(), openPlaybackArgsType0, 30 * 1000, searchChannel);
            LogUtil.logDebug(tag, "SeekPlaybackVideo openPlayback after,result=" + result);
            if (result == 0) {
                mainHandler.post(new PlaybackSuccessTask(callback, playbackVideoInfo));
            } else {
                mainHandler.post(new FailureTask(callback));
            }
        } else {
            LogUtil.logError(tag, "resetDiskFosNVRPlaybackVideo loginResult=" + login);
            mainHandler.post(new NvrErrorTask(callback, nvr, login));
        }
    }

    /**
     * Closes disk playback on the channel and reports the close result through notifyResult:
     * onSuccess(null) for 0, otherwise onFailure(null, code). resetDiskPlaybackAsync runs it on
     * singleExecutor.
     */
    private void resetDiskPlaybackVideo(final NVR nvr, final int channel, final ResultCallback callback) {
        int loginResult = nvr.login();
        if (loginResult == 0) {
            int searchChannel = MathUtil.powerOfTwo(channel);

            ClosePlaybackArgsType0 closePlaybackArgsType = new ClosePlaybackArgsType0();
            LogUtil.logDebug(tag, "resetDiskFosNVRPlaybackVideo before");
            int result = IxteVexSdkJni.closePlayback(nvr.getSDKHandler(), closePlaybackArgsType, 10 * 1000, searchChannel);
            LogUtil.logDebug(tag, "resetDiskFosNVRPlaybackVideo after,result=" + result);
            notifyResult(result, callback);
        }
    }

    /**
     * Sends command 28061 with {"channel": n} through IxteVexSdkJni.sendCommand and parses the raw
     * reply string. When ret is 0, Gson maps the whole reply onto NvrDiskRecord, which is stored
     * on the NVR before onSuccess(nvr). A non-zero ret, an empty reply, a non-zero send result or
     * any parsing exception gives onFailure(null, -1). This method does not log the NVR in.
     */
    private void getNvrDiskRecord(final int channel, final NVR nvr, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        String parmer = new JSONObject(map).toString();
        Response response = new Response();

        int result = IxteVexSdkJni.sendCommand(nvr.getSDKHandler(), 28061, parmer, response, 30 * 1000);
        LogUtil.logDebug("", "getNvrDiskRecord:" + response.resp);
        if (result == 0 && !TextUtils.isEmpty(response.resp)) {
            try {
                JSONObject jsonBody = new JSONObject(response.resp);
                if (!jsonBody.isNull("ret")) {
                    if (jsonBody.getInt("ret") == 0) {
                        // Gson fills NvrDiskRecord's fields by name from the reply. Fields the
                        // reply lacks keep their defaults, and a reply that maps to null is
                        // reported as a failure.
                        NvrDiskRecord recordResult = new Gson().fromJson(jsonBody.toString(),
                                NvrDiskRecord.class);
                        if (recordResult != null) {
                            nvr.setmNvrDiskRecord(recordResult);
                            mainHandler.post(new NvrSuccessTask(callback, nvr));
                        } else {
                            mainHandler.post(new FailureTask(callback));
                        }
                    } else {
                        mainHandler.post(new FailureTask(callback));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(new FailureTask(callback));
            }
        } else {
            mainHandler.post(new FailureTask(callback));
        }
    }

    /**
     * Picks the argument form by NVR kind. When isLTNVR(), isHHNVR() and CommonUtils.isSpecialNvr
     * are all false, it sends OpenPlaybackArgsType2 with videoMode 0 and offsetTime = searchTime,
     * so playback of the start-to-end window begins at the offset. Other NVRs get
     * OpenPlaybackArgsType0 with only start and end, and searchTime is not sent. Success posts
     * onSuccess(nvr), a non-zero open gives onFailure(null, -1), and a failed login gives onError.
     */
    private void openDiskPlaybackVideo(final NVR nvr, final int channel, final long startTime, final long endTime,
                                       final long searchTime, final ResultCallback callback) {
        int loginResult = nvr.login();
        if (loginResult == 0) {
            // The channel goes through MathUtil.powerOfTwo before the native playback call, as in
            // the list, open, close and download paths in this class. seekPlayback passes the raw
            // channel instead.
            int searchChannel = MathUtil.powerOfTwo(channel);
            OpenPlaybackArgs openPlaybackArgs;
            if (!nvr.isLTNVR() && !nvr.isHHNVR() && !CommonUtils.isSpecialNvr(nvr)) {
                OpenPlaybackArgsType2 openPlaybackArgsType2 = new OpenPlaybackArgsType2();
                openPlaybackArgsType2.sTime = (int) startTime;
                openPlaybackArgsType2.eTime = (int) endTime;
                openPlaybackArgsType2.videoMode = 0;
                openPlaybackArgsType2.offsetTime = (int) searchTime;
                openPlaybackArgs = openPlaybackArgsType2;
            } else {
                OpenPlaybackArgsType0 openPlaybackArgsType0 = new OpenPlaybackArgsType0();
                openPlaybackArgsType0.sTime = (int) startTime;
                openPlaybackArgsType0.eTime = (int) endTime;
                openPlaybackArgs = openPlaybackArgsType0;
            }

            LogUtil.logDebug(tag, "openDiskFosNVRPlaybackVideo before,StartTime=" + startTime + ",endTime:" + endTime
                    + ",searchChannel:" + searchChannel);
            int result = IxteVexSdkJni.openPlayback(nvr.getSDKHandler(), openPlaybackArgs, 30 * 1000, searchChannel);
            LogUtil.logDebug(tag, "openDiskFosNVRPlaybackVideo after,result=" + result);
            if (result == 0) {
                mainHandler.post(new NvrSuccessTask(callback, nvr));
            } else {
                mainHandler.post(new FailureTask(callback));
            }
        } else {
            mainHandler.post(new NvrErrorTask(callback, nvr, loginResult));
        }
    }

    /**
     * Closes any playback on the channel, then opens it again with the same argument choice as
     * openDiskPlaybackVideo, so the end state is an open playback of the new window. Success posts
     * a new PlaybackVideoInfo, a failed open gives onFailure(null, -1), and a failed login gives
     * onError(nvr, code). closeDiskPlaybackAsync runs it on singleExecutor.
     */
    private void closeDiskPlaybackVideo(final NVR nvr, final int channel, final long startTime, final long endTime,
                                        final long searchTime, final ResultCallback callback) {
        int loginResult = nvr.login();
        if (loginResult == 0) {
            int searchChannel = MathUtil.powerOfTwo(channel);

            ClosePlaybackArgsType0 closePlaybackArgsType = new ClosePlaybackArgsType0();
            LogUtil.logDebug(tag, "closeDiskFosNVRPlaybackVideo before,StartTime=" + startTime + ",endTime:" + endTime
                    + ",searchChannel:" + searchChannel);
            // The close result is only logged. The open below always follows it.
            int result = IxteVexSdkJni.closePlayback(nvr.getSDKHandler(), closePlaybackArgsType, 10 * 1000, searchChannel);
            LogUtil.logDebug(tag, "closeDiskFosNVRPlaybackVideo after,result=" + result);

            PlaybackVideoInfo playbackVideoInfo = new PlaybackVideoInfo();
            OpenPlaybackArgs openPlaybackArgs;
            if (!nvr.isLTNVR() && !nvr.isHHNVR() && !CommonUtils.isSpecialNvr(nvr)) {
                OpenPlaybackArgsType2 openPlaybackArgsType2 = new OpenPlaybackArgsType2();
                openPlaybackArgsType2.sTime = (int) startTime;
                openPlaybackArgsType2.eTime = (int) endTime;
                openPlaybackArgsType2.videoMode = 0;
                openPlaybackArgsType2.offsetTime = (int) searchTime;
                openPlaybackArgs = openPlaybackArgsType2;
            } else {
                OpenPlaybackArgsType0 openPlaybackArgsType0 = new OpenPlaybackArgsType0();
                openPlaybackArgsType0.sTime = (int) startTime;
                openPlaybackArgsType0.eTime = (int) endTime;
                openPlaybackArgs = openPlaybackArgsType0;
            }

            LogUtil.logDebug(tag, "openDiskFosNVRPlaybackVideo before,StartTime=" + startTime + ",endTime:" + endTime
                    + ",searchChannel:" + searchChannel);
            result = IxteVexSdkJni.openPlayback(nvr.getSDKHandler(), openPlaybackArgs, 30 * 1000, searchChannel);
            LogUtil.logDebug(tag, "openDiskFosNVRPlaybackVideo after,result=" + result);
            if (result == 0) {
                mainHandler.post(new PlaybackSuccessTask(callback, playbackVideoInfo));
            } else {
                mainHandler.post(new FailureTask(callback));
            }
        } else {
            LogUtil.logError(tag, "resetDiskFosNVRPlaybackVideo loginResult=" + loginResult);
            mainHandler.post(new NvrErrorTask(callback, nvr, loginResult));
        }
    }

    /**
     * Common path for plain JSON commands. SdkRequest.send runs on cachedExecutor and its
     * SdkResult decides the outcome: code 0 posts onSuccess(result.json), and anything else posts
     * onFailure(result.json, result.code), so failure callbacks also get the reply. With a null
     * callback the command is still sent. No login comes before it.
     */
    private void sendNvrCommand(final int handlerNO, final int cmdNO, final String paramer,
                                final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final SdkResult result = SdkRequest.send(handlerNO, cmdNO, paramer);
                if (callback != null) {
                    if (result.code == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result.json);

                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                callback.onFailure(result.json, result.code);
                            }
                        });
                    }
                }

            }
        });


    }

    /**
     * Maps a bare native result to the callback with no payload: 0 gives onSuccess(null), anything
     * else gives onFailure(null, result). It is used by resetDiskPlaybackVideo, stopRecord,
     * startRecord and closeLiveVideo. A null callback means nothing is posted.
     */
    private void notifyResult(final int result, final ResultCallback callback) {
        if (callback != null) {

            if (result == 0) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(null);
                    }
                });
            } else {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(null, result);
                    }
                });
            }
        }
    }


    /**
     * Logs in according to device type, then sends command 22025 with an empty JSON object. When
     * ret is "0" it copies each present field into a new DevInfo, writes the decoded name and the
     * MAC onto the device, sets the channel count when the reply has one, attaches the DevInfo and
     * posts onSuccess(null), so callers read the results from the device. A null reply or a
     * JSONException posts onFailure(null, -1), and a failed login posts onLoginError(null, code).
     */
    @Override
    public void getDeviceInfo(final Device target, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Starts at -1, so a Device that is neither a BaseStation nor an NVR falls into
                // the login-error branch with code -1.
                int result = -1;

                if (target instanceof BaseStation) {
                    result = ((BaseStation) target).login();

                } else if (target instanceof NVR) {
                    result = ((NVR) target).login();

                }
                // Copied into a final local because the Runnable posted in the login-error branch
                // captures it.
                final int loginResult = result;
                if (result == 0) {
                    // getChannelDevInfo and loadChannelDevInfo send this same command with a
                    // channel field. Here no channel is given.
                    JSONObject json = CommandSender.send(target.getSDKHandler(), 22025, new JSONObject().toString());
                    LogUtil.logDebug(tag, "getDevInfo getDevInfo.result=" + (json == null ? "json is null" : json.toString()));
                    if (json != null) {
                        try {
                            // isNull is true both for a missing key and for an explicit JSON null,
                            // so each optional field is read only when it has a value.
                            if (!json.isNull("ret")) {
                                String ret = json.getString("ret");
                                if (ret.equals("0")) {
                                    final DevInfo devInfo = new DevInfo();
                                    if (!json.isNull("devType")) {
                                        devInfo.devType = json.getString("devType");

                                    }
                                    if (!json.isNull("platType")) {
                                        devInfo.platType = json.getString("platType");

                                    }
                                    if (!json.isNull("sensorType")) {
                                        devInfo.sensorType = json.getString("sensorType");

                                    }
                                    if (!json.isNull("wifiType")) {
                                        devInfo.wifiType = json.getString("wifiType");

                                    }
                                    if (!json.isNull("language")) {
                                        devInfo.language = json.getString("language");
                                    }
                                    if (!json.isNull("productName")) {
                                        devInfo.productName = json.getString("productName");
                                    }
                                    if (!json.isNull("devName")) {
                                        // devName arrives Base64-encoded. It is decoded with
                                        // Base64.DEFAULT and made into a String in the platform
                                        // default charset, the reverse of setDeviceName and
                                        // setChannelName, which encode getBytes() with NO_WRAP.
                                        devInfo.devName = new String(Base64.decode(json.getString("devName"), Base64.DEFAULT));
                                        target.setDeviceName(devInfo.devName);
                                    }
                                    if (!json.isNull("firmwareVersion")) {
                                        devInfo.firmwareVersion = json.getString("firmwareVersion");
                                    }
                                    if (!json.isNull("hardwareVersion")) {
                                        devInfo.hardwareVersion = json.getString("hardwareVersion");

                                    }
                                    if (!json.isNull("serialNo")) {
                                        devInfo.serialNo = json.getString("serialNo");

                                    }
                                    if (!json.isNull("uid")) {
                                        devInfo.uid = json.getString("uid");

                                    }
                                    if (!json.isNull("mac")) {
                                        devInfo.mac = json.getString("mac");
                                        // The MAC is stored on the device as well as in DevInfo.
                                        // openLiveVideo, closeLiveVideo and the disk playback
                                        // methods look up the base station by this MAC.
                                        target.setMacAddr(devInfo.mac);
                                    }
                                    if (!json.isNull("oemCode")) {
                                        devInfo.oemCode = json.getString("oemCode");

                                    }

                                    // One productName value is set to 8 channels whatever the
                                    // channels field says. Every other product takes the count the
                                    // reply reports.
                                    if (!json.isNull("channels")) {
                                        if ("FN7108HE".equals(devInfo.productName)) {
                                            ((NVR) target).setChannelCount(8);
                                        } else {
                                            ((NVR) target).setChannelCount(json.getInt("channels"));
                                        }
                                    }

                                    // DevInfo is attached only on success. A failed query leaves
                                    // any DevInfo the device already had.
                                    target.setDevInfo(devInfo);
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(null);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(null, -1);
                                }
                            });
                        }
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoginError(null, loginResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Lists a channel's recordings for one device-local day and builds alarm spans as a second
     * list. After login it reads the device clock; when that works, the window is shifted by the
     * device's timeZone, fixed at 86,399 seconds long, and the NVR stores the zone and the DST
     * lead. Records come in pages of 40 with type mask 0x1ff, clips shorter than 3 are dropped,
     * and the result is NVRSDPlayBackInfo(totalCnt, records, spans). A failed login and each empty
     * or failed first page end in onFailure(null, -1).
     */
    @Override
    public void getPlaybackRecordList(final NVR nvr, final long startTime, final long endTime, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    DevSystemTime devSystemTime = new DevSystemTime();
                    int result = EllaRaJNI.GetSystemTime(nvr.getSDKHandler(), 30 * 1000, devSystemTime);
                    long tempStartTime = startTime;
                    long tempEndTime = endTime;
                    // If GetSystemTime fails, the caller's startTime and endTime are used
                    // unchanged and the NVR's stored zone stays as it was.
                    if (result == 0) {

                        //计算结束时间
                        tempStartTime = startTime + devSystemTime.timeZone;
                        // Example: startTime 100,000 and timeZone -3,600 give a window from 96,400
                        // to 182,799, one day less one second long, whatever endTime the caller
                        // passed.
                        tempEndTime = tempStartTime + 86399;

                        // The stored zone has the opposite sign to the device value, and
                        // aheadOfTime is multiplied by 60 before it is stored.
                        nvr.setTimeZone(-devSystemTime.timeZone);
                        nvr.setAheadOfTime(devSystemTime.aheadOfTime * 60);
                    }


                    int searchChannel = MathUtil.powerOfTwo(channel);
                    LogUtil.logDebug(tag, "getFosNVRPlaybackRecodeListIVY before" + ",StartTime=" + tempStartTime + ",endTime:" + tempEndTime
                            + ",searchChannel:" + searchChannel + "  devSystemTime.timeZone= " + devSystemTime.timeZone);
                    GetPlaybackListArgsType0 getPlaybackListArgsType = new GetPlaybackListArgsType0();
                    getPlaybackListArgsType.startNo = 0;
                    getPlaybackListArgsType.sTime = tempStartTime;
                    getPlaybackListArgsType.eTime = tempEndTime;
                    getPlaybackListArgsType.cnt = 40;
                    getPlaybackListArgsType.type = 0x1ff;
                    PlaybackRecordListArgsArrayType0 playbackRecordListArgs = new PlaybackRecordListArgsArrayType0();
                    // The first page also carries totalCnt. A non-zero ret, a null or empty list
                    // array, or a null first element each ends in onFailure(null, -1).
                    int ret = EllaRaJNI.getPlaybakVideoList(nvr.getSDKHandler(), getPlaybackListArgsType, playbackRecordListArgs, searchChannel);
                    LogUtil.logDebug(tag, "getNVRPlaybackRecodeList ret=" + ret + " playbackRecordListArgsType=" + new Gson().toJson(playbackRecordListArgs));
                    // The recordList field is replaced at the start of every list query; this task
                    // keeps its own instance, which the posted result and mergeRecordLog both receive.
                    final ArrayList recordList = new ArrayList();
                    // The field is assigned before any record is added, so after the first page
                    // the field and the local refer to the same list.
                    FosNvrMethodImpl.this.recordList = recordList;
                    if (ret == 0 && playbackRecordListArgs.list != null && playbackRecordListArgs.list.length > 0) {
                        if (playbackRecordListArgs.list[0] != null) {
                            int totalCount = playbackRecordListArgs.list[0].totalCnt;
                            // currCnt counts raw entries, including those the length filter drops,
                            // so it follows the device's paging position rather than
                            // recordList.size().
                            int currCnt = playbackRecordListArgs.list[0].list.length;
                            for (int i = 0; i < currCnt; i++) {
                                PlaybackRecordListInfoArgsType0 info = new PlaybackRecordListInfoArgsType0();
                                info.channel = playbackRecordListArgs.list[0].list[i].channel;
                                info.sTime = playbackRecordListArgs.list[0].list[i].sTime;
                                info.eTime = playbackRecordListArgs.list[0].list[i].eTime;
                                info.recordType = playbackRecordListArgs.list[0].list[i].recordType;
                                // A record is kept when eTime - sTime >= 3. For example, 100–102
                                // (length 2) is dropped and 100–103 (length 3) is kept.
                                if (info.eTime - info.sTime >= 3)
                                    recordList.add(info);
                            }
                            if (totalCount > 0) {
                                // Paging example: totalCnt 95 with a first page of 40 leads to
                                // requests at startNo 40 and 80. After 40 and then 15 more entries
                                // currCnt reaches 95 and the loop stops. A failed page breaks out,
                                // and the records gathered so far are still delivered.
                                while (currCnt < totalCount) {
                                    // Leaving the playback screen returns from the task without
                                    // posting anything.
                                    if (!AppGlobals.isPlaybackScreenOpen) return;
                                    // startNo advances by the raw number of entries received, so
                                    // dropped short clips do not cause the same entries to be
                                    // fetched again.
                                    getPlaybackListArgsType.startNo = currCnt;
                                    // The same args and reply objects are reused for every page.
                                    // Each call overwrites the reply, so every page is copied into
                                    // recordList before the next request.
                                    int ret2 = EllaRaJNI.getPlaybakVideoList(nvr.getSDKHandler(), getPlaybackListArgsType, playbackRecordListArgs, searchChannel);
                                    if (ret2 != 0) {
                                        break;
                                    }

                                    LogUtil.logDebug(tag, "getNVRPlaybackRecodeList ret=" + ret2 + " currCnt==  " + currCnt + " playbackRecordListArgsType=" + new Gson().toJson(playbackRecordListArgs));

                                    int currCnt2 = playbackRecordListArgs.list[0].list.length;
                                    List<PlaybackRecordListInfoArgsType0> list = new ArrayList<>();
                                    for (int i = 0; i < currCnt2; i++) {
                                        PlaybackRecordListInfoArgsType0 info = new PlaybackRecordListInfoArgsType0();
                                        PlaybackRecordListInfoArgsType0 info1 = playbackRecordListArgs.list[0].list[i];
                                        info.channel = info1.channel;
                                        info.sTime = info1.sTime;
                                        info.eTime = info1.eTime;
                                        info.recordType = info1.recordType;
                                        if (info.eTime - info.sTime >= 3)
                                            list.add(info);
                                    }
                                    currCnt = currCnt + currCnt2;
                                    recordList.addAll(list);
                                }
                                LogUtil.logError("", "NVR录像回放查询用时：" + (System.currentTimeMillis() - start));

                                final ArrayList tempList = new ArrayList();
                                // The alarm query uses the caller's original startTime and
                                // endTime, not the zone-shifted window of the record list. It runs
                                // on this worker thread before anything is posted, so the callback
                                // waits for all alarm pages.
                                mergeRecordLog(searchChannel, startTime, endTime, nvr, recordList, tempList);

                                // totalCnt comes from the reply object as it was after the last
                                // page, not from recordList.size(), so it can be larger than the
                                // number of records kept once short clips are dropped.
                                mainHandler.post(() -> {
                                    callback.onSuccess(new NVRSDPlayBackInfo(playbackRecordListArgs.list[0].totalCnt, recordList, tempList));
                                });
                            } else {
                                if (callback != null) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailure(null, -1);
                                        }
                                    });
                                }
                            }
                        } else {
                            if (callback != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(null, -1);
                                    }
                                });
                            }
                        }
                    } else {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(null, -1);
                                }
                            });
                        }
                    }
                } else {
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends command 24035 with the channel and "flip". setMirror sends the same command with
     * "mirror" in place of "flip", and that key is the only difference between the two calls.
     */
    @Override
    public void setFlip(NVR nvr, int channel, int mode, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("flip", mode);

        sendNvrCommand(nvr.getSDKHandler(), 24035, new JSONObject(params).toString(), callback);
    }

    /** Reboots the device: onSuccess(null) or onFailure(null, code). The channel is not sent. */
    public void reboot(final int handler, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The outcome goes through post, so a non-zero RebootSystem result reaches
                // onFailure as the code itself.
                post(callback, EllaRaJNI.RebootSystem(handler), null);
            }
        });
    }

    /**
     * Sends command 36021 with only a channel field through sendNvrCommand. syncIpcList sends this
     * same command for each channel already bound to a MAC before adding that MAC again. A
     * JSONException while building the parameters is printed, and the object is sent as far as it
     * was built.
     */
    public void sendChannelCommand(int handler, int channel, ResultCallback callback) {
        JSONObject paramer = new JSONObject();
        try {
            paramer.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNvrCommand(handler, 36021, paramer.toString(), callback);

    }

    /**
     * Sends command 32109 with the channel. When the reply's "ret" is "0", onSuccess receives the
     * whole reply JSON and the caller reads its fields from there. A null reply, a missing ret,
     * any other ret or a read error posts onFailure(null, -1).
     */
    @Override
    public void getSmartTrackingConfig(final int handler, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("channel", channel);
                String paramer = new JSONObject(map).toString();
                boolean isSuccess = false;

                final JSONObject jsonObject = CommandSender.send(handler, 32109, paramer);
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "getSmartTrackingConfig result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            isSuccess = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(jsonObject);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Sends command 26039 with an empty object and a 60 * 1000 timeout, twice the 30 * 1000 that
     * most calls here use. A ret of 0 or -21 goes to onResult(ret), so the caller tells the two
     * apart by value. Any other ret, a null reply or a missing ret ends in onComplete().
     */
    public void formatSdCard(final int handler, final CommandCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "formatSDCard start.");
                String paramer = new JSONObject().toString();
                JSONObject json = CommandSender.sendWithTimeout(handler, 26039, paramer, 60 * 1000);
                LogUtil.logDebug(tag, "formatSDCard end.");
                if (json != null && !json.isNull("ret")) {
                    try {
                        final int ret = json.getInt("ret");
                        if (ret == 0 || -21 == ret) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onResult(ret);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onComplete();
                                }
                            });
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onComplete();
                        }
                    });
                }
            }
        });

    }

    /**
     * Command 26063 with the channel. As in getSmartTrackingConfig, ret "0" posts the whole reply
     * and anything else posts onFailure(null, -1). setLedEnable writes with command 26061.
     */
    @Override
    public void getLedEnable(final int handler, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("channel", channel);
                String paramer = new JSONObject(map).toString();
                boolean isSuccess = false;

                final JSONObject jsonObject = CommandSender.send(handler, 26063, paramer);
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "getLedEnable result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            isSuccess = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(jsonObject);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Fills a DevState through FosNVRJNI.GetDevState and posts it with onResult. A non-zero result
     * posts onComplete() with no code. No login comes first.
     */
    public void getDeviceState(final int handler, final CommandCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final DevState devState = new DevState();
                int result = FosNVRJNI.GetDevState(handler, devState);
                LogUtil.logDebug(tag, "getDeviceState end. result=" + result);
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onResult(devState);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onComplete();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on AppGlobals.singleExecutor, the same executor downloadRecord and the disk playback
     * open, close and reset tasks use, not on cachedExecutor.
     */
    @Override
    public void cancelDownloadRecord(NVR nvr, ResultCallback callback) {
        AppGlobals.singleExecutor.execute(new CancelDownloadTask(this,nvr,callback));
    }


    /**
     * Reads the fill-light setting of the given type and posts the raw response string. On failure
     * the native result code is passed, not -1.
     */
    public void getFillLightConfig(final int handler, final int fillLightType, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "getFillLightConfig start.");
                final Response response = new Response();
                int result = FosNVRJNI.GetFillLightConfig(handler, fillLightType, response);
                LogUtil.logDebug(tag, "getFillLightConfig result=" + result + " resp = " + response.resp);
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(response.resp);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onFailure(null, result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Must be called on the main thread, checked by comparing Looper.myLooper() with the main
     * looper; otherwise NotInUIException is thrown before anything starts. The base station is
     * looked up by the device's MAC, and the outcome comes back through OpenVideoSyncListener,
     * which calls the callback directly.
     */
    @Override
    public void openLiveVideo(final int sdkHander, final int channel, final Device device, final ResultCallback callback) throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use openLiveVideo must in UI Thread");
        }
        BaseStationManager.getStation(device.getMacAddr()).openLiveVideo(sdkHander, channel, device, new OpenVideoSyncListener(this, callback, device));
    }

    /**
     * Command 36023 with an empty parameter string through sendNvrCommand. syncIpcList sends the
     * same command and reads the reply's "IpcListInfo" array.
     */
    public void getIpcList(NVR nvr, ResultCallback callback) {
        sendNvrCommand(nvr.getSDKHandler(), 36023, "", callback);

    }

    /**
     * Command 26027 with a channel. factoryReset sends the same command with an empty object and
     * reports through a CommandCallback. Here ret "0" gives onSuccess(null) and anything else
     * onFailure(null, -1).
     */
    @Override
    public void resetDevice(final int handler, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> map = new HashMap<>();
                map.put("channel", channel);
                String paramer = new JSONObject(map).toString();
                boolean isSuccess = false;

                LogUtil.logDebug(tag, "setResetDevice start.");
                final JSONObject jsonObject = CommandSender.send(handler, 26027, paramer);
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "setResetDevice result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            isSuccess = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * This uses com.ellara.sdk.ipc.Response, whose result field carries the volume, unlike the
     * Response type used elsewhere in this class.
     */
    public void getIpcVolume(final int handler, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "getIPCVolume start.");
                final com.ellara.sdk.ipc.Response response = new com.ellara.sdk.ipc.Response();
                int result = FosNVRJNI.GetAudioVolume(handler, channel, 30 * 1000, response);
                LogUtil.logDebug(tag, "getIPCVolume end.result=" + result);

                if (callback != null) {
                    if (result == 0) {
                        // The volume is read from response.result on the worker thread and
                        // captured as a final local for the posted Runnable.
                        final int volume = response.result;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(volume);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the channel's alarm record time settings into a Response and posts response.resp via
     * onResult. A non-zero result posts onComplete() with no code. setAlarmRecordTimeConfig writes
     * these settings from a JSON string.
     */
    @Override
    public void getAlarmRecordTimeConfig(final int handler, final int channel, final CommandCallback callback) {

        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "getAlarmRecordTimeConfig start.");
                final Response response = new Response();
                int result = FosNVRJNI.GetAlarmTimeConfig(handler, channel, response);
                LogUtil.logDebug(tag, "getAlarmRecordTimeConfig end. result=" + result);
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onResult(response.resp);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onComplete();
                        }
                    });
                }
            }
        });
    }

    /**
     * For every NVRIPCInfo the NVR holds, sends command 22025 with that entry's channel and writes
     * the decoded devName, firmwareVersion (as appVer) and hardwareVersion (as sysVer) back onto
     * the entry. There is no callback, so results show only on the NVRIPCInfo objects. A failed
     * login skips the whole loop. A failed channel or a JSONException leaves that entry unchanged,
     * and the later channels are still queried.
     */
    public void loadChannelDevInfo(final NVR nvr) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int result = nvr.login();
                if (result == 0) {
                    List<NVRIPCInfo> nvripcInfos = nvr.getNvripcInfos();
                    // The channels are queried one after another in this one task, each a blocking
                    // command, so the total time grows with the number of channels.
                    for (int i = 0; i < nvripcInfos.size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        final NVRIPCInfo nvripcInfo = nvripcInfos.get(i);
                        map.put("channel", nvripcInfo.channel);
                        String paramer = new JSONObject(map).toString();
                        final JSONObject jsonObject = CommandSender.send(nvr.getSDKHandler(), 22025, paramer);
                        LogUtil.logDebug(tag, "getDevInfo getDevInfo channel=" + nvripcInfo.channel + "  result=  " + result + "jsonObject=  " + (jsonObject == null ? "json is null" : jsonObject.toString()));
                        try {
                            if (jsonObject != null && !jsonObject.isNull("ret")) {
                                String ret = jsonObject.getString("ret");
                                if (ret.equals("0")) {
                                    if (!jsonObject.isNull("devName")) {
                                        nvripcInfo.setDeviceName(new String(Base64.decode(jsonObject.getString("devName"), Base64.DEFAULT)));
                                    }
                                    if (!jsonObject.isNull("firmwareVersion")) {
                                        nvripcInfo.appVer = jsonObject.getString("firmwareVersion");
                                    }
                                    if (!jsonObject.isNull("hardwareVersion")) {
                                        nvripcInfo.sysVer = jsonObject.getString("hardwareVersion");
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }
            }

        });
    }

    /**
     * After login, calls FosNVRJNI.ResumePBVideo, which takes no channel. Any non-zero result
     * becomes onFailure(null, -1). A failed login is reported as onFailure(null, loginResult), not
     * onError, as in pausePlayback and seekPlayback.
     */
    @Override
    public void resumePlayback(final NVR nvr, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    int result = FosNVRJNI.ResumePBVideo(nvr.getSDKHandler(), 30 * 1000);
                    LogUtil.logDebug(tag, "seekSDPlayBackVideo result=" + result);

                    if (callback != null) {
                        if (result == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(null, -1);
                                }
                            });
                        }
                    }

                } else {
                    LogUtil.logError(tag, "seekSDPlayBackVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(null, loginResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the raw response string on success and the native code on failure. No login comes
     * first. setLightVisionSwitchModeConfig writes the mode.
     */
    public void getLightVisionSwitchModeConfig(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " getLightVisionSwitchModeConfig start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.getLightVisionSwitchModeConfig(nvr.getSDKHandler(), channel, response);

                LogUtil.logInfo(tag, " getLightVisionSwitchModeConfig end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs seekPlaybackVideo on cachedExecutor. The open, close and reset of disk playback go to
     * AppGlobals.singleExecutor.
     */
    @Override
    public void seekPlaybackAsync(NVR nvr, int channel, long startTime, long endTime, long searchTime, ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(() -> {
            seekPlaybackVideo(nvr, channel, startTime, endTime, searchTime, callback);
        });
    }

    /**
     * Channel-based read through GetMotionDetectConfigTask on cachedExecutor.
     * getNVRMotionDetectConfig reads with the overload that takes no channel.
     */
    public void getMotionDetectConfig(NVR nvr, int channel, ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new GetMotionDetectConfigTask(this,nvr,channel,callback));
    }

    /**
     * Calls FosNVRJNI.StopRecord for the channel and reports through notifyResult. startRecord is
     * the counterpart and takes the output path.
     */
    @Override
    public void stopRecord(final int handlerNO, final int channel, final ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {

                LogUtil.logInfo(tag, "stopRecord start");

                int result = FosNVRJNI.StopRecord(handlerNO, channel);
                LogUtil.logInfo(tag, "stopRecord end. result=" + result);
                notifyResult(result, callback);
            }
        });
    }

    /**
     * Sends whatever command number the caller chooses, with {"standardization": 1, "channel": n}.
     * getStandardInfo sends the same flag without a channel.
     */
    public void sendStandardCommand(int handler, int channel, int cmd, ResultCallback callback) {
        JSONObject paramer = new JSONObject();
        try {
            paramer.put("standardization", 1);
            paramer.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendNvrCommand(handler, cmd, paramer.toString(), callback);

    }

    /**
     * On the calling thread, logs the device, its handler, the thread name and a short caller
     * chain. It then releases a BaseStation or NVR on cachedExecutor, with no callback. A null
     * target skips the log, and the queued task does nothing because instanceof is false for null.
     */
    @Override
    public void releaseConnection2(final Device target) {
        if (target != null) {
            LogUtil.logDebug(tag, "bugcheck 0 releaseConnection " + target.getDeviceName()
                + ",handlerNO=" + target.getSDKHandler() + ",thread="
                + Thread.currentThread().getName() + ",caller=" + callerTrace());
        }
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (target instanceof BaseStation) {
                    ((BaseStation) target).release();
                } else if (target instanceof NVR) {
                    ((NVR) target).release();
                }
            }
        });
    }

    /**
     * Builds alarm spans for a channel and appends them to tempList. It pages through the device's
     * alarm log with command 26083, pairs start and end entries by code into spans, keeps only
     * spans that lie inside a type-2 record of recordList, then sorts them and merges overlapping
     * spans of the same type. It blocks the caller for every page. It returns with tempList
     * unchanged when the playback screen closes during paging, or when either list is empty.
     */
    public void mergeRecordLog(int searchChannel, long tempStartTime, long tempEndTime, NVR nvr, ArrayList recordList, ArrayList tempList) {

        ArrayList tempList2 = new ArrayList();

        //search alarm log
        Map<String, Object> map = new HashMap();
        // First request: 100 entries per page, page 1, logType 0, for searchChannel and the given
        // window. Later pages change only "page" in this same map.
        map.put("count", 100);
        map.put("page", 1);
        map.put("logType", 0);
        map.put("channel", searchChannel);
        map.put("startTime", tempStartTime);
        map.put("endTime", tempEndTime);

        String paramer = new JSONObject(map).toString();
        JSONObject json = CommandSender.send(nvr.getSDKHandler(), 26083, paramer);

        List<String> alarmLoglist = new ArrayList<>();
        try {
            if (json != null && !json.isNull("ret")) {
                // ret is read as an int and turned into a string before the comparison. A
                // non-numeric ret throws JSONException, which is rethrown below as
                // RuntimeException.
                String ret = json.getInt("ret") + "";
                if (ret.equals("0")) {
                    if (!json.isNull("logInfo")) {
                        JSONArray array = json.getJSONArray("logInfo");
                        for (int j = 0; j < array.length(); j++) {
                            String info = array.get(j).toString();
                            // URLDecoder turns a literal '+' into a space, so the split on '+'
                            // below finds only separators that arrived percent-encoded.
                            info = URLDecoder.decode(info, "UTF-8");
                            alarmLoglist.add(new String(info));

                        }
                    }
                    int totalCount = 0;
                    int currCount = 0;
                    // totalCnt and curCnt are read only when present and default to 0, so a reply
                    // without totalCnt skips paging.
                    if (!json.isNull("totalCnt")) {
                        totalCount = json.getInt("totalCnt");
                    }
                    if (!json.isNull("curCnt")) {
                        currCount = json.getInt("curCnt");
                    }

                    if (totalCount > 0) {
                        int page = 1;
                        // Each later page's curCnt replaces currCount rather than adding to it, so
                        // paging stops once a page reports a curCnt at or above totalCnt. A null
                        // reply also stops it.
                        while (currCount < totalCount) {
                            // Leaving the playback screen stops paging and returns before any span is
                            // built, so tempList stays unchanged for this query.
                            if (!AppGlobals.isPlaybackScreenOpen) return;
                            page++;
                            map.put("page", page);
                            paramer = new JSONObject(map).toString();
                            JSONObject json2 = CommandSender.send(nvr.getSDKHandler(), 26083, paramer);
                            if (json2 == null) {
                                break;
                            }
                            if (!json2.isNull("curCnt")) {
                                currCount = json2.getInt("curCnt");
                            }
                            if (!json2.isNull("logInfo")) {
                                JSONArray array = json2.getJSONArray("logInfo");
                                for (int j = 0; j < array.length(); j++) {
                                    String info = array.get(j).toString();
                                    info = URLDecoder.decode(info, "UTF-8");
                                    alarmLoglist.add(new String(info));
                                }
                            }
                        }
                    }

                }
            }

            // Spans are built only when both the record list and the alarm log have entries.
            if (recordList.size() > 0 && alarmLoglist.size() > 0) {
                // Each variable holds the pending start time for one kind of span, and 0 means no
                // start is pending. A start entry at time 0 therefore opens nothing.
                long temp_start_no = 0;
                long temp_move_start_no = 0;
                long temp_pir_start_no = 0;

                for (int j = 0; j < alarmLoglist.size(); j++) {
                    String logStr = alarmLoglist.get(j);
                    LogUtil.logDebug("", " String log = " + logStr);
                    // Fields are '+'-separated: field 0 is read as the channel, field 1 as the
                    // time and field 5 as the event code. An entry with fewer than six fields
                    // throws ArrayIndexOutOfBoundsException, which is not caught here.
                    String[] logStrs = logStr.split("\\+");

                    PlaybackRecordListInfoArgsType0 info = null;
                    // Pairing example: a code-2 entry at time 1000 stores 1000 as the pending
                    // start, and a later code-524288 entry at 1060 gives a span 1000–1060 with
                    // recordType 4 and clears the pending start. In the same way 262144 pairs with
                    // 2097152 as type 32768, and 131072 with 1048576 as type 128. An end with no
                    // pending start is ignored, and a second start replaces the first.
                    if ("2".equals(logStrs[5])) {
                        temp_start_no = Long.parseLong(logStrs[1]);

                    } else if ("262144".equals(logStrs[5])) {
                        temp_pir_start_no = Long.parseLong(logStrs[1]);

                    } else if ("131072".equals(logStrs[5])) {
                        temp_move_start_no = Long.parseLong(logStrs[1]);

                    } else if ("524288".equals(logStrs[5])) {
                        if (temp_start_no != 0) {
                            info = new PlaybackRecordListInfoArgsType0();
                            info.channel = Integer.parseInt(logStrs[0]);
                            info.sTime = temp_start_no;
                            info.eTime = Long.parseLong(logStrs[1]);
                            info.recordType = 4;
                            temp_start_no = 0;
                        }
                    } else if ("1048576".equals(logStrs[5])) {
                        if (temp_move_start_no != 0) {
                            info = new PlaybackRecordListInfoArgsType0();
                            info.channel = Integer.parseInt(logStrs[0]);
                            info.sTime = temp_move_start_no;
                            info.eTime = Long.parseLong(logStrs[1]);
                            info.recordType = 128;
                            temp_move_start_no = 0;
                        }
                    } else if ("2097152".equals(logStrs[5])) {
                        if (temp_pir_start_no != 0) {
                            info = new PlaybackRecordListInfoArgsType0();
                            info.channel = Integer.parseInt(logStrs[0]);
                            info.sTime = temp_pir_start_no;
                            info.eTime = Long.parseLong(logStrs[1]);
                            info.recordType = 32768;
                            temp_pir_start_no = 0;
                        }
                    }

                    if (info != null) {
                        LogUtil.logDebug("", "AAA add = " + info.sTime + "   " + info.eTime);
                        // keep only alarm spans that lie inside a normal (type 2) recording
                        for (int i = 0; i < recordList.size(); i++) {
                            PlaybackRecordListInfoArgsType0 temp_info = (PlaybackRecordListInfoArgsType0) recordList.get(i);
                            // A span is kept only if a type-2 record covers it completely; for
                            // example, a record 900–1200 covers the span 1000–1060. The first
                            // covering record found is enough, and a span with no cover is
                            // dropped.
                            if (temp_info.recordType == 0x02) {
                                if (temp_info.sTime <= info.sTime && temp_info.eTime >= info.eTime) {
                                    LogUtil.logDebug("", "BBB add = " + info.sTime + "   " + info.eTime);

                                    tempList2.add(info);
                                    break;
                                }
                            }
                        }


                    }


                }
            }

            // sort by start time, then merge overlapping spans of the same type; merged ones are marked -333

            Collections.sort(tempList2, new Comparator() {
                // The merge below depends on this ascending order by sTime, because each span is
                // compared only with the spans after it.
                public int compare(Object o1, Object o2) {
                    if ((o1 instanceof PlaybackRecordListInfoArgsType0)
                            && o2 instanceof PlaybackRecordListInfoArgsType0) {

                        PlaybackRecordListInfoArgsType0 s1 = (PlaybackRecordListInfoArgsType0) o1;
                        PlaybackRecordListInfoArgsType0 s2 = (PlaybackRecordListInfoArgsType0) o2;
                        return (int) (s1.sTime - s2.sTime);
                    } else {
                        throw new ClassCastException("不能转换为Emp类型");
                    }
                }
            });

            for (int i = 0; i < tempList2.size(); i++) {
                PlaybackRecordListInfoArgsType0 info = (PlaybackRecordListInfoArgsType0) tempList2.get(i);
                // Spans already absorbed into an earlier one carry recordType -333 and are
                // skipped, so they never reach tempList.
                if (info.recordType == -333) {
                    continue;
                } else {
                    PlaybackRecordListInfoArgsType0 temp_info = null;
                    for (int j = i + 1; j < tempList2.size(); j++) {
                        temp_info = (PlaybackRecordListInfoArgsType0) tempList2.get(j);
                        // Only spans of the same type merge. An absorbed span never matches,
                        // because -333 differs from the span types 4, 128 and 32768.
                        if (info.recordType == temp_info.recordType) {
                            //subset(包含)
                            if (info.sTime < temp_info.sTime && info.eTime > temp_info.eTime) {
                                // A later span strictly inside info, such as 120–180 within
                                // 100–200, is absorbed and info is not changed.
                                temp_info.recordType = -333;
                            } else if (temp_info.sTime < info.sTime && info.eTime < temp_info.eTime) {
                                info.sTime = temp_info.sTime;
                                info.eTime = temp_info.eTime;
                                temp_info.recordType = -333;
                            } else if (info.sTime < temp_info.sTime && info.eTime > temp_info.sTime) {
                                // Overlap example: info 100–200 and a later span 150–260 of the
                                // same type. info grows to 100–260 and the later span is marked
                                // -333.
                                info.eTime = temp_info.eTime;
                                temp_info.recordType = -333;
                            } else if (info.sTime > temp_info.sTime && info.sTime > temp_info.eTime) {
                                info.sTime = temp_info.sTime;
                                temp_info.recordType = -333;
                            }

                        }
                    }
                }
                LogUtil.logDebug("", "CCC add = " + info.sTime + "   " + info.eTime);
                // Every span that was not absorbed is appended in start-time order, with any
                // extensions applied. tempList belongs to the caller, so results are added to
                // whatever it already held.
                tempList.add(info);
            }

        } catch (JSONException e) {
            // Both checked exceptions are rethrown as RuntimeException. It leaves the caller's
            // executor task before any callback is posted.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * FosNVRJNI.OpenAudio takes the stream type first, then the timeout, then the channel. Success
     * gives onSuccess(null), and failure passes the native code.
     */
    @Override
    public void openAudio(final int handlerNO, final int channel, final int streamType, final ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {

                LogUtil.logInfo(tag, " openAudio start. \nhandle=" + handlerNO + " channel= " + channel + "  streamType== " + streamType);

                int result = FosNVRJNI.OpenAudio(handlerNO, streamType, 30 * 1000, channel);
                LogUtil.logInfo(tag, " openAudio end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Command 22029 with {"standardization": 1} through sendNvrCommand.
     */
    public void getStandardInfo(final int handlerNO, final ResultCallback callback) {
        JSONObject paramer = new JSONObject();
        try {
            paramer.put("standardization", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNvrCommand(handlerNO, 22029, paramer.toString(), callback);
    }

    /**
     * Command 26031 with an empty string, not "{}", as parameters. getIpcList, getChannelState and
     * getDiskState also send an empty string.
     */
    @Override
    public void getDeviceConfig(int handlerNO, ResultCallback callback) {
        sendNvrCommand(handlerNO, 26031, "", callback);
    }

    /**
     * Reads the channel's night vision mode and posts the response string. The native code is
     * passed on failure. No login comes first.
     */
    public void getNightVisionMode(final NVR nvr, final int channel, final ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " getNightVisionMode start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.getNightVisionMode(nvr.getSDKHandler(), channel, response);

                LogUtil.logInfo(tag, " getNightVisionMode end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Pages one channel's recordings of the given type through GetPlaybackRecordListTask on
     * cachedExecutor. Unlike getPlaybackRecordList, it does not shift the window by the device
     * time zone, does not drop short clips and builds no alarm spans.
     */
    @Override
    public void getPlaybackByType(NVR nvr, int channel, long startTime, long endTime, int recordType, ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(new GetPlaybackRecordListTask(this, nvr, channel, startTime, endTime, recordType, callback));

    }

    /**
     * The native call fills the NVR's own nvr.getScheduleInfraledConfig() object, so callers read
     * the schedule from the NVR after onSuccess. setNightVisionSchedule sends that same object
     * back. No login comes first.
     */
    public void getNightVisionSchedule(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {


                LogUtil.logInfo(tag, " getNightVisionSchedule start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.getNightVisionSchedule(nvr.getSDKHandler(), channel, nvr.getScheduleInfraledConfig());

                LogUtil.logInfo(tag, " getNightVisionSchedule end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * A null device returns with no callback. Otherwise OpenVideoSyncListener2 logs the device in
     * on cachedExecutor and reports onSuccess(device) or onError(device, code).
     */
    @Override
    public void connectDevice(final Device device, final ResultCallback callback) {

        if (device == null) return;
        AppGlobals.cachedExecutor.submit(new OpenVideoSyncListener2(this, device, callback));

    }


    /**
     * Runs getNvrDiskRecord on cachedExecutor. Its parameters are in the order channel, then NVR.
     */
    public void queryNvrDiskRecord(final NVR nvr, final int channel, final ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(() -> {
            getNvrDiskRecord(channel, nvr, callback);
        });
    }

    /**
     * FosNVRJNI.CloseTalk takes the channel before the timeout, while CloseAudio takes the timeout
     * first. Success gives onSuccess(null), and failure passes the native code.
     */
    @Override
    public void closeTalk(final int handler, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " CloseTalk start. \nhandle=" + handler + " channel= " + channel);

                int result = FosNVRJNI.CloseTalk(handler, channel, 30 * 1000);
                LogUtil.logInfo(tag, " CloseTalk end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Command 32043 with the channel. When ret is "0", Gson maps the whole reply onto
     * NVRPedestrianDetectConfig and it is posted. Every other outcome, including a null reply and
     * any exception during parsing, falls through to the single onFailure(null, -1) at the end.
     */
    public void getPedestrianDetectConfig(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "getPedestrianDetectConfig start.");
                Map<String, Object> params = new HashMap<>();
                params.put("channel", channel);

                JSONObject jsonObject = CommandSender.send(nvr.getSDKHandler(), 32043, new JSONObject(params).toString());
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "getPedestrianDetectConfig result=" + jsonObject.toString());
                    try {
                        if (!jsonObject.isNull("ret")) {
                            String ret = jsonObject.getString("ret");
                            if (ret.equals("0")) {
                                final NVRPedestrianDetectConfig nvrPedestrianDetectConfig = new Gson().fromJson(jsonObject.toString(), NVRPedestrianDetectConfig.class);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(nvrPedestrianDetectConfig);
                                    }
                                });
                                // This return keeps the failure post below from also running after
                                // a success.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(null, -1);
                    }
                });
            }
        });

    }

    /**
     * Sends the PIR config held in nvripcInfo's detect config, so callers change that object
     * before calling. Success posts the same config object, and failure passes the native code. No
     * login comes first.
     */
    @Override
    public void setMotionPirDetectConfig(final int handler, final int channel, final NVRIPCInfo nvripcInfo, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {

                LogUtil.logDebug(tag, "setMotionPIRDetectConfig start.");
                MotionPIRDetectConfig motionPIRDetectConfig = nvripcInfo.getDetectConfig().getMotionPIRDetectConfig();
                int result = FosNVRJNI.SetMotionPIRDetectConfig(handler, channel, motionPIRDetectConfig);
                LogUtil.logDebug(tag, "setMotionPIRDetectConfig end. result=" + result);
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(motionPIRDetectConfig);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onFailure(null, result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Like getNightVisionSchedule, fills the nvr.getScheduleInfraledConfig() object in place,
     * through a different native call.
     */
    public void getScheduleWhiteLightConfigs(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {


                LogUtil.logInfo(tag, " getScheduleWhiteLightConfigs start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.getScheduleWhiteLightConfigs(nvr.getSDKHandler(), channel, nvr.getScheduleInfraledConfig());

                LogUtil.logInfo(tag, " getScheduleWhiteLightConfigs end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * FosNVRJNI.CloseAudio takes the timeout before the channel. Success gives onSuccess(null),
     * and failure passes the native code.
     */
    @Override
    public void closeAudio(final int handlerNO, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " closeAudio start. \nhandle=" + handlerNO + " channel= " + channel);

                int result = FosNVRJNI.CloseAudio(handlerNO, 30 * 1000, channel);
                LogUtil.logInfo(tag, " closeAudio end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the device clock into a DevSystemTime and posts it with onResult. On failure it posts
     * onComplete(), and with a null callback it posts nothing.
     */
    public void getSystemTime(final int handler, final CommandCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "getSystemTime start.");
                final DevSystemTime systemTime = new DevSystemTime();
                int result = EllaRaJNI.GetSystemTime(handler, 30 * 1000, systemTime);
                LogUtil.logDebug(tag, "getSystemTime end.result=" + result);
                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(systemTime);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Per-channel push setup. It uses the same user-tag check and host choice as
     * SetPushConfigTask, but it sends the channel, sets the rich-media fields to 1, and reports
     * onSuccess(0) when ret is "0". No login comes before the command.
     */
    @Override
    public void setFosPushConfig(final int handler, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                if (!TextUtils.isEmpty(Account.getInstance().getUserTag())) {
                    Object[] securityUrl;
                    Object[] apiUrl;
                    if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
                        securityUrl = CommonUtils.parseHostAndPort("https://security-api.camcloud.example", false);
                        apiUrl = CommonUtils.parseHostAndPort("https://api.camcloud.example", false);
                    } else {
                        securityUrl = CommonUtils.parseHostAndPort("https://api.camcloud-cn.example", false);
                        apiUrl = CommonUtils.parseHostAndPort("https://api.camcloud-cn.example", false);
                    }

                    Map<String, Object> map = new HashMap<>();
                    map.put("isEnable", 1);
                    map.put("channel", channel);
                    map.put("pushServer", 255);
                    map.put("fosTag", Account.getInstance().getUserTag());
                    map.put("richMediaEnable", 1);
                    map.put("richMediaType", 1);
                    map.put("server", apiUrl[0]);
                    map.put("port", apiUrl[1]);
                    if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
                        map.put("securityServer", securityUrl[0]);
                        map.put("securityPort", securityUrl[1]);
                    }
                    map.put("supportRichMedia", 1);

                    LogUtil.logDebug(tag, "setFosPushConfig start.");

                    String paramer = new JSONObject(map).toString();

                    final JSONObject jsonObject = CommandSender.send(handler, 34019, paramer);
                    if (jsonObject != null) {
                        LogUtil.logDebug(tag, "setFosPushConfig result=" + jsonObject.toString());
                        if (!jsonObject.isNull("ret")) {
                            try {
                                isSuccess = jsonObject.getString("ret").equals("0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(0);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the channel's white light mode and posts the response string. The native code is
     * passed on failure.
     */
    public void getWhiteLightMode(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " getWhiteLightMode start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.getWhiteLightMode(nvr.getSDKHandler(), channel, response);

                LogUtil.logInfo(tag, " getWhiteLightMode end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Command 32107 with enable and channel. ret "0" gives onSuccess(null), and anything else
     * onFailure(null, -1).
     */
    @Override
    public void setSmartTrackingConfig(final int handler, final int channel, final int enable, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("enable", enable);
                map.put("channel", channel);
                String paramer = new JSONObject(map).toString();
                boolean isSuccess = false;

                final JSONObject jsonObject = CommandSender.send(handler, 32107, paramer);
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "setSmartTrackingConfig result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            isSuccess = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Command 36029 with an empty parameter string through sendNvrCommand.
     */
    public void getChannelState(int handlerNO, ResultCallback callback) {
        sendNvrCommand(handlerNO, 36029, "", callback);

    }

    /**
     * Runs CancelDownloadTask2, which only calls getDeviceInfo, so the device info query runs as a
     * second task on cachedExecutor.
     */
    @Override
    public void loadNvrInfo(NVR nvr, ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new CancelDownloadTask2(this,nvr,callback));
    }

    /**
     * Runs resetDiskPlaybackVideo on singleExecutor, the executor the other disk playback tasks
     * share.
     */
    @Override
    public void resetDiskPlaybackAsync(NVR nvr, int channel, ResultCallback callback) {
        AppGlobals.singleExecutor.submit(() -> {
            resetDiskPlaybackVideo(nvr, channel, callback);
        });
    }

    /**
     * Searches the local network with Discovery2 into a 50-slot array. A count of 0 or more counts
     * as success and carries the whole array and the count, so readers use nodeCount rather than
     * the array length. A negative count is passed as the failure code. GetDiscoveryState is only
     * logged.
     */
    @Override
    public void discoverNvr(ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int state = EllaRaJNI.GetDiscoveryState();

                LogUtil.logInfo(tag, "EllaRaJNI.GetDiscoveryState=" + state);
                int discoverSize = 50;
                DiscoveryNode[] list = new DiscoveryNode[discoverSize];
                final int count = EllaRaJNI.Discovery2(list, discoverSize);
                LogUtil.logInfo(tag, "EllaRaJNI.DiscoveryNVR2:，搜索到的局域网设备数为：" + count);

                final DiscoveryNodeList discoveryNodeList = new DiscoveryNodeList();
                discoveryNodeList.nodeList = list;
                discoveryNodeList.nodeCount = count;

                if (callback != null) {
                    if (count >= 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(discoveryNodeList);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, count);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Command 26023 with the channel through sendNvrCommand.
     */
    @Override
    public void getChannelInfo(int handler, int channel, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        String paramer = new JSONObject(map).toString();
        sendNvrCommand(handler, 26023, paramer, callback);
    }

    /**
     * Sets the device clock from the phone. It first reads the device time to keep its date and
     * time formats, NTP server, DST fields and time source. It then takes the date and time from
     * TimeUtils.nowDateTime(), sets syncIPCTime to 1 and sets region to the phone's zone ID.
     * Outside DST it writes isDst 0 and the negated raw offset in seconds; during DST,
     * CommonUtils.fillSystemTime handles the record. onResult receives the record that was sent,
     * and a failed read or write gives onComplete().
     */
    @Override
    public void setSystemTime(final int handler, final CommandCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "getSystemTime start.");
                final DevSystemTime systemTime = new DevSystemTime();
                int result = EllaRaJNI.GetSystemTime(handler, 30 * 1000, systemTime);
                LogUtil.logDebug(tag, "getSystemTime end.result=" + result);
                if (result == 0) {
                    final DevSystemTime systemTime2 = new DevSystemTime();
                    systemTime2.dateFormat = systemTime.dateFormat;
                    systemTime2.timeFormat = systemTime.timeFormat;
                    systemTime2.ntpServer = systemTime.ntpServer;
                    // The string is split on '-' and fields 0 to 5 are read as year, month, day,
                    // hour, minute and second, so nowDateTime must return all six parts joined by
                    // '-'.
                    String[] dateInfo = TimeUtils.nowDateTime().split("-");
                    systemTime2.year = Integer.parseInt(dateInfo[0]);
                    systemTime2.mon = Integer.parseInt(dateInfo[1]);
                    systemTime2.day = Integer.parseInt(dateInfo[2]);
                    systemTime2.hour = Integer.parseInt(dateInfo[3]);
                    systemTime2.minute = Integer.parseInt(dateInfo[4]);
                    systemTime2.sec = Integer.parseInt(dateInfo[5]);
                    systemTime2.syncIPCTime = 1;

                    systemTime2.dstTime = systemTime.dstTime;
                    systemTime2.dst = systemTime.dst;
                    systemTime2.isDst = systemTime.isDst;
                    systemTime2.timeSource = systemTime.timeSource;

                    TimeZone tz = TimeZone.getDefault();
                    systemTime2.region = tz.getID();

                    final Date date = new Date(System.currentTimeMillis());
                    boolean daylight = tz.inDaylightTime(date);
                    // Example: a zone eight hours ahead of UTC has a raw offset of 28,800,000 ms,
                    // so offset is 28,800 and timeZone is written as -28,800.
                    // getPlaybackRecordList adds a value with this same sign to its start time.
                    int offset = (tz.getRawOffset() / 1000);

                    if (daylight) {
                        CommonUtils.fillSystemTime(systemTime2);
                    } else {

                        systemTime2.isDst = 0;
                        systemTime2.timeZone = -offset;
                    }
                    LogUtil.logDebug(tag, "SetSystemTime start." + "systemTime=" + systemTime2.year + "_" + systemTime2.mon + "_" + systemTime2.day
                        + "_" + systemTime2.hour + "_" + systemTime2.minute + "_" + systemTime2.sec + "timeSource" + systemTime2.timeSource);
                    result = EllaRaJNI.SetSystemTime(handler, 30 * 1000, systemTime2);
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onResult(systemTime2);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onComplete();
                            }
                        });
                    }


                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onComplete();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs a blocking Discovery2 on the calling thread and returns the first node of type 2 or
     * 1001 whose UID, MAC or IP equals the lowercased argument. A matching node is returned only
     * if its ip is neither of two excluded values. The result is null when nothing matches, when
     * the count is above 50, or when it is 0 or negative.
     */
    @Override
    public DiscoveryNode findDiscoveryNode(String deviceUID) {
        // A null deviceUID throws NullPointerException here.
        deviceUID = deviceUID.toLowerCase(Locale.US);

        DiscoveryNode[] nodeList = new DiscoveryNode[50];
        int count = EllaRaJNI.Discovery2(nodeList, 50);
        LogUtil.logDebug(tag, "EllaRaJNI.Discovery2:搜索到的nvr数为：" + count);
        // A count above the 50 slots gives null without scanning any node.
        if (count > 50) {
            return null;
        }
        String deviceUIDS = deviceUID;
        //24位UID
        if (deviceUID.length() == 24) {
            // 24-character UIDs are compared by their first 20 characters on both sides. For
            // example, "abcdefghijklmnopqrst1234" matches "abcdefghijklmnopqrst9999".
            deviceUIDS = deviceUID.substring(0, 20);
        }
        DiscoveryNode temp;

        for (int i = 0; i < count; i++) {
            temp = nodeList[i];
            LogUtil.logDebug(tag, "discoveryDeviceInWLAN temp.uid=" + temp.uid + " temp.type=" + temp.type);
            // Nodes of any other type are skipped, whatever their IDs.
            if (temp.type == 2 || temp.type == 1001) {
                String tempUid = temp.uid.toLowerCase(Locale.US);
                // The node's uid and mac are lowercased as well, so matching ignores case. A node
                // with a null uid or mac throws NullPointerException here.
                String tempMac = temp.mac.toLowerCase(Locale.US);

                LogUtil.logDebug(tag, "deviceUID=" + tempUid + " temp.uid=" + temp.uid + " temp.type=" + temp.type);
                String tempUids = tempUid;
                if (tempUid.length() == 24) {
                    tempUids = tempUid.substring(0, 20);
                }

                // Matching tries UID first, then MAC, then IP. A UID match whose ip is excluded
                // does not go on to the MAC or IP tests for that node.
                if (tempUid.equals(deviceUID) || tempUids.equals(deviceUIDS)) {
                    if (!temp.ip.equals("0.0.0.0") && !temp.ip.equals("192.168.233.233")) {
                        return temp;
                    }
                }
                //MAC
                else if (tempMac.equals(deviceUID)) {
                    if ((!temp.ip.equals("0.0.0.0")) && !temp.ip.equals("192.168.233.233")) {
                        return temp;
                    }
                }
                //IP
                else if (temp.ip.equals(deviceUID)) {
                    if ((!temp.ip.equals("0.0.0.0")) && !temp.ip.equals("192.168.233.233")) {
                        return temp;
                    }
                } else {
                    continue;
                }
            }
        }
        return null;
    }


    /**
     * Command 26179 with standardization 1, plus "token" only when bindKey is non-empty and "area"
     * only when area is non-null: 1 for EFosCloudZone.COM and 0 for any other zone. ret "0" gives
     * onResult(null), and anything else onComplete().
     */
    @Override
    public void setDeviceBindInfo(final int handler, final String bindKey, final EFosCloudZone area, final CommandCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("standardization", 1);
                if (!TextUtils.isEmpty(bindKey)) {
                    map.put("token", bindKey);
                }
                if (area != null) {
                    map.put("area", area == EFosCloudZone.COM ? 1 : 0);
                }
                String paramer = new JSONObject(map).toString();
                LogUtil.logDebug(tag, "setDeviceBindInfo start.");
                boolean isSuccess = false;
                final JSONObject jsonObject = CommandSender.send(handler, 26179, paramer);
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "setDeviceBindInfo result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            isSuccess = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete();
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * After login, passes the NVR object itself to the native call, which returns only a code, so
     * results are read from the NVR afterwards. A failed login gives onFailure(null, loginResult).
     */
    @Override
    public void getNvrChannelProductAllInfo(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int loginResult = nvr.login();
                if (loginResult == 0) {

                    LogUtil.logInfo(tag, " getNVRChannelProductAllInfo start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                    final int result = FosNVRJNI.getNVRChannelProductAllInfo(nvr, channel);
                    LogUtil.logInfo(tag, " getNVRChannelProductAllInfo end. result = " + result);

                    if (callback != null) {
                        if (result == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(null, result);
                                }
                            });
                        }
                    }

                } else {
                    LogUtil.logError(tag, "getNVRChannelProductAllInfo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(null, loginResult);

                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the stream-start parameters from the device ID, stream key and access token in the
     * arguments, with fixed values for the other fields. The portal is chosen by the same
     * ApiUrls.baseUrl comparison as the push setup, with ApiUrls.httpsPort appended.
     * szPublishToken and szGuid are the constant "1", while streamPublishToken goes into
     * szAccessToken. Sent as command 34027.
     */
    @Override
    public void startCloudStream(int handler, String systemmuid, int channel, String streamPublishToken, String streamKey, ResultCallback callback) {
        JSONObject paramer = new JSONObject();
        try {
            paramer.put("channel", channel);
            paramer.put("isEnable", 1);
            paramer.put("iProperty", 5);
            paramer.put("isEnableAudio", 1);
            paramer.put("szStreamId", streamKey);
            paramer.put("isMainStream", 1);
            paramer.put("szPublishToken", "1");
            paramer.put("szGuid", "1");
            paramer.put("szDevId", systemmuid);
            paramer.put("szAccessToken", streamPublishToken);
            if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
                paramer.put("szPortal", "https://api.camcloud.example:" + ApiUrls.httpsPort);
            } else {
                paramer.put("szPortal", "https://api.camcloud-cn.example:" + ApiUrls.httpsPort);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNvrCommand(handler, 34027, paramer.toString(), callback);
    }

    /**
     * Writes the motion config the NVR currently holds through SetMotionConfigTask on
     * cachedExecutor.
     */
    @Override
    public void setNVRMotionDetectConfig(NVR nvr, int channel, ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new SetMotionConfigTask(nvr,channel,callback));

    }

    /**
     * Passes the caller's JSON string to the native setter and posts the response string with
     * onResult. On failure it posts onComplete().
     */
    @Override
    public void setAlarmRecordTimeConfig(final int handler, final int channel, final String json, final CommandCallback callback) {

        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "setAlarmRecordTimeConfig start.");
                final Response response = new Response();
                int result = FosNVRJNI.SetAlarmTimeConfig(handler, channel, response, json);
                LogUtil.logDebug(tag, "setAlarmRecordTimeConfig end. result=" + result);
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onResult(response.resp);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onComplete();
                        }
                    });
                }
            }
        });
    }


    /**
     * Sets a channel's name with command 22027. The name bytes in the platform charset are
     * Base64-encoded with NO_WRAP, so the value has no line breaks. setDeviceName sends the same
     * command without a channel. A null deviceName throws NullPointerException on the calling
     * thread.
     */
    public void setChannelName(final int handler, final int channel, final String deviceName, final ResultCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel", channel);
            jsonObject.put("devName", Base64.encodeToString(deviceName.getBytes(), Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNvrCommand(handler, 22027, jsonObject.toString(), callback);

    }


    /**
     * After login, calls FosNVRJNI.PausePBVideo, which takes no channel. A non-zero result gives
     * onFailure(null, -1), and a failed login gives onFailure(null, loginResult).
     */
    @Override
    public void pausePlayback(final NVR nvr, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int loginResult = nvr.login();

                if (loginResult == 0) {
                    int result = FosNVRJNI.PausePBVideo(nvr.getSDKHandler(), 30 * 1000);
                    LogUtil.logDebug(tag, "seekSDPlayBackVideo result=" + result);

                    if (callback != null) {
                        if (result == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(null, -1);
                                }
                            });
                        }
                    }
                } else {
                    LogUtil.logError(tag, "seekSDPlayBackVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(null, loginResult);
                        }
                    });
                }
            }
        });

    }

    /**
     * Opens disk playback through the base station found by MAC, with OpenPlaybackArgsType0
     * (argsType 0, streamType 0) over the whole start-to-end window and no offset. It must be
     * called on the main thread. The listener posts onSuccess(null) or onFailure(null, code) to
     * mainHandler.
     */
    @Override
    public void openNvrDiskPlayback(final NVR nvr, final int channel, final long startTime, final long endTime, final ResultCallback callback) throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use closeLiveVideo must in UI Thread");
        }
        try {
            OpenPlaybackArgsType0 type0 = new OpenPlaybackArgsType0();
            type0.argsType = 0;
            type0.sTime = startTime;
            type0.eTime = endTime;
            type0.streamType = 0;
            BaseStationManager.getStation(nvr.getMacAddr())
                    .openNVRDiskPBVideo(nvr.getSDKHandler(), type0, channel, new ISyncIPCSDKAll() {

                        @Override
                        public void onOpenNVRDiskPBVideo(final Integer msg) {
                            super.onOpenNVRDiskPBVideo(msg);
                            if (callback != null) {
                                // msg is unboxed here, so a null Integer throws
                                // NullPointerException.
                                if (msg == 0) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(null);
                                        }
                                    });
                                } else {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailure(null, msg);
                                        }
                                    });
                                }
                            }
                        }
                    });


        } catch (NotInUIException e) {
            // A NotInUIException thrown by the station call is only printed, and the callback gets
            // no report for this request.
            e.printStackTrace();
        }

    }

    /**
     * Renames the device with command 22027, Base64-encoding the name bytes with NO_WRAP.
     * setChannelName adds a channel to the same command.
     */
    public void setDeviceName(final int handler, final String newName, final ResultCallback callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devName", Base64.encodeToString(newName.getBytes(), Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendNvrCommand(handler, 22027, jsonObject.toString(), callback);

    }

    /**
     * After login, seeks an open playback with PlaybackSeekArgs the caller built. Unlike the open
     * and close paths, the channel is passed as given, not through MathUtil.powerOfTwo. A non-zero
     * result gives onFailure(null, -1).
     */
    @Override
    public void seekPlayback(final NVR nvr, final int channel, final PlaybackSeekArgs playbackSeekArgs, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int loginResult = nvr.login();

                if (loginResult == 0) {
                    int result = FosNVRJNI.SeekPBVideo(nvr.getSDKHandler(), playbackSeekArgs, 30 * 1000, channel);
                    LogUtil.logDebug(tag, "seekSDPlayBackVideo result=" + result);
                    if (callback != null) {
                        if (result == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(null, -1);
                                }
                            });
                        }
                    }
                } else {
                    LogUtil.logError(tag, "seekSDPlayBackVideo loginResult=" + loginResult);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(null, loginResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Command 28047 with an empty parameter string through sendNvrCommand.
     */
    @Override
    public void getDiskState(int handlerNO, ResultCallback callback) {
        sendNvrCommand(handlerNO, 28047, "", callback);
    }

    /**
     * The native call takes the value before the type, the reverse of this method's parameter
     * order, and id is passed through unchanged. Success posts the response string, and failure
     * passes the native code.
     */
    public void setFillLightConfig(final int handler, final int fillLightType, final int fillLightValue, final int id, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "setFillLightConfig start.");
                final Response response = new Response();
                int result = FosNVRJNI.SetFillLightConfig(handler, fillLightValue, fillLightType, id, response);
                LogUtil.logDebug(tag, "setFillLightConfig end. result=" + result);
                if (result == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(response.resp);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onFailure(null, result);
                        }
                    });
                }
            }
        });
    }


    /**
     * Command 26035 with "bitCh" set to the channel as passed, the URL and type 1.
     */
    @Override
    public void setPushUrl(NVR nvr, int channel, String pushUrl, ResultCallback callback) {
        JSONObject paramer = new JSONObject();
        try {
            paramer.put("bitCh", channel);
            paramer.put("url", pushUrl);
            paramer.put("type", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNvrCommand(nvr.getSDKHandler(), 26035, paramer.toString(), callback);

    }

    /**
     * Command 28045 with diskRewrite, previewTime and smartMode as given.
     */
    @Override
    public void setDiskRecordConfig(final int handlerNO, final int diskRewrite, final int previewTime, int smartMode, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("diskRewrite", diskRewrite);
        map.put("previewTime", previewTime);
        map.put("smartMode", smartMode);

        sendNvrCommand(handlerNO, 28045, new JSONObject(map).toString(), callback);

    }

    public void ignoreCommand(int handler, int mode, int unit, ResultCallback callback) {

    }

    /**
     * Builds {"channel":n} by joining strings instead of using JSONObject, then sends command
     * 24037.
     */
    @Override
    public void getFlipConfig(NVR nvr, int channel, ResultCallback callback) {
        String ipcFlipConfigParam = "{\"channel\":" + channel + "}";
        sendNvrCommand(nvr.getSDKHandler(), 24037, ipcFlipConfigParam, callback);
    }

    /**
     * Calls FosNVRJNI.StartRecord with the channel, the path and a fixed last argument of 1, and
     * reports through notifyResult.
     */
    @Override
    public void startRecord(final int handlerNO, final int channel, final String path, final ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {

                LogUtil.logInfo(tag, " StartRecord start. \nhandlerNO=" + handlerNO + "\npath=" + path);
                int result = FosNVRJNI.StartRecord(handlerNO, channel, path, 1);
                LogUtil.logInfo(tag, " StartRecord end. result = " + result);
                notifyResult(result, callback);

            }
        });
    }

    /**
     * Writes the channel's light vision switch mode and posts the response string. The native code
     * is passed on failure.
     */
    public void setLightVisionSwitchModeConfig(final NVR nvr, final int channel, final int mode, final ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " setLightVisionSwitchModeConfig start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.setLightVisionSwitchModeConfig(nvr.getSDKHandler(), channel, mode, response);

                LogUtil.logInfo(tag, " setLightVisionSwitchModeConfig end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }


    /**
     * GetProductAllInfoTask logs in, fills a ProductAllInfo, stores it on the NVR on success and
     * posts it.
     */
    @Override
    public void getNvrProductAllInfo(NVR nvr, ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new GetProductAllInfoTask(this,nvr,callback));
    }

    /**
     * Reads the siren linkage setting and posts the response string with onResult. On failure it
     * posts onComplete().
     */
    @Override
    public void getSirenLinkAgeConfig(final int handler, final int channel, final CommandCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "GetSirenLinkAgeConfig start.");
                final Response response = new Response();
                int result = FosNVRJNI.GetSirenLinkAgeConfig(handler, channel, response);
                LogUtil.logDebug(tag, "GetSirenLinkAgeConfig end.result=" + result);
                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Passes mode and value to the native setter. Success gives onSuccess, and failure passes the
     * native code.
     */
    public void setNightVisionMode(final NVR nvr, final int channel, final int mode, final int value, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " setNightVisionMode start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.setNightVisionMode(nvr.getSDKHandler(), channel, mode, value);

                LogUtil.logInfo(tag, " setNightVisionMode end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * On success the config is put into nvripcInfo's CameraDetectConfig, so
     * setMotionPirDetectConfig later sends it back. A failure leaves nvripcInfo unchanged and
     * passes the native code.
     */
    @Override
    public void getMotionPirDetectConfig(final int handler, final int channel, final NVRIPCInfo nvripcInfo, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {

                LogUtil.logDebug(tag, "getMotionPIRDetectConfig start.");
                final MotionPIRDetectConfig motionPIRDetectConfig = new MotionPIRDetectConfig();
                int result = FosNVRJNI.GetMotionPIRDetectConfig(handler, channel, motionPIRDetectConfig);
                LogUtil.logDebug(tag, "getMotionPIRDetectConfig end. result=" + result);
                if (result == 0) {
                    CameraDetectConfig cameraDetectConfig = nvripcInfo.getDetectConfig();
                    cameraDetectConfig.setMotionPIRDetectConfig(motionPIRDetectConfig);
                    nvripcInfo.setDetectConfig(cameraDetectConfig);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(motionPIRDetectConfig);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onFailure(null, result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on playbackExecutor, like the other disk playback, download and cancelDownloadRecord tasks.
     * seekPlaybackAsync uses cachedExecutor instead.
     */
    @Override
    public void openDiskPlaybackAsync(NVR nvr, int channel, long startTime, long endTime, long searchTime, ResultCallback callback) {
        // openDiskPlaybackVideo does the login and the open on the executor thread, and posts the
        // outcome itself.
        AppGlobals.singleExecutor.submit(() -> {
            openDiskPlaybackVideo(nvr, channel, startTime, endTime, searchTime, callback);
        });
    }

    /**
     * Sends the NVR's schedule object, the one getNightVisionSchedule fills, so callers change it
     * in between. Success gives onSuccess(null).
     */
    public void setNightVisionSchedule(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {


                LogUtil.logInfo(tag, " setNightVisionSchedule start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.setNightVisionSchedule(nvr.getSDKHandler(), channel, nvr.getScheduleInfraledConfig());

                LogUtil.logInfo(tag, " setNightVisionSchedule end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * Command 26061 with isEnable and the channel. ret "0" gives onSuccess(null), and anything
     * else onFailure(null, -1).
     */
    @Override
    public void setLedEnable(final int handler, final int channel, final int enable, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("isEnable", enable);
                map.put("channel", channel);
                String paramer = new JSONObject(map).toString();
                boolean isSuccess = false;

                final JSONObject jsonObject = CommandSender.send(handler, 26061, paramer);
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "setLedEnable result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            isSuccess = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Must be called on the main thread. The base station is looked up by MAC, and onCloseVideo's
     * code goes through notifyResult, so it arrives through mainHandler.
     */
    @Override
    public void closeLiveVideo(int sdkHander, final Device device, final ResultCallback callback) throws NotInUIException {
        LogUtil.logDebug(tag, "FosNVRMethodImpl-------------------->>>>>closeLiveVideo");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use closeLiveVideo must in UI Thread");
        }

        BaseStationManager.getStation(device.getMacAddr()).closeVideo(sdkHander, device, new ISyncIPCSDKAll() {

            @Override
            public void onCloseVideo(Integer msg) {
                super.onCloseVideo(msg);
                // msg is unboxed for notifyResult's int parameter, so a null code throws
                // NullPointerException.
                notifyResult(msg, callback);
            }
        });
    }

    /**
     * Sends the caller's parameter string unchanged as command 28059.
     */
    public void setDeviceCommand(int sdkHandlerNo, String parmas, ResultCallback callback) {

        sendNvrCommand(sdkHandlerNo, 28059, parmas, callback);
    }

    /**
     * Counterpart of openNvrDiskPlayback. It must be called on the main thread, and the station's
     * close result is posted as onSuccess(null) or onFailure(null, code).
     */
    @Override
    public void closeDiskPlayback(final NVR nvr, final int channel, final ResultCallback callback) throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use closeLiveVideo must in UI Thread");
        }
        try {
            BaseStationManager.getStation(nvr.getMacAddr())
                    .closeNVRDiskPBVideo(nvr.getSDKHandler(), channel, new ISyncIPCSDKAll() {

                        @Override
                        public void onCloseNVRDiskPBVideo(final Integer msg) {
                            super.onCloseNVRDiskPBVideo(msg);
                            if (callback != null) {
                                if (msg == 0) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(null);
                                        }
                                    });
                                } else {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailure(null, msg);
                                        }
                                    });
                                }
                            }
                        }


                    });


        } catch (NotInUIException e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs on singleExecutor, which it shares with cancelDownloadRecord. The task closes disk
     * playback on the channel, then starts the download to taskPath.
     */
    @Override
    public void downloadRecord(final NVR nvr, final int channel, final DownloadRecord record, final String taskPath, final ResultCallback callback) {

        AppGlobals.singleExecutor.execute(new CloseAndDownloadPlaybackTask(this,nvr,channel,record,taskPath,callback));
    }


    /**
     * ptz cmd
     */
    public void ptzCommand(final int handlerNo, final int cmd, final int channel) {
        // The PTZ result is only logged, and there is no callback.
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {

                LogUtil.logInfo(tag, "setPTZCmd start. cmd=" + cmd);

                int result = FosNVRJNI.PtzCmd(handlerNo, cmd, channel);
                LogUtil.logInfo(tag, "setPTZCmd end. result=" + result);

            }
        });
    }

    /**
     * Changes the login user and password with command 22023. The parameters are built on the
     * calling thread from the NVR's current user and password, so those must still be the old
     * values at call time. On success the stored credentials are replaced, the session is
     * released, and a new login is made with the new values, all before the callback is posted.
     */
    @Override
    public void changePassword(final NVR nvr, final String userName, final String newPwd, final ResultCallback callback) {
        JSONObject paramer = new JSONObject();
        try {
            paramer.put("usr", nvr.getUserName());
            paramer.put("newUsr", userName);
            paramer.put("pwd", nvr.getPassword());
            paramer.put("newPwd", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final SdkResult result = SdkRequest.send(nvr.getSDKHandler(), 22023, paramer.toString());
                // The credential update and reconnect run whenever the device accepts the change,
                // with or without a callback.
                if (result.code == 0) {
                    nvr.setUserName(userName);
                    nvr.setPassword(newPwd);
                    nvr.release();
                    nvr.login();
                }
                if (callback != null) {
                    if (result.code == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result.json);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(result.json, result.code);
                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * zoom ptz
     */
    public void ptzZoom(final int handlerNo, final int cmd) {
        // No callback and no channel. Unlike ptzCommand, this goes through EllaRaJNI.
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {

                LogUtil.logInfo(tag, "setPTZZoom start. cmd=" + cmd);
                int result = EllaRaJNI.PTZZoom(handlerNo, cmd);
                LogUtil.logInfo(tag, "setPTZZoom end. result=" + result);

            }
        });
    }

    /**
     * No login comes first. Like getNvrChannelProductAllInfo, it passes the NVR object to the
     * native call and reports only the code.
     */
    @Override
    public void getNvrProductInfo(final NVR nvr, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {


                LogUtil.logInfo(tag, " getNVRProductAllInfoNEW start. \nhandle=" + nvr.getSDKHandler());
                final int result = FosNVRJNI.getNVRProductAllInfoNEW(nvr);

                LogUtil.logInfo(tag, " getNVRProductAllInfoNEW end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }


    /**
     * A null config returns at once with no callback. The channel is written into the caller's
     * config object before Gson turns it into command 32041's parameters, so the caller's object
     * is changed. ret "0" posts onSuccess with the string "0"; anything else, including an
     * exception, posts onFailure(null, -1).
     */
    public void setPedestrianDetectConfig(final NVR nvr, final NVRPedestrianDetectConfig nvrPedestrianDetectConfig, final int channel, final ResultCallback callback) {
        if (nvrPedestrianDetectConfig == null) return;
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    nvrPedestrianDetectConfig.channel = channel;
                    String paramer = new Gson().toJson(nvrPedestrianDetectConfig);


                    JSONObject jsonObject = CommandSender.send(nvr.getSDKHandler(), 32041, paramer);
                    if (jsonObject != null && !jsonObject.isNull("ret")) {
                        String ret = jsonObject.getString("ret");
                        if (ret.equals("0")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(ret);
                                }
                            });
                            return;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(null, -1);
                    }
                });

            }
        });

    }

    /**
     * Reads without a channel through GetMotionConfigTask and stores the result on the NVR.
     */
    @Override
    public void getNVRMotionDetectConfig(NVR nvr, ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new GetMotionConfigTask(nvr,callback));
    }

    /**
     * Command 26027 with an empty object. ret "0" gives onResult(null), and anything else
     * onComplete().
     */
    public void factoryReset(final int handler, final CommandCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                String paramer = new JSONObject(map).toString();
                boolean isSuccess = false;

                LogUtil.logDebug(tag, "setResetDevice start.");
                final JSONObject jsonObject = CommandSender.send(handler, 26027, paramer);
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "setResetDevice result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            isSuccess = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    if (isSuccess) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same command 24035 as setFlip, carrying "mirror" instead of "flip".
     */
    @Override
    public void setMirror(NVR nvr, int channel, int mode, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("mirror", mode);

        sendNvrCommand(nvr.getSDKHandler(), 24035, new JSONObject(params).toString(), callback);
    }

    /**
     * Sends the nvr.getScheduleInfraledConfig() object through the white light schedule setter.
     * Success posts the response string.
     */
    public void setScheduleWhiteLightConfigs(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {


                LogUtil.logInfo(tag, " setScheduleWhiteLightConfigs start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.setScheduleWhiteLightConfig(nvr.getSDKHandler(), channel, nvr.getScheduleInfraledConfig());

                LogUtil.logInfo(tag, " setScheduleWhiteLightConfigs end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * A null target is ignored. A base station is always logged out, while an NVR is logged out
     * only when isFosNVR() is true. The log line with the caller chain is written on the calling
     * thread before the task is queued.
     */
    @Override
    public void logoutNvr(final Device target) {
        if (target == null) return;
        LogUtil.logDebug(tag, "bugcheck 0 logoutNVR " + target.getDeviceName()
            + ",handlerNO=" + target.getSDKHandler() + ",thread="
            + Thread.currentThread().getName() + ",caller=" + callerTrace());
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (target instanceof BaseStation) {
                    ((BaseStation) target).logout();
                } else if (target instanceof NVR) {
                    LogUtil.logError(tag, "logout NVR: ");
                    if (((NVR) target).isFosNVR()) {
                        ((NVR) target).logout();
                    }
                }
            }
        });
    }

    /**
     * Fills the NVR's stored MotionDetectConfig in place for the channel and posts
     * onSuccess(null). setMotionDetectConfigNew sends that object back.
     */
    public void getMotionDetectConfigNew(final NVR nvr, final int channel, final ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {


                LogUtil.logInfo(tag, " GetMotionDetectConfigNew start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                int result = FosNVRJNI.GetMotionDetectConfigNew(nvr.getSDKHandler(), channel, nvr.getMotionDetectConfig());

                LogUtil.logInfo(tag, " GetMotionDetectConfigNew end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }


    /**
     * Passes the mode to the native setter. Success gives onSuccess, and failure passes the native
     * code.
     */
    public void setWhiteLightMode(final NVR nvr, final int channel, final int mode, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {


                LogUtil.logInfo(tag, " setWhiteLightMode start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.setWhiteLightMode(nvr.getSDKHandler(), channel, mode);

                LogUtil.logInfo(tag, " setWhiteLightMode end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * Runs closeDiskPlaybackVideo, which closes and then reopens playback, on singleExecutor.
     */
    @Override
    public void closeDiskPlaybackAsync(NVR nvr, int channel, long startTime, long endTime, long offsetTime, ResultCallback callback) {
        AppGlobals.singleExecutor.submit(() -> {
            closeDiskPlaybackVideo(nvr, channel, startTime, endTime, offsetTime, callback);
        });
    }

    /**
     * Reads the siren key call setting and posts the response string. The native code is passed on
     * failure.
     */
    public void getSirenKeyCallConfig(final int handler, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "GetSirenKeyCallConfig start.");
                final Response response = new Response();
                int result = FosNVRJNI.GetSirenKeyCallConfig(handler, channel, response);
                LogUtil.logDebug(tag, "GetSirenKeyCallConfig end.result=" + result);
                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Command 36031 with enable and the channel through sendNvrCommand.
     */
    public void setChannelEnable(int sdkHandleNo, int status, int channel, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("enable", status);
        map.put("channel", channel);
        String paramer = new JSONObject(map).toString();

        sendNvrCommand(sdkHandleNo, 36031, paramer, callback);

    }

    /**
     * Writes the light vision switch mode through the SetIVY native call and posts the response
     * string. The native code is passed on failure.
     */
    @Override
    public void setIvyLightVisionSwitchMode(final NVR nvr, final int channel, final int mode, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " SetIVYLightVisionSwitchModeConfig start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.SetIVYLightVisionSwitchModeConfig(nvr.getSDKHandler(), channel, mode, response);

                LogUtil.logInfo(tag, " SetIVYLightVisionSwitchModeConfig end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }


    /**
     * Adds or re-adds an IPC to the NVR from the caller's JSON. It reads the "mac" field, fetches
     * the current IPC list with command 36023, sends command 36021 for every listed channel whose
     * macAddr equals that MAC, then sends the caller's JSON unchanged as command 36019. Only the
     * last command decides the callback; the earlier results are not checked, and the add still
     * runs if the list fetch fails. A JSON without "mac", or any other JSONException, is rethrown
     * as RuntimeException with no callback.
     */
    public void syncIpcList(final int handler, final JSONObject json, final ResultCallback callback) {

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    String macAddr = json.getString("mac");

                    // remove any channel already bound to this MAC before adding it again
                    final SdkResult result = SdkRequest.send(handler, 36023, "");
                    if (result.code == 0) {
                        JSONObject jsonObject = result.json;
                        if (jsonObject != null && !jsonObject.isNull("IpcListInfo")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("IpcListInfo");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject tempJson = jsonArray.getJSONObject(i);
                                // Entries without a channel keep -1 and are skipped even when
                                // their MAC matches. Entries without macAddr are compared as an
                                // empty string.
                                int channel = -1;
                                if (!tempJson.isNull("channel")) {
                                    channel = tempJson.getInt("channel");
                                }
                                String tempMacAddr = "";
                                if (!tempJson.isNull("macAddr")) {
                                    tempMacAddr = tempJson.getString("macAddr");
                                }
                                if (macAddr.equals(tempMacAddr)) {
                                    if (channel != -1) {
                                        JSONObject playJson = new JSONObject();
                                        playJson.put("channel", channel);
                                        SdkRequest.send(handler, 36021, playJson.toString());
                                    }


                                }

                            }
                        }

                    }

                    // Sent after the removals above have finished, so the re-add comes last in the
                    // sequence.
                    final SdkResult result2 = SdkRequest.send(handler, 36019, json.toString());
                    if (callback != null) {
                        if (result2.code == 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(result2.json);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(result2.json, result2.code);
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        });

    }



    /**
     * Command 26033 with diskId, plus "type": 0 only when isFosNVR() is true.
     */
    @Override
    public void formatDisk(NVR nvr, int diskId, ResultCallback callback) {

        Map<String, Object> map = new HashMap<>();
        map.put("diskId", diskId);
        if (nvr.isFosNVR()) {
            map.put("type", 0);
        }
        sendNvrCommand(nvr.getSDKHandler(), 26033, new JSONObject(map).toString(), callback);
    }

    /**
     * Adds cgiType, channel and standardization 1 into the caller's HashMap, so the map is changed
     * and keeps these keys if reused. It then sends command 26189 and posts the whole reply when
     * ret is "0", and onFailure(null, -1) otherwise.
     */
    public void sendZendevoCgi(final int handler, final int cgiType, final int channel, final HashMap params, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "NVRZendevoCGI start.");
                params.put("cgiType", cgiType);
                params.put("channel", channel);
                params.put("standardization", 1);
                final JSONObject jsonObject = CommandSender.send(handler, 26189, new JSONObject(params).toString());
                if (jsonObject != null) {
                    LogUtil.logDebug(tag, "NVRZendevoCGI result=" + jsonObject.toString());
                    try {
                        if (!jsonObject.isNull("ret")) {
                            String ret = jsonObject.getString("ret");
                            if (ret.equals("0")) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(jsonObject);
                                    }
                                });
                                return;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(null, -1);
                    }
                });
            }
        });
    }

    /**
     * Reads the light vision switch mode through the GetIVY native call and posts the response
     * string. The native code is passed on failure.
     */
    @Override
    public void getIvyLightVisionSwitchModeConfig(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " getIVYLightVisionSwitchModeConfig start. \nhandle=" + nvr.getSDKHandler() + " channel= " + channel);
                final Response response = new Response();
                int result = FosNVRJNI.GetIVYLightVisionSwitchModeConfig(nvr.getSDKHandler(), channel, response);

                LogUtil.logInfo(tag, " getIVYLightVisionSwitchModeConfig end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * The channel is not a parameter; it comes from nvr.getMotionDetectConfig().channel, so the
     * stored config must belong to the intended channel. A null stored config throws
     * NullPointerException in the log line before the native call.
     */
    public void setMotionDetectConfigNew(final NVR nvr, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {

                LogUtil.logInfo(tag, " SetMotionDetectConfigNew start. \nhandle=" + nvr.getSDKHandler() + " channel= " + nvr.getMotionDetectConfig().channel);
                int result = FosNVRJNI.SetMotionDetectConfigNew(nvr.getSDKHandler(), nvr.getMotionDetectConfig());

                LogUtil.logInfo(tag, " SetMotionDetectConfigNew end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }


            }
        });
    }

    /**
     * Writes the siren linkage value. Success posts the response string with onResult, and failure
     * posts onComplete().
     */
    @Override
    public void setSirenLinkAgeConfig(final int handler, final int channel, final int value, final CommandCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "SetSirenLinkAgeConfig start.");
                final Response response = new Response();
                int result = FosNVRJNI.SetSirenLinkAgeConfig(handler, channel, response, value);
                LogUtil.logDebug(tag, "SetSirenLinkAgeConfig end.result=" + result);
                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Writes the siren key call type. Success posts the response string, and failure passes the
     * native code.
     */
    public void setSirenKeyCallConfig(final int handler, final int channel, final int type, final ResultCallback callback) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(tag, "SetSirenKeyCallConfig start.");
                final Response response = new Response();
                int result = FosNVRJNI.SetSirenKeyCallConfig(handler, channel, response, type);
                LogUtil.logDebug(tag, "SetSirenKeyCallConfig end.result=" + result);
                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response.resp);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Parses the reply the same way getDeviceInfo does, but for one channel. The DevInfo goes to
     * the callback, and nothing on the NVR is changed. A failed login gives onLoginError(null,
     * code).
     */
    @Override
    public void getChannelDevInfo(final NVR nvr, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int loginResult = nvr.login();
                if (loginResult == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("channel", channel);
                    String paramer = new JSONObject(map).toString();
                    final JSONObject jsonObject = CommandSender.send(nvr.getSDKHandler(), 22025, paramer);
                    LogUtil.logDebug(tag, "getDevInfo getDevInfo.result=" + (jsonObject == null ? "json is null" : jsonObject.toString()));
                    if (jsonObject != null) {
                        try {
                            if (!jsonObject.isNull("ret")) {
                                String ret = jsonObject.getString("ret");
                                if (ret.equals("0")) {
                                    final DevInfo devInfo = new DevInfo();
                                    if (!jsonObject.isNull("devType")) {
                                        devInfo.devType = jsonObject.getString("devType");

                                    }
                                    if (!jsonObject.isNull("platType")) {
                                        devInfo.platType = jsonObject.getString("platType");

                                    }
                                    if (!jsonObject.isNull("sensorType")) {
                                        devInfo.sensorType = jsonObject.getString("sensorType");

                                    }
                                    if (!jsonObject.isNull("wifiType")) {
                                        devInfo.wifiType = jsonObject.getString("wifiType");

                                    }
                                    if (!jsonObject.isNull("language")) {
                                        devInfo.language = jsonObject.getString("language");
                                    }
                                    if (!jsonObject.isNull("productName")) {
                                        devInfo.productName = jsonObject.getString("productName");
                                    }
                                    if (!jsonObject.isNull("devName")) {
                                        devInfo.devName = new String(Base64.decode(jsonObject.getString("devName"), Base64.DEFAULT));

                                    }
                                    if (!jsonObject.isNull("firmwareVersion")) {
                                        devInfo.firmwareVersion = jsonObject.getString("firmwareVersion");
                                    }
                                    if (!jsonObject.isNull("hardwareVersion")) {
                                        devInfo.hardwareVersion = jsonObject.getString("hardwareVersion");

                                    }
                                    if (!jsonObject.isNull("serialNo")) {
                                        devInfo.serialNo = jsonObject.getString("serialNo");

                                    }
                                    if (!jsonObject.isNull("uid")) {
                                        devInfo.uid = jsonObject.getString("uid");

                                    }
                                    if (!jsonObject.isNull("mac")) {
                                        devInfo.mac = jsonObject.getString("mac");

                                    }
                                    if (!jsonObject.isNull("oemCode")) {
                                        devInfo.oemCode = jsonObject.getString("oemCode");

                                    }


                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(devInfo);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(null, -1);
                                }
                            });
                        }
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoginError(null, loginResult);
                        }
                    });
                }
            }

        });
    }

    /**
     * FosNVRJNI.OpenTalk takes the channel before the timeout. Success gives onSuccess(null), and
     * failure passes the native code.
     */
    @Override
    public void openTalk(final int handlerNO, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(tag, " OpenTalk start. \nhandle=" + handlerNO + " channel= " + channel);

                int result = FosNVRJNI.OpenTalk(handlerNO, channel, 30 * 1000);
                LogUtil.logInfo(tag, " OpenTalk end. result = " + result);

                if (callback != null) {
                    if (result == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, result);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Logs the device, handler, thread and caller chain on the calling thread, then queues
     * ReleaseDeviceTask, which releases the device and posts onSuccess(target).
     */
    @Override
    public void releaseDevice(Device target, ResultCallback callback) {

        if (target != null) {
            LogUtil.logDebug(tag, "bugcheck 0 releaseConnection(cb) " + target.getDeviceName()
                + ",handlerNO=" + target.getSDKHandler() + ",thread="
                + Thread.currentThread().getName() + ",caller=" + callerTrace());
        }
        AppGlobals.cachedExecutor.submit(new ReleaseDeviceTask(target,callback));
    }

    /**
     * Lists recordings with the Type3 argument and reply forms and record-type mask 0x0f. It does
     * not shift the window by the device time zone and builds no alarm spans. Records that start
     * at or before startTime, or last less than 3, are skipped. totalCnt and curCnt are read from
     * the top level of the reply, and paging advances by curCnt.
     */
    @Override
    public void getNvrPlaybackRecordList(final NVR nvr, final long startTime, final long endTime, final int channel, final ResultCallback callback) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                int loginResult = nvr.login();
                if (loginResult == 0) {

                    int searchChannel = MathUtil.powerOfTwo(channel);
                    LogUtil.logDebug(tag, "getNVRPlaybackRecodeList before" + ",StartTime=" + startTime + ",endTime:" + endTime
                            + ",searchChannel:" + searchChannel);

                    GetPlaybackListArgsType3 getPlaybackListArgs = new GetPlaybackListArgsType3();
                    getPlaybackListArgs.startNo = 0;
                    getPlaybackListArgs.startTime = startTime;
                    getPlaybackListArgs.endTime = endTime;
                    getPlaybackListArgs.recordType = 0x0f;
                    PlaybackRecordListArgsType3 playbackRecordListArgs = new PlaybackRecordListArgsType3();
                    int ret = EllaRaJNI.getPlaybakVideoList(nvr.getSDKHandler(), getPlaybackListArgs, playbackRecordListArgs, searchChannel);
                    LogUtil.logDebug(tag, "getNVRPlaybackRecodeList after,result=" + ret);
                    final ArrayList recordList = new ArrayList();
                    FosNvrMethodImpl.this.recordList = recordList;
                    if (ret == 0) {
                        if (playbackRecordListArgs.recordInfo != null && playbackRecordListArgs.recordInfo.length > 0) {
                            if (playbackRecordListArgs.recordInfo[0] != null) {
                                int totalCount = playbackRecordListArgs.totalCnt;
                                int currCnt = playbackRecordListArgs.curCnt;
                                // Reads recordInfo[0] up to recordInfo[curCnt - 1], so curCnt must
                                // not exceed the array length.
                                for (int i = 0; i < currCnt; i++) {
                                    PlaybackRecordListInfoArgsType0 info = new PlaybackRecordListInfoArgsType0();
                                    FosNvrRecordInfo info1 = playbackRecordListArgs.recordInfo[i];
                                    info.channel = info1.channel;
                                    info.sTime = info1.startTime;
                                    info.eTime = info1.endTime;
                                    info.recordType = info1.recordType;
                                    boolean isSmallinTime = info.eTime - info.sTime < 3;

                                    // Example: with startTime 5000, a record 5000–5100 is skipped
                                    // because it does not start after startTime, and 5010–5012 is
                                    // skipped because it lasts only 2.
                                    if (info.sTime <= startTime || isSmallinTime)
                                        continue;

                                    recordList.add(info);
                                }
                                if (totalCount > 0) {
                                    // This loop does not check AppGlobals.isPlaybackScreenOpen, so
                                    // it pages until it has all entries or a page fails.
                                    while (currCnt < totalCount) {
                                        // The window and mask are set again before each page,
                                        // along with the new startNo.
                                        getPlaybackListArgs.startNo = currCnt;
                                        getPlaybackListArgs.startTime = startTime;
                                        getPlaybackListArgs.endTime = endTime;
                                        getPlaybackListArgs.recordType = 0x0f;
                                        int ret2 = EllaRaJNI.getPlaybakVideoList(nvr.getSDKHandler(), getPlaybackListArgs, playbackRecordListArgs, searchChannel);
                                        if (ret2 != 0) {
                                            break;
                                        }
                                        int currCnt2 = playbackRecordListArgs.curCnt;
                                        List<PlaybackRecordListInfoArgsType0> list = new ArrayList<>();
                                        for (int i = 0; i < currCnt2; i++) {
                                            PlaybackRecordListInfoArgsType0 info = new PlaybackRecordListInfoArgsType0();
                                            FosNvrRecordInfo info1 = playbackRecordListArgs.recordInfo[i];
                                            info.channel = info1.channel;
                                            info.sTime = info1.startTime;
                                            info.eTime = info1.endTime;
                                            info.recordType = info1.recordType;
                                            boolean isSmallinTime = info.eTime - info.sTime < 3;

                                            if (info.sTime <= startTime || isSmallinTime)
                                                continue;

                                            list.add(info);
                                        }
                                        currCnt = currCnt + currCnt2;
                                        recordList.addAll(list);
                                    }
                                    LogUtil.logError("", "NVR录像回放查询用时：" + (System.currentTimeMillis() - start));

                                    // Posts NVRSDPlayBackInfo with only totalCnt and the record
                                    // list; no alarm-span list is built on this path.
                                    mainHandler.post(() -> {
                                        callback.onSuccess(new NVRSDPlayBackInfo(playbackRecordListArgs.totalCnt, recordList));
                                    });
                                } else {
                                    if (callback != null) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onFailure(null, -1);
                                            }
                                        });
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailure(null, -1);
                                        }
                                    });
                                }
                            }
                        } else {
                            if (callback != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(null, -1);
                                    }
                                });
                            }
                        }
                    } else {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(null, -1);
                                }
                            });
                        }
                    }
                } else {
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(null, -1);
                            }
                        });
                    }
                }
            }
        });

    }
}
