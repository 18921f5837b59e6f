/*
 * Runs the add-camera flow for one device UID taken from the launching intent. The constructor
 * fills an input camera with the username "admin" and, for UIDs that match one of two patterns, a
 * password generated from the UID. start() chooses a login strategy from device discovery and the
 * device type, possibly after a network scan, and hands off to loginCamera, which runs that
 * strategy and turns its codes into failure screens. handleCameraPermission accepts only an admin
 * camera, stores it as the camera being added and starts cloud binding, which retries one server
 * code on a timer. The progress field shared by these steps keeps the percentage shown by the view
 * from going backwards.
 */
package addcamera;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.CommonUtils;

import contract.AddCameraView2;
import contract.AddStrategy;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.module.add.AddCameraLanLoginTask;
import com.zendevo.zendevo.module.add.AddCameraLoginTask;
import com.zendevo.zendevo.module.add.AddIOTDeviceActivity2;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.DiscoveryNode;

import app.request.BindIotDeviceRequest;
import app.request.DeviceListQuery;
import app.request.UpdateDeviceNameRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class AddCameraPresenter2 {
    private AddCameraView2 view;
    private Camera addingCamera, inputCamera;
    private Handler handler = new Handler();
    /**
     * Highest percentage shown so far; each step raises the UI only when progress is below its
     * target, so the 20, 40 and 60 steps never move the bar back.
     */
    private int progress;//  UI上的进度

    /**
     * Set to true only on the scan path for device type 2, then passed to setAddFaildUI by every
     * notifyAddFailed call.
     */
    private boolean isDirectScan = false;//是否支持直接扫描
    private AddStrategy loginModel;
    private CameraCommands cameraModel;
    private AddIOTDeviceActivity2 activity;
    /**
     * Assigned only in scheduleRetry; the 110002 retry window in addCameraToCloud is measured from
     * this time.
     */
    private long scanStartTime;
    private boolean isLocalAdd = false;//是否本地子网搜索添加

    /**
     * Read from the "add_device_type" extra, default 0; the value 2 selects the scan path in start
     * and is passed to loginIPCSucc.
     */
    private int addDeviceType;//添加设备类型
    /**
     * Static, so the value outlives instances. The constructor clears it and assigns it to
     * inputCamera before deciding whether to regenerate for the new UID.
     */
    private static String generatedPassword = "";

    public AddCameraPresenter2(AddCameraView2 view, Intent intent) {

        this.view = view;
        this.cameraModel = new EllaRaMethodImpl();
        progress = 0;

        addDeviceType = intent.getIntExtra("add_device_type", 0);
        inputCamera = new Camera();
        String inputUid = intent.getStringExtra("add_device_uid");
        inputCamera.setUsername("admin");
        generatedPassword = "";
        inputCamera.setPassword(generatedPassword);
        if(!TextUtils.isEmpty(inputUid)){
            inputCamera.setIpcUid(inputUid);

            //根据UID生成设备密码
            //只有UID22位的设备才走下面逻辑
            if(inputUid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")||inputUid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")){
                // Example: a UID made of 22 letters or digits, then 'A', then more characters
                // matches the first pattern and gets a generated password; a UID of exactly 22
                // characters matches neither, because each pattern needs at least one character
                // after the selector, so the password stays empty.
                generatedPassword = IvyCryptoJni.generatePassword(inputUid);
                LogUtil.logDebug("", "有感无感设备，已生成密码");
                inputCamera.setPassword(generatedPassword);
            }
        }
    }

    /**
     * Sends a device list query whose callbacks ignore both outcomes; updateCameraName fires it
     * without waiting for the result.
     */
    private void unregisterDevice() {
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int result, String obj) {
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object obj) {
            }
        }, new DeviceListQuery()).build());
    }

    /**
     * Does nothing until handleCameraPermission has stored addingCamera, so scheduleRetry must
     * only run after that assignment.
     */
    private void addCameraToCloud() {
        if (addingCamera == null){
            return;
        }

        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int result, String obj) {
                // Any failure code, including the ones that retry or count as success, clears the
                // activity's isCanBack flag.
                if (activity != null) {
                    activity.isCanBack = false;
                }
                // 1401 and 20042 share the bind tip, 20040 takes the same success path as a
                // returned id, and 30041 both fails and reports an expired token to the view.
                switch (result) {
                    case 1401:
                    case 20042:
                        notifyAddFailedWithCode(addingCamera, R.string.string_alert_nvr_bind_tip, result);
                        break;
                    case 20040:
                        view.setAddSuccUI(100);
                        view.addCameraToServerSucc(addingCamera);
                        break;
                    case 30041:
                        notifyAddFailed(addingCamera, result);
                        view.authAccesstokenExpried();
                        break;
                    case 110002:
                        // Example: if the code arrives 30 s after scheduleRetry, the same runnable
                        // is posted again 5 s later; once 100 s have passed, the add fails
                        // instead.
                        long t = System.currentTimeMillis() - scanStartTime;
                        if (t < 100 * 1000) {
                            handler.postDelayed(retryAddRunnable, 5 * 1000);
                        } else {
                            notifyAddFailed(addingCamera, result);
                        }
                        break;
                    default:
                        notifyAddFailed(addingCamera, result);
                        break;
                }
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object cameraId) {
                // Success needs a non-empty id string; an empty id leaves the UI as it was, with
                // no success and no failure shown.
                if(!TextUtils.isEmpty((String)cameraId)){
                    addingCamera.setId((String)cameraId);
                    view.setAddSuccUI(100);
                    view.addCameraToServerSucc(addingCamera);
                }
            }
        };

        BindIotDeviceRequest request = new BindIotDeviceRequest(addingCamera.getIpcUid());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
    }

    /**
     * Releases the camera's connection when there is one, then shows the failure screen that
     * matches the isDirectScan mode.
     */
    private void notifyAddFailed(Camera cam, int err) {
        if (cam != null) {
            cameraModel.releaseCamera(cam, null);
        }
        view.setAddFaildUI(isDirectScan);
    }

    /**
     * Same release step as notifyAddFailed, but the failure screen shows the given string resource
     * instead.
     */
    private void notifyAddFailedWithCode(Camera cam, int resId, int err) {
        if (cam != null) {
            cameraModel.releaseCamera(cam, null);
        }
        view.setAddFaildUI(resId);
    }

    private DiscoveryNode findDiscoveryNode(String deviceUid) {
        if (!TextUtils.isEmpty(deviceUid)) {
            return cameraModel.findDevice(deviceUid);
        }
        return null;
    }

    private void notifyPermissionDenied(Camera cam) {
        notifyAddFailed(cam, -101);
    }

    /**
     * Posted on the handler created with the presenter, so each retry runs addCameraToCloud on
     * that handler's thread.
     */
    private Runnable retryAddRunnable = new Runnable() {
        @Override
        public void run() {
            addCameraToCloud();
        }
    };

    /**
     * Resets the retry window and removes any pending retry before posting, so only one bind
     * attempt is queued at a time.
     */
    private void scheduleRetry() {
        scanStartTime = System.currentTimeMillis();
        handler.removeCallbacks(retryAddRunnable);
        handler.post(retryAddRunnable);
    }

    /**
     * Needs addingCamera to carry the cloud id set on a bind success; otherwise the method returns
     * without calling the view.
     */
    public void updateCameraName(final String cameraName) {
        Camera cam = addingCamera;
        if (cam != null && !TextUtils.isEmpty(cam.getId())) {
            UpdateDeviceNameRequest request = new
                    UpdateDeviceNameRequest(addingCamera.getId(), cameraName, addingCamera.getIvid());

            //添加成功继续调用set 命令设置下名称
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response2, int result, String obj) {
                    view.onUpdateNameFail(result);
                }

                @Override
                public void onResponseSucceed(Response2 response2, Object obj) {
                    // 名称只含字母、数字、空格、_和-时用set命令更新
                    if(CommonUtils.isMinorLanguageEnabled(inputCamera)){
                        if(cameraName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")){
                            new EllaRaMethodImpl().setDeviceName(inputCamera.getHandlerNO(), cameraName, null);
                        } else {
                            new EllaRaMethodImpl().setDeviceNameUnicode(inputCamera,
                                    cameraName, null);
                        }
                    }else if(cameraName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")){
                        new EllaRaMethodImpl().setDeviceName(inputCamera.getHandlerNO(), cameraName, null);
                    }
                    // The device commands pass a null callback, so success is reported to the view
                    // without waiting for them.
                    unregisterDevice();
                    view.onUpdateNameSuccess();
                }
            };
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
        }

    }

    /**
     * A camera without admin permission fails with -101 and releases its connection, so it is
     * never bound to the cloud.
     */
    public void handleCameraPermission(Camera cam) {
        if (cam == null) return;

        // ignore non-admin user
        if (cam.getPermission() != ECameraPermission.ADMIN) {
            notifyPermissionDenied(cam);
            return;
        }

        if (progress < 60) {
            view.setAddingUI(60, R.string.string_ovkit_add_device_ing);
            progress = 60;
        }
        // addingCamera must be set before scheduleRetry, because the posted addCameraToCloud
        // returns early when it is null.
        addingCamera = cam;
        scheduleRetry();
    }

    public void loginCamera(final Camera camera) {
        if (progress < 20) {
            view.setAddingUI(20, R.string.string_ovkit_login_pwd);
            progress = 20;
        }
        // loginModel is assigned only by start when the UID is non-empty, so calling this before
        // then fails with -103.
        if(loginModel == null) {
            notifyAddFailed(camera, -103);
            return;
        }
        loginModel.execute(camera, new CommandCallback() {
            @Override
            public void onProgress(Object result, int code) {
                Camera cam = (Camera) result;
                switch (code) {
                    // For code 3, UIDs that match the second pattern get the bind tip. Any other
                    // camera is released first, and the view is asked for new credentials only
                    // when that release reports its result.
                    case 3:
                        if (null != cam  && !TextUtils.isEmpty(cam.getIpcUid()) &&
                                cam.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")){
                            notifyAddFailedWithCode(cam, R.string.string_alert_nvr_bind_tip, code);
                        }else if(cam != null) {
                            cameraModel.releaseCamera(cam, new CommandCallback() {
                                @Override
                                public void onProgress(Object result1, int progress1) {}

                                @Override
                                public void onResult(Object mResult) {
                                    view.onLoginUsernamePasswordErr(cam);
                                }

                                @Override
                                public void onComplete() {}
                            });
                        }
                        break;
                    case 6:
                        notifyAddFailedWithCode(cam, R.string.string_device_login_failed, code);
                        break;
                    case 8:
                        notifyAddFailedWithCode(cam, R.string.camrea_use_by_antoher, code);
                        break;
                    case 14:
                        notifyAddFailedWithCode(cam, R.string.conncurrent_login, code);
                        break;
                    case 16:
                        notifyAddFailedWithCode(cam, R.string.string_ovkit_Wrong_version, code);
                        break;
                    // Codes not listed here leave the login running without any UI change.
                    default:
                        break;
                }
            }

            @Override
            public void onResult(Object result) {
                // A non-null camera means login succeeded; the progress moves to 40 and the view
                // receives the camera together with addDeviceType.
                Camera cam = (Camera) result;
                if (cam != null) {
                    if (progress < 40) {
                        view.setAddingUI(40, R.string.string_ovkit_login_pwd);
                        progress = 40;
                    }
                    view.loginIPCSucc(cam, addDeviceType);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Resets isLocalAdd and chooses the path. With an empty UID nothing happens. A device already
     * found by discovery uses LAN login. Type 2 scans the network first. Any other type uses
     * AddCameraLoginTask.
     */
    public void start(AddIOTDeviceActivity2 activity, long scanStartTime) {
        this.activity = activity;
        isLocalAdd = false;
        if (!TextUtils.isEmpty(inputCamera.getIpcUid())) {
            DiscoveryNode node = findDiscoveryNode(inputCamera.getIpcUid());
            if (node != null) {
                loginModel = new AddCameraLanLoginTask();
                addCamera(inputCamera);
            } else {
                if (2 == addDeviceType) {
                    isDirectScan = true;
                    view.setAddingUI(5, R.string.string_ovkit_login_pwd);

                    if (activity != null && activity.getIntent() != null) {
                        activity.isCanBack = false;
                        // When the launching intent flags a scan timeout, the add fails with -100
                        // on the UI thread and no scan starts.
                        boolean scanTimeOut = activity.getIntent().getBooleanExtra("scanTimeOut", false);
                        if (scanTimeOut) {
                            this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyAddFailed(inputCamera, -100);
                                }
                            });
                            return;
                        }
                    }
                    // The scan is limited to the input UID. A result stops the link service by
                    // broadcast for type 2 and starts LAN login when a node came back. Whenever
                    // the scanner calls onComplete, the add fails with -102.
                    SearchDevInWlanPresenter searchDevInWlanPresenter = new SearchDevInWlanPresenter();
                    searchDevInWlanPresenter.setUid(inputCamera.getIpcUid());

                    searchDevInWlanPresenter.startScan(new CommandCallback() {
                        @Override
                        public void onProgress(Object result, int progress) {

                        }
                        @Override
                        public void onResult(Object result) {
                            DiscoveryNode node = (DiscoveryNode) result;
                            if (AddCameraPresenter2.this.activity != null && 2 == addDeviceType) {
                                AddCameraPresenter2.this.activity.sendBroadcast(new Intent(EZLinkService.actionStop));
                            }

                            if (node != null) {
                                loginModel = new AddCameraLanLoginTask();
                                addCamera(inputCamera);
                            }
                        }

                        @Override
                        public void onComplete() {
                            notifyAddFailed(inputCamera, -102);
                        }
                    });
                } else {
                    isLocalAdd = true;
                    loginModel = new AddCameraLoginTask();
                    addCamera(inputCamera);
                }
            }
        }
    }

    /**
     * A null camera is ignored; otherwise this only forwards to loginCamera.
     */
    public void addCamera(Camera camera) {
        if (camera == null) {
            return;
        }

        loginCamera(camera);
    }
}
