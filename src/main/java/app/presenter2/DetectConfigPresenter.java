/*
 * Loads and changes a camera's detection settings (motion, PIR, human filter, pedestrian, face,
 * smart tracking, polygon alarm areas and alarm record length) and passes the outcomes to an
 * attached DetectConfigView. Device work goes through deviceCommander with a CommandCallback: in
 * the view-facing callbacks here, onResult counts as success and both onProgress and onComplete
 * are reported as failure. Cloud work goes through VolleyUtil request callbacks. The cached
 * pedestrianConfig and faceConfig must be loaded before their setters do anything. For AHYT-type
 * cameras, enabling pedestrian detection can also start a chain: queryRecordSchedule, then
 * queryGain, then submitDeviceInfo, then reportCloudStatus, which ends in reportStatus.
 */
package app.presenter2;

import android.text.TextUtils;

import app.log.LogUtil;
import app.request.HumanDetectLicenseRequest;
import app.request.HumanDetectLicenseStatusRequest;
import app.request.QueryIpcValidGrantEntity;
import app.request.SetHumanDetectLicenseStatusRequest;
import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.DetectConfigView;
import app.util.CommonUtils;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EPedestrianDetectType;
import com.ellara.sdk.ipc.FaceDetectConfig;
import com.ellara.sdk.ipc.PedestrianDetectConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no threading of its own: every result arrives through callbacks, and each callback checks
 * the view at the moment it fires, so a view detached with clearView silently drops late results
 * while device and cloud side effects still run.
 */
public class DetectConfigPresenter {

    /**
     * Each presenter builds its own EllaRaMethodImpl; all device commands in this class go through
     * this one instance.
     */
    private CameraCommands deviceCommander = new EllaRaMethodImpl();

    /**
     * Filled only by loadPedestrianDetectConfig when the device returns a non-null config;
     * setPedestrianDetectEnable edits and resends this same object, so it returns early until a
     * load has succeeded.
     */
    private PedestrianDetectConfig pedestrianConfig;

    /**
     * May be null at any time; every callback tests it before use, so results that arrive with no
     * view attached are discarded.
     */
    private DetectConfigView view;

    /**
     * Replaced on every successful face config load and set back to null when parsing fails;
     * setFaceDetectConfig needs it non-null because it resends the other face fields from here.
     */
    private FaceDetectConfig faceConfig;


