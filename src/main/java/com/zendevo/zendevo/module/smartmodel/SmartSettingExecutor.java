/*
 * Applies a saved group of smart switches to every camera the user owns and reports the per-camera
 * outcome. startExecution sends a query request, and QueryResponseListener with QuerySucceedTask
 * then calls startAsyncTasks on another thread. That runs executeDeviceCommand once per camera in
 * a thread pool, while a separate thread waits in collectTaskResults and posts a JSON summary
 * through reportResult. The running flag spans the whole cycle. It is set in startExecution and
 * cleared either when the query fails or after every camera task has finished.
 */
package com.zendevo.zendevo.module.smartmodel;

import android.text.TextUtils;

import app.log.LogUtil;
import app.request.SmartExecuteLogAddEntity;
import app.request.SmartSettingQueryRequest;
import app.util.CommonUtils;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import command.CommandSender;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSetting;
import com.ellara.sdk.ipc.AudioDetectConfig;
import com.ellara.sdk.ipc.FaceDetectConfig;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.ScheduleSleepConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartSettingExecutor {
    /**
     * Created lazily by getInstance; the private constructor leaves getInstance as the only way to
     * obtain it.
     */
    private static SmartSettingExecutor instance;
    /**
     * Written from several threads (the caller of startExecution, the network failure callback,
     * and the result-collecting thread), so volatile makes each write visible to the others.
     */
    volatile boolean running = false;

    private SmartSettingExecutor() {
    }

    /**
     * The request is fire-and-forget. Both callbacks are empty, so a failed upload is neither
     * retried nor reported back to collectTaskResults.
     */
    private void reportResult(int type, String resultJson) {
        SmartExecuteLogAddEntity requestEntity = new SmartExecuteLogAddEntity(resultJson, type);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object entity) {
            }

            @Override
            public void onResponseFailed(Response2 response2, int requestId, String errorMsg) {
            }
        }, requestEntity).build());
    }

    /**
     * Lazily creates the single instance on first use and returns that same instance afterwards.
     */
    public static SmartSettingExecutor getInstance() {
        if (instance == null) {
            instance = new SmartSettingExecutor();
        }
        return instance;
    }

    /**
     * Returns the first entry whose name matches exactly, or null when none does. The callers in
     * executeDeviceCommand call getSwitch_value on the result directly, so every name they ask for
     * must be present in the list.
     */
    public static SmartSetting findSmartSetting(List<SmartSetting> list, String switch_name) {
        for (SmartSetting ss : list) {
            if (ss.getSwitch_name().equals(switch_name)) {
                return ss;
            }
        }
        return null;
    }

    /**
     * Returns true only when the object carries an "errorCode" key whose value is empty. A null
     * object, a missing key (getString throws JSONException, which is caught) or a non-empty code
     * all give false; a non-empty code also logs "failureDetails".
     */
    public static boolean isResponseOk(JSONObject jsonObject) {
        try {
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                String errorCode = jsonObject.getString("errorCode");
                if (TextUtils.isEmpty(errorCode)) {
                    return true;
                }
                LogUtil.logError("TAG", jsonObject.getString("failureDetails"));
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }

    /**
     * Blocks on each future in submission order, so this finishes only after the slowest camera
     * task does.
     */
    private void collectTaskResults(List<Future<String>> futures, int type) {
        StringBuilder finalResult = new StringBuilder();
        JsonArray jsonArray = new JsonArray();
        for (Future<String> future : futures) {
            try {
                String result = future.get();
                JsonObject jsonObject = new JsonObject();
                // Splits at the last two commas, so commas inside the device name survive. For
                // "Front, Door,AA:BB,1" the parts are DeviceName "Front, Door", mac "AA:BB" and
                // result "1".
                int last = result.lastIndexOf(',');
                int mid = result.lastIndexOf(',', last - 1);
                jsonObject.addProperty("DeviceName", result.substring(0, mid));
                jsonObject.addProperty("mac", result.substring(mid + 1, last));
                jsonObject.addProperty("result", result.substring(last + 1));
                jsonArray.add(jsonObject);
                finalResult.append(result).append("\n");
            } catch (Exception e) {
                // A task that threw adds only a log line, so that camera is missing from the JSON
                // array sent to the server.
                finalResult.append("任务执行异常: ").append(e.getMessage()).append("\n");
            }
        }
        // Cleared before the report is sent, so a new startExecution may begin while the upload is
        // still in flight.
        this.running = false;
        // With no cameras, or with every future failing, the array is empty and nothing is
        // uploaded.
        if (jsonArray.size() != 0) {
            Gson gson = new Gson();
            String resultJson = gson.toJson(jsonArray);
            reportResult(type, resultJson);
        }
        LogUtil.logError("", "startAsyncTasks end= " + finalResult.toString());
    }

    /**
     * Type 0 selects the go-home switches and any other value selects the leave-home ones. Each
     * later step runs only while result is still true, so the first failure stops the chain and
     * leaves the remaining settings untouched on the camera.
     */
    public boolean executeDeviceCommand(Camera camera, int type) {
        LogUtil.logError("", "DeviceExecutionCommand Start  " + camera.getDeviceName());
        List<SmartSetting> smartSettings;
        if (type == 0) {
            smartSettings = camera.getSupportGoHomeSwitches();
        } else {
            smartSettings = camera.getSupportLeaveHomeSwitches();
        }
        boolean result = false;
        LogUtil.logError("", "DeviceExecutionCommand smartSettings=" + smartSettings.size());
        // Only state 0 applies settings. State 3 skips everything without releasing, any other
        // state releases the camera, and in both cases the method returns false.
        int state = camera.login();
        LogUtil.logError("", "DeviceExecutionCommand camera.getDeviceName()=" + camera.getDeviceName() + "  state=  " + state + " type=" + type);
        if (state == 0) {
            // Product info is fetched at most once per camera (30000 timeout) and cached on it. It
            // counts as valid only when the call returns 0 and ability[0] is not -1; otherwise the
            // chain stops here.
            if (camera.getProductAllInfo() == null) {
                LogUtil.logError("", "DeviceExecutionCommand camera.getProductAllInfo() == null camera.getDeviceName()=" + camera.getDeviceName());
                ProductAllInfo productAllInfo = new ProductAllInfo();
                int ret = EllaRaJNI.GetProductAllInfo(camera.getHandlerNO(), 30000, productAllInfo, true, camera.getDeviceName());
                LogUtil.logError("", "DeviceExecutionCommand GetProductAllInfo= " + ret + "camera.getDeviceName()=" + camera.getDeviceName());
                if (ret == 0 && productAllInfo.ability != null && -1 != productAllInfo.ability[0]) {
                    camera.setProductAllInfo(productAllInfo);
                    result = true;
                }
            } else {
                result = true;
            }
            if (result) {
                // Motion detection is always attempted first, and its switch value must parse as
                // an integer.
                result = setMotionDetection(Integer.parseInt(findSmartSetting(smartSettings, "switch_detect_motion").getSwitch_value()), camera);
            }
            // When ring notification is not supported, this step is skipped and the earlier result
            // carries forward unchanged.
            if (result && CommonUtils.isRingNotificationEnabled(camera)) {
                result = setRingNotification(Integer.parseInt(findSmartSetting(smartSettings, "ringtone_notification").getSwitch_value()),camera);
            }
            if (result && CommonUtils.isSleepModeEnabled(camera)) {
                // The sleep step runs only for cameras whose uid fails isValidId. A camera with a
                // sleep plan gets the scheduled variant, and the rest get the direct on/off
                // command.
                if (!CommonUtils.isValidId(camera.getIpcUid())) {
                    SmartSetting smartSetting = findSmartSetting(smartSettings, "sleepCamera");
                    if (CommonUtils.isSleepPlanEnabled(camera)) {
                        result = setAlexaPlan(Integer.parseInt(smartSetting.getSwitch_value()),camera);
                    } else {
                        result = setAlexa(Integer.parseInt(smartSetting.getSwitch_value()),camera);
                    }
                }
            }
            if (result) {
                // The push switch is set over HTTP for every camera that reached this point,
                // whatever its capabilities.
                result = setPushSwitch(Integer.parseInt(findSmartSetting(smartSettings, "messageNoti").getSwitch_value()),camera);
            }
            if (result) {
                // The same alarm and light values drive both the motion and the sound linkage, and
                // sound linkage runs only if the motion linkage succeeded.
                SmartSetting smartSetting1 = findSmartSetting(smartSettings, "alarmLinkage");
                SmartSetting smartSetting2 = findSmartSetting(smartSettings, "lightLinkage");
                result = setMotionDetectionLinkage(Integer.parseInt(smartSetting1.getSwitch_value()), Integer.parseInt(smartSetting2.getSwitch_value()), camera);
                if (result) {
                    result = setSoundDetectionLinkage(Integer.parseInt(smartSetting1.getSwitch_value()), Integer.parseInt(smartSetting2.getSwitch_value()), camera);
                }
            }
        } else if (3 != state) {
            camera.release();
        }
        LogUtil.logError("", "DeviceExecutionCommand end result= " + result + "camera.getDeviceName()= " + camera.getDeviceName());
        return result;
    }

    /**
     * The toast appears before the guard, so a repeated call still shows it but is otherwise
     * ignored while a cycle is running.
     */
    public void startExecution(int type) {
        LogUtil.logError("", "ExecutionTask Start");
        ToastHelper.showTextToast(ZendevoApplication.getInstance().getString(R.string.smart_set_start_set_toast));
        if (this.running) {
            LogUtil.logError("", "ExecutionTask .........");
            return;
        }
        // Set before the request is queued, so a second call made before the response arrives is
        // already blocked.
        this.running = true;
        SmartSettingQueryRequest requestEntity = new SmartSettingQueryRequest(type);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new QueryResponseListener(this, type), requestEntity).build());
    }

    /**
     * Sends {"isEnable": Switch} as command 32083 and returns sendConfigCommand's outcome.
     */
    public boolean setLowPowerMotionLinkage(int Switch,Camera camera) {
        LogUtil.logError("", "LowPowerDeviceMotionDetectionLinkage Start camera.getDeviceName()=" + camera.getDeviceName() + "  Switch= " + Switch);
        Map<String, Integer> params = new HashMap<>();
        params.put("isEnable", Switch);
        JSONObject object = new JSONObject(params);
        boolean ret = sendConfigCommand(camera.getHandlerNO(), 32083, object.toString());
        LogUtil.logError("", "LowPowerDeviceMotionDetectionLinkage end result= " + ret + "camera.getDeviceName()=" + camera.getDeviceName());
        return ret;
    }

    /**
     * Reads the current motion config first; if that read fails, nothing is written and false is
     * returned. Face-capable cloud-uid cameras take the first branch, low-power cameras use PIR,
     * and all others write the motion config directly.
     */
    public boolean setMotionDetection(int Switch,Camera camera) {
        LogUtil.logError("", "MotionDetection Start camera.getDeviceName()=" + camera.getDeviceName() + "  Switch= " + Switch);
        boolean z = false;
        MotionDetectConfig motionDetectConfig = new MotionDetectConfig();
        FaceDetectConfig faceDetectConfig;
        if (EllaRaJNI.GetMotionDetectConfig(camera.getHandlerNO(), motionDetectConfig) == 0) {
            if (CommonUtils.isOmlFaceAlgorithmEnabled(camera) && CommonUtils.isCloudUid(camera.getIpcUid())) {
                z = true;
            }
            if (z) {
                faceDetectConfig = getFaceDetectConfig(camera);
                // The face-detection config is switched off first only when it is currently
                // enabled (isEnable 1); otherwise only the motion config is written.
                if (!z || faceDetectConfig == null || 1 != faceDetectConfig.isEnable) {
                    z = setMotionDetectionConfig(camera, Switch, motionDetectConfig);
                } else {
                    // Passing false disables face detection; the motion config is written only if
                    // the camera accepts that change.
                    z = setFaceDetectConfig(camera, false, Switch, faceDetectConfig, motionDetectConfig);
                }
            } else if (CommonUtils.isLowPowerCamera(camera)) {
                z = setMotionPirDetection(camera, Switch);
            } else {
                z = setMotionDetectionConfig(camera, Switch, motionDetectConfig);
            }
        }
        LogUtil.logError("", "MotionDetection end result= " + z + "camera.getDeviceName()= " + camera.getDeviceName());
        return z;
    }

    /**
     * `alarmSwitch` is the alarm (siren) switch and `whiteLightSwitch` the white-light switch, each 0
     * or 1; other values change nothing. Low-power cameras send only `alarmSwitch`, and
     * `whiteLightSwitch` is ignored for them.
     */
    public boolean setMotionDetectionLinkage(int alarmSwitch, int whiteLightSwitch, Camera camera) {
        boolean result = true;
        LogUtil.logError("", "MotionDetectionLinkage Start camera.getDeviceName()= " + camera.getDeviceName() + " alarmSwitch= " + alarmSwitch + " whiteLightSwitch= " + whiteLightSwitch);
        // The siren linkage applies when the camera reports a siren, or when its uid is K-suffixed
        // or in NVR format.
        boolean isSiren = (!CommonUtils.isSirenEnabled(camera) && !CommonUtils.isKSuffixUid(camera.getIpcUid()) && !CommonUtils.isNvrIdFormat(camera.getIpcUid())) ? false : true;
        // White-light linkage needs all of these: not low-power, known product info, a model other
        // than 10514, white-light support (or a K/NVR uid), and white-light linkage enabled.
        boolean isWhiteLight = !(CommonUtils.isLowPowerCamera(camera) ||
                camera.getProductAllInfo() == null ||
                camera.getProductAllInfo().model == 10514 ||
                (!CommonUtils.isWhiteLightEnabled(camera) && !CommonUtils.isKSuffixUid(camera.getIpcUid()) && !CommonUtils.isNvrIdFormat(camera.getIpcUid())) ||
                !CommonUtils.isWhiteLightLinkageEnabled(camera));
        // Low-power cameras take a separate command that carries only the alarm switch. The siren
        // and white-light checks above are not used for them.
        if (CommonUtils.isLowPowerCamera(camera)) {
            result = setLowPowerMotionLinkage(alarmSwitch,camera);
        } else {
            // When neither linkage applies, the method reports success without contacting the
            // camera.
            if (!(isSiren || isWhiteLight)) {
                LogUtil.logError("", "MotionDetectionLinkage Siren||whiteLight is false camera.getDeviceName()= " + camera.getDeviceName());
                return true;
            }
            MotionDetectConfig motionDetectConfig = new MotionDetectConfig();
            if (EllaRaJNI.GetMotionDetectConfig(camera.getHandlerNO(), motionDetectConfig) == 0) {
                boolean changed = false;
                if (isSiren) {
                    // Bit 0 holds the siren linkage. Adding or subtracting 1 happens only when the
                    // bit is in the opposite state, so no other bit changes. For example, 4 with
                    // alarmSwitch 1 becomes 5.
                    if (alarmSwitch == 1 && CommonUtils.getBit(motionDetectConfig.linkage, 0) == 0) {
                        motionDetectConfig.linkage++;
                        changed = true;
                    } else if (alarmSwitch == 0 && CommonUtils.getBit(motionDetectConfig.linkage, 0) == 1) {
                        motionDetectConfig.linkage--;
                        changed = true;
                    }
                }
                if (isWhiteLight) {
                    // Bit 8 (256) holds the white-light linkage. For example, linkage 5 with
                    // alarmSwitch=0 and whiteLightSwitch=1 becomes 4, then 260.
                    if (whiteLightSwitch == 1 && CommonUtils.getBit(motionDetectConfig.linkage, 8) == 0) {
                        motionDetectConfig.linkage += 256;
                        changed = true;
                    } else if (whiteLightSwitch == 0 && CommonUtils.getBit(motionDetectConfig.linkage, 8) == 1) {
                        motionDetectConfig.linkage -= 256;
                        changed = true;
                    }
                }
                // The config is written back only when a bit actually changed, and
                // applyDefaultFlags is applied just before that write.
                if (changed) {
                    motionDetectConfig.linkage = CommonUtils.applyDefaultFlags(motionDetectConfig.linkage);
                    if (EllaRaJNI.SetMotionDetectConfig(camera, motionDetectConfig) != 0) {
                        result = false;
                    }
                }
            } else {
                result = false;
            }
        }
        LogUtil.logError("", "MotionDetectionLinkage end result= " + result + " camera.getDeviceName()= " + camera.getDeviceName());
        return result;
    }

    /**
     * POSTs a form body to pushBaseUrl + "/gateway". Switch 1 requests "push.open" and any other
     * value requests "push.close". The whole response body is read and judged by isResponseOk.
     */
    public boolean setPushSwitch(int Switch,Camera camera) {
        LogUtil.logError("", "SetPushSwitch Start camera.getDeviceName()=" + camera.getDeviceName() + " Switch=" + Switch);
        String apiUrl = ApiUrls.pushBaseUrl + "/gateway";
        OutputStream out = null;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        boolean result = false;
        try {
            urlConnection = (HttpURLConnection) new URL(apiUrl).openConnection();
            urlConnection.setRequestProperty("test-header", "post-header-value");
            urlConnection.setRequestMethod("POST");
            urlConnection.setReadTimeout(30000);
            out = urlConnection.getOutputStream();
            String type = Switch == 1 ? "push.open" : "push.close";
            // The body carries the account tag, the service name, the camera MAC and the global
            // push token as form fields.
            String content = "tag=" + Account.getInstance().getUserTag() + "&service=" + type + "&" + "ipcMac" + "=" + camera.getMacAddr() + "&deviceToken=" + Constant.pushToken;
            out.write(content.getBytes());
            InputStream input = urlConnection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(input));
            String line;
            StringBuffer responseString = new StringBuffer();
            while ((line = reader.readLine()) != null){
                responseString.append(line);
            }
            // Lines are joined without separators before parsing. A body that is not JSON throws,
            // which is caught and logged, and the method returns false.
            result = isResponseOk(new JSONObject(responseString.toString()));
        } catch (Exception e2) {
            LogUtil.logError("", e2.getMessage());
        } finally {
            // Runs on both success and failure: the reader and output stream are closed and the
            // connection is dropped.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        LogUtil.logError("", "SetPushSwitch end result=" + result + " camera.getDeviceName()= " + camera.getDeviceName());
        return result;
    }

    /**
     * Returns true without contacting the camera when audio detection is unsupported or when
     * neither linkage applies. Here white light uses the sound-specific capability and is excluded
     * when auto full-colour night mode is on.
     */
    public boolean setSoundDetectionLinkage(int alarmSwitch, int whiteLightSwitch,Camera camera) {
        LogUtil.logError("", "SoundDetectionLinkage Start camera.getDeviceName()= " + camera.getDeviceName() + "  alarmSwitch= " + alarmSwitch + " whiteLightSwitch= " + whiteLightSwitch);
        boolean nothingToChange = true;
        if (!CommonUtils.isAudioDetectEnabled(camera)) {
            LogUtil.logError("", "SoundDetectionLinkage AudioDetect is false camera.getDeviceName()= " + camera.getDeviceName());
            return true;
        }
        boolean isSiren = (CommonUtils.isSirenEnabled(camera) || CommonUtils.isKSuffixUid(camera.getIpcUid()) || CommonUtils.isNvrIdFormat(camera.getIpcUid())) ? true : false;
        boolean isWhiteLight;
        if (CommonUtils.isWhiteLightSoundDetectionEnabled(camera) && camera.getProductAllInfo() != null && camera.getProductAllInfo().model != 10514 && !CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(camera)) {
            isWhiteLight = true;
        } else {
            isWhiteLight = false;
        }
        AudioDetectConfig audioDetectConfig = new AudioDetectConfig();
        int linkagebits;
        if (isSiren || isWhiteLight) {
            // nothingToChange stays true only when neither feature applies, which triggers the
            // early return below.
            nothingToChange = false;
        }
        if (nothingToChange) {
            LogUtil.logError("", "SoundDetectionLinkage Siren || whiteLight is false camera.getDeviceName()=" + camera.getDeviceName());
            return true;
        }
        // If the audio config cannot be read, result stays false and nothing is sent.
        int ret = EllaRaJNI.getAudioDetectConfig(camera.getHandlerNO(), audioDetectConfig);
        // Until the send below, result only records whether any linkage bit changed.
        boolean result = false;
        if (ret == 0) {
            if (isSiren) {
                // Same bit layout as the motion linkage: bit 0 for the siren and bit 8 (256) for
                // white light, each changed only when it is in the opposite state.
                linkagebits = CommonUtils.getBit(audioDetectConfig.linkage, 0);
                if (alarmSwitch == 1) {
                    if (linkagebits == 0) {
                        audioDetectConfig.linkage++;
                        result = true;
                    }
                } else if (alarmSwitch == 0) {
                    if (linkagebits == 1) {
                        audioDetectConfig.linkage--;
                        result = true;
                    }
                }
            }
            // Holds the send outcome. It starts true, so a config that needs no change counts as
            // success.
            boolean isWhiteLight2 = true;
            if (isWhiteLight) {
                linkagebits = CommonUtils.getBit(audioDetectConfig.linkage, 8);
                if (whiteLightSwitch == 1) {
                    if (linkagebits == 0) {
                        audioDetectConfig.linkage += 256;
                        result = true;
                    }
                } else if (whiteLightSwitch == 0) {
                    if (linkagebits == 1) {
                        audioDetectConfig.linkage -= 256;
                        result = true;
                    }
                }
            }
            if (result) {
                // Unlike the motion linkage, the whole audio config is serialized with Gson and
                // sent as command 32019.
                String json = new Gson().toJson(audioDetectConfig);
                isWhiteLight2 = sendConfigCommand(camera.getHandlerNO(), 32019, json);
            }
            result = isWhiteLight2;
        }
        LogUtil.logError("", "SoundDetectionLinkage end result= " + result + "camera.getDeviceName()= " + camera.getDeviceName());
        return result;
    }

    /**
     * Switch 1 sends command 34035 and any other value sends 34041, each with an empty JSON object
     * as arguments.
     */
    public boolean setAlexa(int Switch,Camera camera) {
        LogUtil.logError("", "alexa Start camera.getDeviceName()=" + camera.getDeviceName() + " Switch= " + Switch);
        boolean ret;
        if (Switch == 1) {
            ret = sendConfigCommand(camera.getHandlerNO(), 34035, new JSONObject().toString());
        } else {
            ret = sendConfigCommand(camera.getHandlerNO(), 34041, new JSONObject().toString());
        }
        LogUtil.logError("", "alexa end result= " + ret + "camera.getDeviceName()= " + camera.getDeviceName());
        return ret;
    }

    /**
     * Reads the schedule for channel 0 with command 26153, changes only mode and state, and writes
     * the full config back with command 26151. Switch 1 gives mode 1, state 0; any other value
     * gives mode 2, state 1. A failed read returns false.
     */
    public boolean setAlexaPlan(int Switch,Camera camera) {
        LogUtil.logError("", "alexaPlan Start camera.getDeviceName()=" + camera.getDeviceName() + "Switch= " + Switch);
        Map<String, Integer> agrs = new HashMap<>();
        agrs.put("channel", 0);
        boolean ret = false;
        JSONObject object=requestCgiJson(camera.getHandlerNO(),26153,new JSONObject(agrs).toString());
        if(object!=null) {
            Gson gson = new Gson();
            ScheduleSleepConfig scheduleSleepConfig = gson.fromJson(object.toString(), ScheduleSleepConfig.class);
            if (Switch == 1) {
                scheduleSleepConfig.mode = 1;
                scheduleSleepConfig.state = 0;
            } else {
                scheduleSleepConfig.mode = 2;
                scheduleSleepConfig.state = 1;
            }
            String json = gson.toJson(scheduleSleepConfig);
            ret=sendConfigCommand(camera.getHandlerNO(),   26151,
                    json);
        }
        LogUtil.logError("", "alexaPlan end result= " + ret + "camera.getDeviceName()  " + camera.getDeviceName());
        return ret;
    }
    /**
     * Returns the response only when it has a "ret" field equal to 0, and null otherwise,
     * including when "ret" is not an integer. The timeout passed is 3000.
     */
    public JSONObject requestCgiJson(int sessionHandleId, int cmdId, String args) {
        JSONObject recvData = CommandSender.sendCommand(sessionHandleId, cmdId, args,3000);
        if (recvData != null && !recvData.isNull("ret")) {
            try {
                if (recvData.getInt("ret") == 0) {
                    return recvData;
                }
            } catch (JSONException e) {
            }
        }
        return null;
    }

    /**
     * Parses the tag-delimited CGI reply by plain substring search. A missing tag leaves that
     * field at its default, and an empty reply gives null.
     */
    public FaceDetectConfig getFaceDetectConfig(Camera camera) {
        if (camera == null) {
            return null;
        }
        String result = EllaRaJNI.doCGI(camera.getHandlerNO(), "cmd=getFaceDetectConfig");
        LogUtil.logError("TAG", "doCGIend" + result);
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        FaceDetectConfig config;
        config = new FaceDetectConfig();
        LogUtil.logError("", "getFaceDetectConfig" + result);
        try {
            if (result.contains("<isEnable>") && result.contains("</isEnable>")) {
                // The offset 10 is the length of "<isEnable>"; each later field uses its own
                // opening-tag length in the same way.
                config.isEnable = Integer.parseInt(result.substring(result.indexOf("<isEnable>") + 10, result.indexOf("</isEnable>")));
            }
            if (result.contains("<isTrackEnable>") && result.contains("</isTrackEnable>")) {
                config.isTrackEnable = Integer.parseInt(result.substring(result.indexOf("<isTrackEnable>") + 15, result.indexOf("</isTrackEnable>")));
            }
            if (result.contains("<sensitivity>") && result.contains("</sensitivity>")) {
                config.sensitivity = Integer.parseInt(result.substring(result.indexOf("<sensitivity>") + 13, result.indexOf("</sensitivity>")));
            }
            if (result.contains("<linkage>") && result.contains("</linkage>")) {
                config.linkage = Integer.parseInt(result.substring(result.indexOf("<linkage>") + 9, result.indexOf("</linkage>")));
            }
            if (result.contains("<snapInterval>") && result.contains("</snapInterval>")) {
                config.snapInterval = Integer.parseInt(result.substring(result.indexOf("<snapInterval>") + 14, result.indexOf("</snapInterval>")));
            }
            if (result.contains("<triggerInterval>") && result.contains("</triggerInterval>")) {
                config.triggerInterval = Integer.parseInt(result.substring(result.indexOf("<triggerInterval>") + 17, result.indexOf("</triggerInterval>")));
            }
            if (result.contains("<reserve>") && result.contains("</reserve>")) {
                config.reserve = Integer.parseInt(result.substring(result.indexOf("<reserve>") + 9, result.indexOf("</reserve>")));
            }
            if (result.contains("<activeState>") && result.contains("</activeState>")) {
                config.activeState = Integer.parseInt(result.substring(result.indexOf("<activeState>") + 13, result.indexOf("</activeState>")));
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return config;
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * True only when a response arrives, has a non-null "ret" field, and that field reads as
     * integer 0. The timeout passed is 3000.
     */
    public boolean sendConfigCommand(int sessionHandleId, int cmdId, String args) {
        boolean z = false;
        JSONObject recvData = CommandSender.sendCommand(sessionHandleId, cmdId, args,3000);
        if (recvData == null) {
            return false;
        }
        if (recvData.isNull("ret")) {
            return false;
        }
        try {
            if (recvData.getInt("ret") == 0) {
                z = true;
            }
            return z;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Sends isEnable from the flag and copies the other listed fields from the config just read.
     * Only a "<result>" of exactly "0" continues to write the motion config, whose outcome then
     * becomes the return value.
     */
    public boolean setFaceDetectConfig(Camera camera ,boolean isEnabled,int Switch,FaceDetectConfig faceDetectConfig,MotionDetectConfig motionDetectConfig){
        LogUtil.logError("", "setFaceDetectConfig Start camera.getDeviceName()=" + camera.getDeviceName() + "  Switch= " + Switch);
        if(faceDetectConfig==null){
            return false;
        }
        int isEnableInt=isEnabled?1:0;
        String faceDetectArg="cmd=setFaceDetectConfig&isEnable="+isEnableInt+"&isTrackEnable="+faceDetectConfig.isTrackEnable
                +"&sensitivity="+faceDetectConfig.sensitivity+"&linkage="+faceDetectConfig.linkage+
                "&snapInterval="+faceDetectConfig.snapInterval+"&triggerInterval="+
        faceDetectConfig.triggerInterval+"&reserve="+faceDetectConfig.reserve;
        String result=EllaRaJNI.doCGI(camera.getHandlerNO(),faceDetectArg);
        LogUtil.logError("TAG", "doCGIend" + result);
        if (!TextUtils.isEmpty(result)) {
            String errorCode="";
            if(result.contains("<result>")&&result.contains("</result>")){
                errorCode=result.substring(result.indexOf("<result>") + 8, result.indexOf("</result>"));
            }
            if("0".equals(errorCode)){
                return setMotionDetectionConfig(camera,Switch,motionDetectConfig);
            }
        }
        LogUtil.logError("", "setFaceDetectConfig end result= falsecamera.getDeviceName()= " + camera.getDeviceName());
        return false;
    }

    /**
     * The same switch value sets the overall enable, the move alarm and the PIR alarm together.
     * The linkage is passed through applyDefaultFlags before the write, and a return of 0 means
     * success.
     */
    public boolean setMotionDetectionConfig(Camera camera, int Switch, MotionDetectConfig motionDetectConfig) {
        LogUtil.logError("", "setMotionDetectionConfig Start camera.getDeviceName()=" + camera.getDeviceName() + "  Switch= " + Switch);
        motionDetectConfig.enable = Switch;
        motionDetectConfig.moveAlarmEnable = Switch;
        motionDetectConfig.pirAlarmEnable = Switch;
        motionDetectConfig.linkage = CommonUtils.applyDefaultFlags(motionDetectConfig.linkage);
        boolean ret = false;
        if(EllaRaJNI.SetMotionDetectConfig(camera, motionDetectConfig)==0){
            ret=true;
        }
        LogUtil.logError("", "setMotionDetectionConfig end result= " + ret + "camera.getDeviceName()= " + camera.getDeviceName());
        return ret;
    }

    /**
     * Read-modify-write: only isPirEnable changes. A null camera, missing product info or a failed
     * read returns false without writing.
     */
    public boolean setMotionPirDetection(Camera camera, int isPirEnable) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        boolean isSet = false;
        MotionPIRDetectConfig config = new MotionPIRDetectConfig();
        LogUtil.logDebug("", "getMotionPIRDetectConfig start");
        int ret = EllaRaJNI.GetMotionPIRDetectConfig(camera.getHandlerNO(), config);
        LogUtil.logDebug("", "getMotionPIRDetectConfig end. result=" + false);
        if (ret == 0) {
            config.isPirEnable = isPirEnable;
            LogUtil.logDebug("", "setMotionPIRDetectConfig start.");
            int setRet = EllaRaJNI.SetMotionPIRDetectConfig(camera.getHandlerNO(), config);
            LogUtil.logDebug("", "setMotionPIRDetectConfig end. result=" + false);
            if (setRet == 0) {
                return true;
            }
            return false;
        }
        return isSet;
    }

    /**
     * Sends {"model": Switch} as command 24140 and returns sendConfigCommand's outcome.
     */
    public boolean setRingNotification(int Switch,Camera camera) {
        LogUtil.logError("", "setRingnotification Start camera.getDeviceName()=" + camera.getDeviceName() + "  Switch= " + Switch);
        Map<String, Integer> args = new HashMap<>();
        args.put("model", Switch);
        JSONObject object = new JSONObject(args);
        boolean ret = sendConfigCommand(camera.getHandlerNO(), 24140, object.toString());
        LogUtil.logError("", "setRingnotification end result= " + ret + "camera.getDeviceName()=" + camera.getDeviceName());
        return ret;
    }

    public void startAsyncTasks(int type) {
        LogUtil.logError("", "startAsyncTasks Start");
        // The pool is sized to the camera count, but at least 1, because newFixedThreadPool
        // rejects a size of zero when no cameras are found.
        List<Camera> selectedCams = (List) CommonUtils.getNonSharedCameras();
        // 创建一个线程池，线程数量为 camera 的数量
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(1, selectedCams.size()));
        List<Future<String>> futures = new ArrayList<>();
        for (int i = 0; i < selectedCams.size(); i++) {
            final Camera camera = selectedCams.get(i);
            final Camera finalCamera = camera;
            Future<String> future = executor.submit(new Callable<String>() {
                @Override
                public String call() {
                    // Encodes success as 1 and failure as 0 in the "name,mac,result" form that
                    // collectTaskResults splits.
                    int result = executeDeviceCommand(finalCamera, type) ? 1 : 0;
                    return finalCamera.getDeviceName() + "," + finalCamera.getMacAddr() + "," + result;
                }
            });
            futures.add(future);
        }

        // 检查任务是否执行完毕
        Thread checkThread = new Thread(() -> {
            // Runs on its own thread so this method returns at once; that thread blocks until
            // every camera task ends.
            collectTaskResults(futures, type);
        });
        // The checker starts before shutdown. Shutdown lets the already submitted tasks finish but
        // accepts no new ones.
        checkThread.start();
        // 关闭线程池
        executor.shutdown();
    }
}
