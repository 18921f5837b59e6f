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

/**
 * The device tasks do their login and SDK calls on whichever thread runs them and post every
 * callback through mainHandler, so listeners run on the main looper. The small callback tasks
 * further down do not post themselves and run on the thread that executes them.
 */
class FosNvrMethodImpl {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String tag = FosNvrMethodImpl.class.getSimpleName();

    private class ReleaseDeviceTask implements Runnable {
        Device device;
        NvrCallback2 callback;

        public ReleaseDeviceTask(Device device, NvrCallback2 callback) {
            this.device = device;
            this.callback = callback;
        }

        public void run() {
            // Only BaseStation and NVR are released; any other Device skips release but still
            // reports onSuccess.
            if (this.device instanceof BaseStation) {
                ((BaseStation) this.device).release();
            } else if (this.device instanceof NVR) {
                ((NVR) this.device).release();
            }
           
            // Posted after release returns, so the callback runs on the main looper only once
            // release has finished.
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(device);
                    }
                }
            });
        }

    }

    class SetMotionConfigTask implements Runnable {
        private NVR nvr;
        private NvrCallback2 callback;
        private int channel;

        public SetMotionConfigTask(NVR nvr, int channel, NvrCallback2 callback) {
            this.callback = callback;
            this.channel = channel;
            this.nvr = nvr;
        }

        public void run() {
            // A nonzero login result skips the SDK call and is passed to onError unchanged.
            int loginResult = this.nvr.login();
            if (loginResult == 0) {
                LogUtil.logDebug(tag, "setNVRMotionDetectConfig start.");
                // Sends the config already stored on the NVR rather than reading it from the
                // device, so the wanted settings must be placed on the NVR before this task runs;
                // the same object is handed to onSuccess.
                MotionDetectConfig motionDetectConfig = nvr.getMotionDetectConfig();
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
                    return;
                }
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            // The SDK return code is dropped here and callers see only -1, while a
                            // failed login below goes to onError with the login code itself.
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

    private class GetMotionConfigTask implements Runnable {

        private NVR nvr;
        private NvrCallback2 callback;

        public GetMotionConfigTask(NVR nvr, NvrCallback2 callback) {
            this.callback = callback;
            this.nvr = nvr;
        }

        public void run() {
            // Kept final so the posted runnables can capture these values.
            final int loginResult = this.nvr.login();
            if (loginResult == 0) {
                LogUtil.logDebug(tag, "getNVRMotionDetectConfig start.");
                // A fresh object for the SDK to fill, so a failed read cannot disturb the config
                // already held by the NVR.
                final MotionDetectConfig motionDetectConfig = new MotionDetectConfig();
                final int result = FosNVRJNI.GetMotionDetectConfig(nvr.getSDKHandler(), motionDetectConfig);
                LogUtil.logDebug(tag, "getNVRMotionDetectConfig end. result=" + result);
                if (result == 0) {
                    // Stored on the NVR only on success and before the callback is posted, so the
                    // callback already sees it; a failed read leaves the earlier stored config
                    // untouched.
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

    private class SetPushConfigTask implements Runnable {

        private NVR nvr;
        private NvrCallback2 callback;

        public SetPushConfigTask(NVR nvr, NvrCallback2 callback) {
            this.nvr = nvr;
            this.callback = callback;
        }

        public void run() {
            boolean setResult = false;
            int loginResult = this.nvr.login();
            if (loginResult == 0) {
                // With an empty user tag nothing is sent and setResult stays false, so the
                // callback gets onFailure even though login succeeded.
                if (!TextUtils.isEmpty(Account.getInstance().getUserTag())) {
                    Object[] securitySplit;
                    Object[] split;
                    // Which hosts are used depends on whether baseUrl equals apiUrl; the same test
                    // below decides whether the security host and port are sent.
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
                    // Element 0 of the parsed pair is sent as the host and element 1 as the port.
                    param.put("server", split[0]);
                    param.put("port", split[1]);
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
                                // The "ret" field is compared as a string; a null result, or a
                                // missing, null or unreadable "ret", leaves setResult false.
                                setResult = result.getString("ret").equals("0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Unlike the other tasks, the null check sits outside the posted runnable, so with
                // no callback nothing is posted at all.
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
     * Reports a generic failure as onFailure with a null object and code -1; the other failure
     * tasks below report the same values.
     */
    private class FailureTask implements Runnable {
        NvrCallback2 callback;

        public FailureTask(NvrCallback2 callback) {
            this.callback = callback;
        }

        public void run() {
            if (callback != null) {
                callback.onFailure(null, -1);
            }
        }
    }

    private class FailureCallbackTask implements Runnable {
        NvrCallback2 callback;

        public FailureCallbackTask(NvrCallback2 callback) {
            this.callback = callback;
        }

        public void run() {
            if (callback != null) {
                callback.onFailure(null, -1);
            }
        }
    }

    private class NvrSuccessTask implements Runnable {
        NvrCallback2 callback;
        NVR nvr;

        public NvrSuccessTask(NvrCallback2 callback, NVR nvr) {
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
        NvrCallback2 callback;

        public NvrFailureTask(NvrCallback2 callback) {
            this.callback = callback;
        }

        public void run() {
            if (callback != null) {
                callback.onFailure(null, -1);
            }
        }
    }

    /**
     * Passes the given code to onError unchanged, matching how the login failures above are
     * reported.
     */
    private class NvrErrorTask implements Runnable {
        NvrCallback2 callback;
        NVR nvr;
        int code;

        public NvrErrorTask(NvrCallback2 callback, NVR nvr, int code) {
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
     * Hands the playback info to onSuccess as given, including null.
     */
    private class PlaybackSuccessTask implements Runnable {
        NvrCallback2 callback;
        PlaybackVideoInfo info;

        public PlaybackSuccessTask(NvrCallback2 callback, PlaybackVideoInfo info) {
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
        NvrCallback2 callback;

        public PlaybackFailureTask(NvrCallback2 callback) {
            this.callback = callback;
        }

        public void run() {
            if (callback != null) {
                callback.onFailure(null, -1);
            }
        }
    }
}