    /**
     * Last step of the AHYT licence chain: sends the id the cloud returned to the device, then
     * records the device outcome in the cloud through reportStatus.
     */
    private void reportCloudStatus(final Camera camera, final String serverId) {

        // An empty id means the cloud step gave nothing to forward, so the device is not contacted
        // and no status is reported.
        if (TextUtils.isEmpty(serverId))
            return;

        // onProgress is left empty, so only onResult or onComplete leads to a status report.
        deviceCommander.setCharset(camera.getHandlerNO(), serverId, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                // Status "3" goes out when the device answers with a result.
                reportStatus(camera.getMacAddr(), "3");
            }

            @Override
            public void onProgress(Object data, int count) {
            }

            @Override
            public void onComplete() {
                // Status "4" goes out when the command completes without a result.
                reportStatus(camera.getMacAddr(), "4");
            }
        });
    }

    /**
     *  根据传感器类型上报设备信息
     */
    private void fetchPedestrianType(final Camera camera) {
        if (null == camera) {
            LogUtil.logDebug("", "camera is null");
            return;
        }
        // Worked example: sensorType 21 makes the flag true, so submitDeviceInfo gets device type
        // "1"; any other sensorType gives "2".
        final boolean sensorType = 21 == (camera.getProductAllInfo().sensorType);

        // The callback result is treated as the device id string; an empty or null id stops the
        // chain here, and neither onProgress nor onComplete does anything.
        deviceCommander.queryGain(camera.getHandlerNO(), new CommandCallback() {

            @Override
            public void onResult(Object obj) {
                // The cast assumes the command hands back a String; another type would throw
                // ClassCastException inside the callback.
                String deviceId = (String) obj;
                if (!TextUtils.isEmpty(deviceId)) {
                    //上报
                    submitDeviceInfo(deviceId, camera, sensorType ? "1" : "2");
                }
            }

            @Override
            public void onProgress(Object data, int count) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     *  设备信息提交到云端
     */
    private void submitDeviceInfo(String deviceId, final Camera camera, String deviceType) {
        // Any empty piece (id, MAC or type) stops the request before it is built, so the cloud
        // never gets a partial record.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(deviceType)) {
            return;
        }
        // The request is queued on the shared Volley queue; its reply returns on the callback
        // below.
        HumanDetectLicenseRequest request = new HumanDetectLicenseRequest(deviceId, camera.getMacAddr(), deviceType);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object obj) {
                // The success payload is read as a String and forwarded to the device through
                // reportCloudStatus; failures are ignored, so the chain simply stops.
                String msg = (String) obj;
                if (!TextUtils.isEmpty(msg)) {
                    //表示上报信息成功
                    reportCloudStatus(camera, msg);
                }
            }

            @Override
            public void onResponseFailed(Response2 arg0, int arg1, String arg2) {
            }
        }, request).buildRequest());
    }

    /**
     *  行人检测配置 获取行人检测配置
     */
    private void requestPedestrianConfig(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // The second argument is the fixed value "1" for this query.
        HumanDetectLicenseStatusRequest request = new HumanDetectLicenseStatusRequest(mac, "1");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object obj) {
                if (null != view) {
                    // The success payload is cast to Integer and passed as the status, together
                    // with the pedestrianConfig cached by loadPedestrianDetectConfig.
                    view.showPedestrianDetectConfigView((Integer) obj, pedestrianConfig);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String errorMsg) {
                if (null != view) {
                    view.getPedestrianDetectConfigFail();
                }
                // An errorType of -1 skips the toast, while the view is still told that loading
                // failed.
                if (-1 != errorType) {
                    ToastHelper.showTextToast(errorMsg);
                }
            }
        }, request).buildRequest());
    }

    /**
     *  上报状态到云端
     */
    private void reportStatus(String mac, String status) {
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(status)) {
            return;
        }

        // Fire-and-forget: both callbacks are empty, so the caller never learns whether the status
        // was stored.
        SetHumanDetectLicenseStatusRequest request = new SetHumanDetectLicenseStatusRequest(mac, status);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object obj) {

            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String errorMsg) {

            }
        }, request).buildRequest());
    }

    /**
     * 开启、关闭移动侦测功能
     */
    public void setMotionDetectEnable(final Camera camera, boolean isEnable) {
        if (null == camera || null == camera.getProductAllInfo() || null == camera.getDetectConfig()
                || null == camera.getDetectConfig().getMotionDetectConfig()) {
            return;
        }

        // The command takes only the camera, so the new values travel inside the camera's own
        // motion config object; enable, move alarm and PIR alarm all follow the one switch as 1 or
        // 0.
        camera.getDetectConfig().getMotionDetectConfig().enable =  (isEnable  ? 1 : 0);
        camera.getDetectConfig().getMotionDetectConfig().moveAlarmEnable = (isEnable ? 1 : 0);
        camera.getDetectConfig().getMotionDetectConfig().pirAlarmEnable = (isEnable ? 1 : 0);
        // linkage is passed through CommonUtils.applyDefaultFlags and written back before sending,
        // so it is recomputed on every toggle, whether the switch turns on or off.
        camera.getDetectConfig().getMotionDetectConfig().linkage = CommonUtils.applyDefaultFlags(camera.getDetectConfig().getMotionDetectConfig().linkage);
        // On success the view gets the camera's motion config as it was just written;
        // setFaceDetectConfig also ends here, so its success is shown through these motion
        // callbacks.
        deviceCommander.setMotionDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionDetectionSuccess(camera.getDetectConfig().getMotionDetectConfig());
                }
            }

            // onProgress and onComplete both report failure, so any callback other than onResult
            // counts as a failed set.
            @Override
            public void onProgress(Object data, int count) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionDetectionFail();
                }
            }

            @Override
            public void onComplete() {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionDetectionFail();
                }
            }
        });
    }

    /**
     * 设置红外触发状态
     */
    public void setMotionPirEnable(final Camera camera, boolean isPirEnable) {
        if (null == camera || null == camera.getProductAllInfo() || null == camera.getDetectConfig()
                || null == camera.getDetectConfig().getMotionPIRDetectConfig()) {
            return;
        }
        // Only isPirEnable changes; the rest of the PIR config on the camera is resent as it
        // stands.
        camera.getDetectConfig().getMotionPIRDetectConfig().isPirEnable = isPirEnable ? 1 : 0;
        deviceCommander.setMotionPirDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionPIRDetectionSuccess(camera.getDetectConfig().getMotionPIRDetectConfig());
                }
            }

            @Override
            public void onComplete() {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionPIRDetectionFail();
                }
            }

            @Override
            public void onProgress(Object obj, int code) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionPIRDetectionFail();
                }
            }
        });
    }

    /**
     * Shares the PIR config object and command with setMotionPirEnable, changing only
     * isHumanFilter, and reports through the same PIR success and failure view methods.
     */
    public void setHumanFilterEnable(final Camera camera, boolean isHumanFilter) {
        if (null == camera || null == camera.getProductAllInfo() || null == camera.getDetectConfig()
                || null == camera.getDetectConfig().getMotionPIRDetectConfig()) {
            return;
        }
        // Because both PIR setters write into the same object on the camera, a toggle here also
        // resends whatever isPirEnable currently holds.
        camera.getDetectConfig().getMotionPIRDetectConfig().isHumanFilter = isHumanFilter ? 1 : 0;
        deviceCommander.setMotionPirDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionPIRDetectionSuccess(camera.getDetectConfig().getMotionPIRDetectConfig());
                }
            }

            @Override
            public void onComplete() {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionPIRDetectionFail();
                }
            }

            @Override
            public void onProgress(Object obj, int code) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.setMotionPIRDetectionFail();
                }
            }
        });
    }

    /**
     * 设置行人检测开关
     *
     * @param isEnable 是否启用行人检测
     */
    public void setPedestrianDetectEnable(final Camera camera, boolean isEnable) {
        // Nothing is sent until loadPedestrianDetectConfig has cached a config; the flag is
        // written into the cached object, so it persists for later calls.
        if (null == pedestrianConfig) {
            return;
        }
        pedestrianConfig.isEnable = (isEnable ? 1 : 0);
        // Only AHYT-type cameras run the licence chain; it is started without waiting, and
        // setPedestrianDetect below is sent at once in parallel.
        if (CommonUtils.getPedestrianDetectType(camera) == EPedestrianDetectType.AHYT.ordinal()) {
            deviceCommander.queryRecordSchedule(camera, new CommandCallback() {

                @Override
                public void onResult(Object r) {
                    // The result is cast to int; any non-zero value starts fetchPedestrianType,
                    // and zero ends the chain here.
                    int stat = (int) r;
                    if (stat != 0) fetchPedestrianType(camera);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onProgress(Object data, int count) {
                }
            });
        }

        // Sends the whole cached config, including the isEnable value written above; on success
        // the view receives that same object.
        deviceCommander.setPedestrianDetect(camera.getHandlerNO(), pedestrianConfig, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                if (null != view) {
                    view.setPedestrianDetectConfigSuccess(pedestrianConfig);
                }
            }

            @Override
            public void onProgress(Object data, int count) {
                if (null != view) {
                    view.setPedestrianDetectConfigFail();
                }

            }

            @Override
            public void onComplete() {
                if (null != view) {
                    view.setPedestrianDetectConfigFail();
                }
            }
        });
    }

    /**
     * 设置智能追踪
     */
    public void setSmartTrackingConfig(final Camera camera, int isChecked) {
        if (null == camera) {
            return;
        }
        // isChecked is passed through unchanged as the int the device expects; callers choose its
        // values.
        deviceCommander.setSmartTracking(camera.getHandlerNO(), isChecked, new CommandCallback() {

            @Override
            public void onResult(Object obj) {
                if (null != view) {
                    view.onSetSmartTrackingConfigSucc();
                }
            }

            @Override
            public void onProgress(Object data, int count) {
                if (null != view) {
                    view.onSetSmartTrackingConfigFail();
                }

            }

            @Override
            public void onComplete() {
                if (null != view) {
                    view.onSetSmartTrackingConfigFail();
                }
            }
        });
    }

    /**
     * Attach before loading so results have somewhere to go; callbacks read the field when they
     * fire, not when they are created.
     */
    public void setView(DetectConfigView v) {
        this.view = v;
    }

    /**
     * Detaching does not cancel queued device or cloud work; it only makes later callbacks skip
     * the view.
     */
    public void clearView() {
        view = null;
    }

    // 加载报警录像时长配置
    public void loadAlarmRecordConfig(Camera myNewCamera) {
        // There is no null check on the camera here; loadMotionDetectConfig and
        // loadMotionPirDetectConfig check before calling in.
        deviceCommander.getAlarmRecordConfig(myNewCamera, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                LogUtil.logDebug("", "getAlarmRecordConfig" + obj.toString());
                JSONObject json;
                try {
                    // The result's string form is parsed as JSON. A JSONException is only printed,
                    // so the view is not told when the reply cannot be parsed.
                    json = new JSONObject(obj.toString());
                    int recordSecs = 0;
                    // A missing or JSON-null recordSecs leaves the value at 0, so the view shows
                    // "0" rather than an error.
                    if (!json.isNull("recordSecs")) {
                        recordSecs = json.getInt("recordSecs");
                    }
                    if (null != view) {
                        // The view receives the seconds as a string, for example 30 becomes "30".
                        view.showAlarmRecordView(recordSecs + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(Object obj, int code) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts up to three independent device requests: the polygon areas when
     * CommonUtils.isAlarmAreaEnabled allows, then the alarm record length, then the motion config;
     * their replies may come back in any order.
     */
    public void loadMotionDetectConfig(final Camera camera) {
        if (null == camera || null == camera.getProductAllInfo()) return;
        if (CommonUtils.isAlarmAreaEnabled(camera)) {
            loadPolygonAreaConfig(camera);
        }

        loadAlarmRecordConfig(camera);

        // The result object is not read; on success the view is given the motion config held by
        // the camera, which the command is expected to have filled.
        deviceCommander.getMotionDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.showMotionDetectView(camera.getDetectConfig().getMotionDetectConfig());
                }
            }

            @Override
            public void onComplete() {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.getMotionDetectionFail();
                }
            }

            @Override
            public void onProgress(Object obj, int code) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.getMotionDetectionFail();
                }
            }
        });
    }

    /**
     * Like loadMotionDetectConfig, but without the polygon area request; it loads the alarm record
     * length and then the PIR config.
     */
    public void loadMotionPirDetectConfig(final Camera camera) {
        if (null == camera || null == camera.getProductAllInfo()) return;
        loadAlarmRecordConfig(camera);
        // As with motion detection, the view is shown the PIR config stored on the camera, not the
        // callback result.
        deviceCommander.getMotionPirDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.showMotionPIRDetectView(camera.getDetectConfig().getMotionPIRDetectConfig());
                }
            }

            @Override
            public void onComplete() {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.getMotionPIRDetectionFail();
                }
            }

            @Override
            public void onProgress(Object data, int count) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.getMotionPIRDetectionFail();
                }
            }
        });
    }

    /**
     * Must succeed before setFaceDetectConfig can work, since that setter reads the other face
     * fields from the faceConfig built here.
     */
    public void loadFaceDetectConfig(Camera camera) {
        if (null == camera) {
            return;
        }
        //获取人脸侦测配置
        deviceCommander.sendCommand(camera, "cmd=getFaceDetectConfig", new CommandCallback() {

            @Override
            public void onResult(Object result) {
                // A fresh object is created on each reply, so fields absent from this reply fall
                // back to FaceDetectConfig defaults instead of keeping earlier values.
                faceConfig = new FaceDetectConfig();
                String configstr = result.toString();
                LogUtil.logError("", "getFaceDetectConfig" + configstr);
                try {
                    // A field keeps its default when its tags are absent. A parse failure drops
                    // the config and reports a load failure to the view.
                    if (configstr.contains("<isEnable>") && configstr.contains("</isEnable>")) {
                        // Each field is the text between the first opening tag and the first
                        // closing tag; for example "<sensitivity>3</sensitivity>" gives 3.
                        // Non-numeric text, or a closing tag placed before its opening tag, throws
                        // and lands in the catch.
                        faceConfig.isEnable = Integer.parseInt(configstr.substring(
                                configstr.indexOf("<isEnable>") + "<isEnable>".length(),
                                configstr.indexOf("</isEnable>")));
                    }

                    if (configstr.contains("<isTrackEnable>") && configstr.contains("</isTrackEnable>")) {
                        faceConfig.isTrackEnable = Integer.parseInt(configstr.substring(
                                configstr.indexOf("<isTrackEnable>") + "<isTrackEnable>".length(),
                                configstr.indexOf("</isTrackEnable>")));
                    }

                    if (configstr.contains("<sensitivity>") && configstr.contains("</sensitivity>")) {
                        faceConfig.sensitivity = Integer.parseInt(configstr.substring(
                                configstr.indexOf("<sensitivity>") + "<sensitivity>".length(),
                                configstr.indexOf("</sensitivity>")));
                    }

                    if (configstr.contains("<linkage>") && configstr.contains("</linkage>")) {
                        faceConfig.linkage = Integer.parseInt(configstr.substring(
                                configstr.indexOf("<linkage>") + "<linkage>".length(),
                                configstr.indexOf("</linkage>")));
                    }

                    if (configstr.contains("<snapInterval>") && configstr.contains("</snapInterval>")) {
                        faceConfig.snapInterval = Integer.parseInt(configstr.substring(
                                configstr.indexOf("<snapInterval>") + "<snapInterval>".length(),
                                configstr.indexOf("</snapInterval>")));
                    }

                    if (configstr.contains("<triggerInterval>") && configstr.contains("</triggerInterval>")) {
                        faceConfig.triggerInterval = Integer.parseInt(configstr.substring(
                                configstr.indexOf("<triggerInterval>") + "<triggerInterval>".length(),
                                configstr.indexOf("</triggerInterval>")));
                    }

                    if (configstr.contains("<reserve>") && configstr.contains("</reserve>")) {
                        faceConfig.reserve = Integer.parseInt(configstr.substring(
                                configstr.indexOf("<reserve>") + "<reserve>".length(),
                                configstr.indexOf("</reserve>")));
                    }

                    if (configstr.contains("<activeState>") && configstr.contains("</activeState>")) {
                        faceConfig.activeState = Integer.parseInt(configstr.substring(
                                configstr.indexOf("<activeState>") + "<activeState>".length(),
                                configstr.indexOf("</activeState>")));
                    }
                } catch (Exception e) {
                    // Any single bad field discards the whole config, so the view never sees a
                    // half-parsed result.
                    e.printStackTrace();
                    faceConfig = null;
                    if (null != view) {
                        view.getFaceDetectionConfigFail();
                    }
                    return;
                }

                // Only reached when every present field parsed.
                if (null != view) {
                    view.showFaceDetectionConfigView(faceConfig);
                }
            }

            @Override
            public void onProgress(Object obj, int code) {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.getFaceDetectionConfigFail();
                }
            }

            @Override
            public void onComplete() {
                if (DetectConfigPresenter.this.view != null) {
                    DetectConfigPresenter.this.view.getFaceDetectionConfigFail();
                }
            }
        });
    }

    /**
     *  查询设备是否开通智能识别功能
     */
    public void checkIntelligentRecognition(final Camera myNewCamera) {
        if (null == myNewCamera) {
            return;
        }
        if (TextUtils.isEmpty(myNewCamera.getMacAddr())) {
            return;
        }
        // The request is built from the camera and sent with buildCloudRequest, unlike the JSON
        // requests above that use buildRequest.
        QueryIpcValidGrantEntity request = new QueryIpcValidGrantEntity(myNewCamera);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object obj) {
                // The response object itself is not read; the service list comes from the camera's
                // active grant, which the request is expected to have refreshed.
                List<CloudRecordService> list = myNewCamera.getActiveGrant().getRichMediaServiceList();
                boolean flag = false;
                // 以第一个智能识别服务的授权状态为准
                for (CloudRecordService cloudRecordService : list) {
                    // The first intelligent-recognition service decides alone: a grant status
                    // equal to Constant.typeThreeValue gives true, anything else false. An empty
                    // list, or one with no such service, also leaves false.
                    if (cloudRecordService.isIntelligentRecognition()) {
                        if (Constant.typeThreeValue.equals(cloudRecordService.get_grantStatus())) {
                            flag = true;
                            break;
                        } else {
                            flag = false;
                            break;
                        }
                    }
                }
                // The outcome is stored on the camera, so the view is given null and has to read
                // the flag from the camera.
                if (flag) {
                    myNewCamera.setIntelligentCloudService(true);
                } else {
                    myNewCamera.setIntelligentCloudService(false);
                }
                if (null != view) {
                    view.getIntelligentRecognitionSucc(null);
                }
            }

            @Override
            public void onResponseFailed(Response2 arg0, int errorTye, String errorMessage) {
                if (null != view) {
                    view.getIntelligentRecognitionFail();
                }
            }
        }, request).buildCloudRequest());
    }


    /**
     * The reply describes two areas, points 0 to 3 and points 8 to 11, and the view receives one
     * of two values depending on whether those areas cover the whole frame.
     */
    public void loadPolygonAreaConfig(final Camera myNewCamera) {
        if (null == myNewCamera) {
            return;
        }

        //获取多边形区域配置
        deviceCommander.sendCommand(myNewCamera, "cmd=getPolygonAreaConfig", new CommandCallback() {

            @Override
            public void onResult(Object result) {
                // -1 marks a coordinate whose tags were missing; it never equals 0 or 10000, so a
                // missing point can never satisfy a full-frame test below.
                int X0 = -1;
                int X1 = -1;
                int X2 = -1;
                int X3 = -1;
                int X8 = -1;
                int X9 = -1;
                int X10 = -1;
                int X11 = -1;

                int Y0 = -1;
                int Y1 = -1;
                int Y2 = -1;
                int Y3 = -1;
                int Y8 = -1;
                int Y9 = -1;
                int Y10 = -1;
                int Y11 = -1;

                // The reply is logged at error level so it shows up in the logs, the same as the
                // face config reply.
                String _config = result.toString();
                LogUtil.logError("", "getPolygonAreaConfig" + _config);

                try {
                    // Same tag extraction as in the face config: text between the first opening
                    // and first closing tag. A parse error returns with no call to the view at
                    // all.
                    if (_config.contains("<X0>") && _config.contains("</X0>")) {
                        X0 = Integer.parseInt(_config.substring(
                                _config.indexOf("<X0>") + "<X0>".length(),
                                _config.indexOf("</X0>")));
                    }
                    if (_config.contains("<X1>") && _config.contains("</X1>")) {
                        X1 = Integer.parseInt(_config.substring(
                                _config.indexOf("<X1>") + "<X1>".length(),
                                _config.indexOf("</X1>")));
                    }
                    if (_config.contains("<X2>") && _config.contains("</X2>")) {
                        X2 = Integer.parseInt(_config.substring(
                                _config.indexOf("<X2>") + "<X2>".length(),
                                _config.indexOf("</X2>")));
                    }
                    if (_config.contains("<X3>") && _config.contains("</X3>")) {
                        X3 = Integer.parseInt(_config.substring(
                                _config.indexOf("<X3>") + "<X3>".length(),
                                _config.indexOf("</X3>")));
                    }

                    if (_config.contains("<X8>") && _config.contains("</X8>")) {
                        X8 = Integer.parseInt(_config.substring(
                                _config.indexOf("<X8>") + "<X8>".length(),
                                _config.indexOf("</X8>")));
                    }

                    if (_config.contains("<X9>") && _config.contains("</X9>")) {
                        X9 = Integer.parseInt(_config.substring(
                                _config.indexOf("<X9>") + "<X9>".length(),
                                _config.indexOf("</X9>")));
                    }

                    if (_config.contains("<X10>") && _config.contains("</X10>")) {
                        X10 = Integer.parseInt(_config.substring(
                                _config.indexOf("<X10>") + "<X10>".length(),
                                _config.indexOf("</X10>")));
                    }

                    if (_config.contains("<X11>") && _config.contains("</X11>")) {
                        X11 = Integer.parseInt(_config.substring(
                                _config.indexOf("<X11>") + "<X11>".length(),
                                _config.indexOf("</X11>")));
                    }

                    if (_config.contains("<Y0>") && _config.contains("</Y0>")) {
                        Y0 = Integer.parseInt(_config.substring(
                                _config.indexOf("<Y0>") + "<Y0>".length(),
                                _config.indexOf("</Y0>")));
                    }
                    if (_config.contains("<Y1>") && _config.contains("</Y1>")) {
                        Y1 = Integer.parseInt(_config.substring(
                                _config.indexOf("<Y1>") + "<Y1>".length(),
                                _config.indexOf("</Y1>")));
                    }
                    if (_config.contains("<Y2>") && _config.contains("</Y2>")) {
                        Y2 = Integer.parseInt(_config.substring(
                                _config.indexOf("<Y2>") + "<Y2>".length(),
                                _config.indexOf("</Y2>")));
                    }
                    if (_config.contains("<Y3>") && _config.contains("</Y3>")) {
                        Y3 = Integer.parseInt(_config.substring(
                                _config.indexOf("<Y3>") + "<Y3>".length(),
                                _config.indexOf("</Y3>")));
                    }

                    if (_config.contains("<Y8>") && _config.contains("</Y8>")) {
                        Y8 = Integer.parseInt(_config.substring(
                                _config.indexOf("<Y8>") + "<Y8>".length(),
                                _config.indexOf("</Y8>")));
                    }

                    if (_config.contains("<Y9>") && _config.contains("</Y9>")) {
                        Y9 = Integer.parseInt(_config.substring(
                                _config.indexOf("<Y9>") + "<Y9>".length(),
                                _config.indexOf("</Y9>")));
                    }

                    if (_config.contains("<Y10>") && _config.contains("</Y10>")) {
                        Y10 = Integer.parseInt(_config.substring(
                                _config.indexOf("<Y10>") + "<Y10>".length(),
                                _config.indexOf("</Y10>")));
                    }

                    if (_config.contains("<Y11>") && _config.contains("</Y11>")) {
                        Y11 = Integer.parseInt(_config.substring(
                                _config.indexOf("<Y11>") + "<Y11>".length(),
                                _config.indexOf("</Y11>")));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // This value is what the view gets for every full-coverage case; any other layout
                // sends the other fixed value further down.
                int multiAreaError = 2131952449;
                try {
                    // 任一区域覆盖整个画面（坐标满刻度为10000）
                    if ((X0 == 0 && Y0 == 0 && X2 == 10000 && Y2 == 10000)) {
                        if (null != view) {
                            view.showMultiAreaView(multiAreaError);
                        }
                        return;
                    } else if (X8 == 0 && Y8 == 0 && X10 == 10000 && Y10 == 10000) {
                        if (null != view) {
                            view.showMultiAreaView(multiAreaError);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // z adds the widths of the two areas, measured from point 0 to point 2 and from
                // point 8 to point 10. Example: area one from x 0 to 5000 and area two from 5000
                // to 10000 give 5000 + 10000 - 0 - 5000 = 10000.
                int z = X2 + X10 - X0 - X8;
                // Two side-by-side areas count as full coverage only if their widths sum to at
                // least 10000, their heights (same formula on Y) also sum to at least 10000, and
                // the fixed corner points sit on opposite frame edges. Example: area one has point
                // 3 at (0,10000) and area two has point 9 at (10000,0) with point 10 at
                // (10000,10000); this matches the first pattern.
                try {
                    // 两块区域合起来覆盖整个画面
                    if (z >= 10000 && Y2 + Y10 - Y0 - Y8 >= 10000
                            && ((X0 == 0 && Y0 == 0 && X3 == 0 && Y3 == 10000 && X9 == 10000 && Y9 == 0 && X10 == 10000 && Y10 == 10000)
                            || (X8 == 0 && Y8 == 0 && X11 == 0 && Y11 == 10000 && X1 == 10000 && Y1 == 0 && X2 == 10000 && Y2 == 10000))) {
                        if (null != view) {
                            view.showMultiAreaView(multiAreaError);
                        }
                        return;
                    }
                    // The non-covering case; every path that gets this far reports exactly one
                    // value to the view.
                    if (null != view) {
                        view.showMultiAreaView(2131952450);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(Object obj, int code) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * The device call returns the config object itself; only a non-null result is cached and
     * shown, and a null result leaves the view with no callback.
     */
    public void loadPedestrianDetectConfig(final Camera camera) {
        if (null == camera) {
            return;
        }
        deviceCommander.queryWatermark(camera.getHandlerNO(), new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                // This replaces any earlier cached config, so setPedestrianDetectEnable afterwards
                // edits the newest copy.
                PedestrianDetectConfig config = (PedestrianDetectConfig) obj;
                if (null != config) {
                    pedestrianConfig = config;
                    // AHYT cameras get their status from the cloud before the view is updated;
                    // other types skip the cloud and show at once.
                    if (CommonUtils.getPedestrianDetectType(camera) == EPedestrianDetectType.AHYT.ordinal()) {
                        //请求行人检测配置
                        requestPedestrianConfig(camera.getMacAddr());
                    } else {
                        if (null != view) {
                            // Non-AHYT cameras pass the fixed status 3 in the slot where AHYT
                            // cameras pass the cloud value.
                            view.showPedestrianDetectConfigView(3, pedestrianConfig);
                        }
                    }

                }

            }

            // Failure here means the device call failed; cloud failures for AHYT cameras are
            // reported separately in requestPedestrianConfig.
            @Override
            public void onProgress(Object data, int count) {
                if (null != view) {
                    view.getPedestrianDetectConfigFail();
                }
            }

            @Override
            public void onComplete() {
                if (null != view) {
                    view.getPedestrianDetectConfigFail();
                }
            }
        });
    }

    /**
     * The reply is cast to JSONObject, and the view is called only when the "enable" key is
     * present. A missing key, or a JSONException, leaves the view with no success or failure
     * callback.
     */
    public void loadSmartTrackingConfig(final Camera camera) {
        if (null == camera) {
            return;
        }
        deviceCommander.getSmartTracking(camera.getHandlerNO(), new CommandCallback() {

            @Override
            public void onResult(Object obj) {
                if (null != view) {
                    // Parsing happens only while a view is attached, so a detached presenter does
                    // no work on the reply.
                    final JSONObject json = (JSONObject) obj;
                    if (!json.isNull("enable")) {
                        int enable = 0;
                        try {
                            enable = json.getInt("enable");
                            view.onGetSmartTrackingConfigSucc(enable);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onProgress(Object data, int count) {
                if (null != view) {
                    view.onGetSmartTrackingConfigFail();
                }
            }

            @Override
            public void onComplete() {
                if (null != view) {
                    view.onGetSmartTrackingConfigFail();
                }
            }
        });
    }

    /**
     * isEnable is the new face switch, and detectStatus is passed on to setMotionDetectEnable
     * after the face command succeeds, so one call changes both settings in sequence.
     */
    public void setFaceDetectConfig(final Camera camera, final boolean isEnable, final boolean detectStatus) {
        if (null == camera || faceConfig == null) {
            return;
        }
        // Every other field is resent from the cached faceConfig so the device keeps its current
        // values; activeState is read on load but is not part of this command.
        String setFaceCmd = "cmd=setFaceDetectConfig"
                + "&isEnable=" + (isEnable ? 1 : 0)
                + "&isTrackEnable=" + faceConfig.isTrackEnable
                + "&sensitivity=" + faceConfig.sensitivity
                + "&linkage=" + faceConfig.linkage
                + "&snapInterval=" + faceConfig.snapInterval
                + "&triggerInterval=" + faceConfig.triggerInterval + "&reserve=" + faceConfig.reserve;
        deviceCommander.sendCommand(camera, setFaceCmd, new CommandCallback() {

            @Override
            public void onResult(Object result) {
                LogUtil.logError("", "setFaceDetectConfig" + result.toString());
                // The cached isEnable and the follow-up motion call happen only while a view is
                // attached; with no view, the device change is made but neither step runs.
                if (view != null) {
                    // The cache is updated only after the device accepts the command, so a failed
                    // set leaves the previous value in faceConfig.
                    faceConfig.isEnable = isEnable ? 1 : 0;
                    setMotionDetectEnable(camera, detectStatus);
                }
            }

            @Override
            public void onProgress(Object obj, int code) {
                // Both non-result callbacks report a face set failure; success has no
                // face-specific view call and is shown through the motion detection callbacks
                // instead.
                if (view != null) {
                    view.setFaceDetectionConfigFail();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.setFaceDetectionConfigFail();
                }
            }
        });
    }
}
