/*
 * Adds one IoT camera: the constructor builds a Camera from the launch Intent, and startAdd or one
 * of the Wi-Fi configuration starters picks a login strategy before connectCamera hands off to
 * loginCamera. After login, checkAdminAndAdd starts an asynchronous chain (resolveCameraAddress,
 * then P2P, DDNS, port, device and product queries) that fills the camera and ends in
 * registerWithServer, which starts server polling. The fields retryCount, progress and addStrategy
 * are shared by all these callbacks: retryCount caps reconnects against addStrategy.getMaxRetry(),
 * and progress is raised to 20, 40 and 60 only when lower. Failures go through showAddFailed or
 * reportAddFailure, which release the SDK camera and show the failure UI.
 */
package addcamera;

import app.sdk.CameraCallback;
import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;
import app.sdk.ModelFeatureTable;
import app.util.CommonUtils;
import app.log.BehaviorLogs;
import app.log.LogUtil;
import app.request.DeviceListQuery;
import app.request.QueryAddIotDeviceInfoRequest;
import app.request.UpdateDeviceNameRequest;
import api.RequestCallback;
import api.ApiResponse;
import api.VolleyUtil;
import contract.AddCameraView;
import contract.AddStrategy;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.module.add.AddIotCameraActivity;
import com.zendevo.zendevo.module.add.AddCameraLanLoginTask;
import com.zendevo.zendevo.module.add.AddCameraLoginTask;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.ellara.sdk.ipc.DDNSConfig;
import com.ellara.sdk.ipc.DevInfo;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.P2PInfo;
import com.ellara.sdk.ipc.PortInfo;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.DiscoveryNode;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import java.util.Locale;

/**
 * One instance carries a single add attempt, from the launch Intent to server confirmation; its
 * fields are read and written by the nested callbacks below.
 */
public class IotCameraAdder {
    // fields

    private AddCameraView view;
    /**
     * Null until startAdd; used to block back navigation, read the scanTimeOut extra and send the
     * EZLinkService stop broadcast.
     */
    private AddIotCameraActivity activity;

    /**
     * camera is built by the constructor; addedCamera is set only by registerWithServer, so
     * renameCamera does nothing before that point.
     */
    private Camera camera;
    private Camera addedCamera;

    /**
     * Null until startAdd or a Wi-Fi starter sets it; loginCamera fails with -103 while it is
     * null, and the retry checks call getMaxRetry on it.
     */
    private AddStrategy addStrategy;
    private CameraCommands repository;
    /**
     * Each task exists only after its start method runs; stopTasks cancels whichever ones exist.
     */
    private CooeeEZlinkManager qrConfigTask;
    private MtkEZlinkManager apConfigTask;
    private ElianPresenter ezLinkTask;

    /**
     * Read from the Intent, with 0 as the default; 2 selects the WLAN scan path in startAdd, and
     * 6, 7 and 8 select which address extras the constructor reads.
     */
    private int addMethod;
    /**
     * Given to startAdd; reportAddFailure logs the milliseconds elapsed since this time.
     */
    private long startTime;
    /**
     * Set true only on the addMethod 2 scan path and passed to setAddFaildUI.
     */
    private boolean scanPending;

    /**
     * Counts reconnects. At zero, connectCamera runs a fresh login; above zero, it asks the view
     * to reconnect instead. It is set to zero only in the constructor.
     */
    private int retryCount;
    private int progress;
    /**
     * Set by startPolling; polling gives up once 100000 ms (100 s) have passed since this time.
     */
    private long pollStartTime;

    /**
     * Static, so all instances share it; each constructor resets it to "" before it may derive a
     * new one from the UID.
     */
    private static String password = "";
    private String ivid;
    /**
     * deviceIp and devicePort come from the iot_device_ip and iot_device_port extras and are sent
     * to setServerInfo; deviceIp is null if that extra is missing.
     */
    private String deviceIp;
    private int devicePort;
    /**
     * True only when CheckHandle returned 11 after a login; every failure path clears it.
     */
    private boolean isOnline;
    /**
     * Set true only when a UID was given, no LAN node was found and addMethod is not 2.
     */
    private boolean manualMode;

    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so that thread
     * needs one, and every poll runs on it.
     */
    private Handler handler = new Handler();

    public IotCameraAdder(AddCameraView addCameraView, Intent intent) {
        scanPending = false;
        manualMode = false;
        view = addCameraView;
        repository = new EllaRaMethodImpl();
        retryCount = 0;
        progress = 0;
        isOnline = false;
        deviceIp = "";
        devicePort = 0;
        password = "";
        // Returns 0 when the extra is missing, so none of the method-specific branches below run.
        addMethod = intent.getIntExtra("iot_device_add_method", 0);
        camera = new Camera();
        String pendingUid = intent.getStringExtra("iot_device_uid");
        ivid = intent.getStringExtra("iot_device_ivid");
        // This replaces the "" default set above.
        deviceIp = intent.getStringExtra("iot_device_ip");
        devicePort = intent.getIntExtra("iot_device_port", 0);
        camera.setUsername("admin");
        camera.setPassword(password);
        if (!TextUtils.isEmpty(pendingUid)) {
            camera.setIpcUid(pendingUid);
            if (pendingUid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$") || pendingUid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                password = IvyCryptoJni.generatePassword(pendingUid);
                LogUtil.logDebug("", "有感无感设备，pwd=***");
                camera.setPassword(password);
            }
        }
        if (!TextUtils.isEmpty(ivid)) {
            camera.setIvid(ivid);
        }
        // Ports default to 88 when the extra is missing; method 8 also reads a MAC address, which
        // the later matching steps compare.
        if (addMethod == 6) {
            camera.setIp(intent.getStringExtra("add_device_ip"));
            camera.setIpPort(intent.getIntExtra("add_device_ipport", 88));
        } else if (addMethod == 7) {
            camera.setDdns(intent.getStringExtra("add_device_ddns"));
            camera.setDdnsPort(intent.getIntExtra("add_device_ddnsport", 88));
        } else if (addMethod == 8) {
            camera.setMacAddr(intent.getStringExtra("add_device_mac"));
            camera.setIp(intent.getStringExtra("add_device_ip"));
            camera.setIpPort(intent.getIntExtra("add_device_ipport", 88));
        }
    }

    /**
     * Releases the SDK camera if there is one, clears isOnline and shows the generic failure UI,
     * which also receives the scanPending flag.
     */
    private void showAddFailed(Camera camera, int reason) {
        if (camera != null) {
            repository.releaseCamera(camera, null);
        }
        isOnline = false;
        view.setAddFaildUI(scanPending);
    }

    /**
     * Like showAddFailed, but it shows a specific message, and for a non-null camera it logs the
     * method, the reason and the elapsed time since startTime.
     */
    private void reportAddFailure(Camera camera, int messageResId, int reason) {
        if (camera != null) {
            repository.releaseCamera(camera, null);
            BehaviorLogs.logAddDeviceFailure(this.addMethod, camera, "AddCamera", reason, System.currentTimeMillis() - this.startTime);
        }
        isOnline = false;
        view.setAddFaildUI(messageResId);
    }

    /**
     * Returns null for an empty UID without querying the repository.
     */
    private DiscoveryNode findDiscoveryNode(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            return repository.findDevice(uid);
        }
        return null;
    }

    /**
     * Chooses the first query: with no UID, P2P info supplies one; with a UID and no DDNS, a
     * non-numeric UID reads the DDNS config while a numeric one goes to device info; if a DDNS is
     * already set, it goes straight to device info.
     */
    private void resolveCameraAddress(Camera camera2) {
        if (TextUtils.isEmpty(camera2.getIpcUid())) {
            fetchP2PInfo(camera2);
        } else if (TextUtils.isEmpty(camera2.getDdns())) {
            if (!CommonUtils.isIpcUidNumeric(camera2)) {
                fetchDdnsConfig(camera2);
            } else {
                fetchDevInfo(camera2);
            }
        } else {
            fetchDevInfo(camera2);
        }
    }

    /**
     * Passes the DDNS config to applyDdnsConfig; onComplete and onProgress both count as a failed
     * attempt and go to retryConnection.
     */
    private void fetchDdnsConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        final Camera capturedCamera = camera;
        repository.getDDNSConfig(capturedCamera, new CameraCallback() {
            @Override
            public void onResult(Object data) {
                applyDdnsConfig((DDNSConfig) data, capturedCamera);
            }

            @Override
            public void onComplete() {
                retryConnection(capturedCamera, "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG");
            }

            @Override
            public void onProgress(Object data, int resultCode) {
                retryConnection(capturedCamera, "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG");
            }
        });
    }

    /**
     * Reads device info, then continues either with the device's own product info or with the
     * local feature table, based on the firmware version.
     */
    private void fetchDevInfo(Camera camera) {
        if (camera == null) {
            return;
        }
        final Camera capturedCamera = camera;
        repository.getDevInfo(capturedCamera, new CameraCallback() {
            @Override
            public void onResult(Object data) {
                DevInfo devInfo = (DevInfo) data;
                if (devInfo == null) {
                    retryConnection(capturedCamera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO");
                } else if (devInfo.oemCode.equals("6069")) {
                    reportAddFailure(capturedCamera, R.string.reString6069OemCode, -104);
                } else {
                    applyDevInfo(devInfo, capturedCamera);
                    if (devInfo.firmwareVer.matches("(\\d{2,}|[2-9])\\.\\d+\\.\\d+\\.\\d+(_[pP]\\d+)?")) {
                        fetchProductAllInfo(capturedCamera);
                        return;
                    }
                    capturedCamera.setProductAllInfo(ModelFeatureTable.getProductInfo(capturedCamera.getProductName()));
                    applyCapabilities(capturedCamera);
                    // Both continuation paths raise progress to 60 only when it is lower, so the
                    // server stage message is shown once.
                    if (IotCameraAdder.this.progress < 60) {
                        view.setAddingUI(60, R.string.addCamera_loading_addingServer);
                        IotCameraAdder.this.progress = 60;
                    }
                    registerWithServer(capturedCamera);
                }
            }

            @Override
            public void onComplete() {
                retryConnection(capturedCamera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }

            @Override
            public void onProgress(Object data, int resultCode) {
                retryConnection(capturedCamera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }
        });
    }

    /**
     * Asks the device for its P2P identity when the camera has no UID yet.
     */
    private void fetchP2PInfo(Camera camera) {
        if (camera == null) {
            return;
        }
        final Camera capturedCamera = camera;
        repository.getP2PInfo(capturedCamera, new CameraCallback() {
            @Override
            public void onResult(Object data) {
                P2PInfo p2PInfo = (P2PInfo) data;
                if (p2PInfo == null) {
                    retryConnection(capturedCamera, "GetP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
                    return;
                }
                // After learning the UID, it branches exactly as resolveCameraAddress does for a
                // camera that has a UID.
                capturedCamera.setIpcUid(p2PInfo.uid);
                if (TextUtils.isEmpty(capturedCamera.getDdns())) {
                    if (!CommonUtils.isIpcUidNumeric(capturedCamera)) {
                        fetchDdnsConfig(capturedCamera);
                    } else {
                        fetchDevInfo(capturedCamera);
                    }
                } else {
                    fetchDevInfo(capturedCamera);
                }
            }

            @Override
            public void onComplete() {
                retryConnection(capturedCamera, "GetP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }

            @Override
            public void onProgress(Object data, int resultCode) {
                retryConnection(capturedCamera, "GetP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }
        });
    }

    /**
     * Device-supplied product info replaces the table lookup; capabilities are derived from it
     * before server registration.
     */
    private void fetchProductAllInfo(Camera camera) {
        if (camera == null) {
            return;
        }
        final Camera capturedCamera = camera;
        repository.getProductAllInfo(capturedCamera, new CameraCallback() {
            @Override
            public void onResult(Object data) {
                ProductAllInfo productAllInfo = (ProductAllInfo) data;
                if (productAllInfo != null) {
                    capturedCamera.setProductAllInfo(productAllInfo);
                    applyCapabilities(capturedCamera);
                    if (IotCameraAdder.this.progress < 60) {
                        view.setAddingUI(60, R.string.addCamera_loading_addingServer);
                        IotCameraAdder.this.progress = 60;
                    }
                    registerWithServer(capturedCamera);
                }
            }

            @Override
            public void onComplete() {
                retryConnection(capturedCamera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }

            @Override
            public void onProgress(Object data, int resultCode) {
                retryConnection(capturedCamera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }
        });
    }

    /**
     * Used when the Intent says the scan already timed out; it fails with reason -100.
     */
    private void onScanTimeout() {
        showAddFailed(camera, -100);
    }

    /**
     * With getMaxRetry() equal to 3, for example, retryCount goes 0 to 1, 1 to 2 and 2 to 3, each
     * time with a reconnect through the view; the next failure sees 3 >= 3 and fails with -101.
     */
    private void retryConnection(Camera camera, String reason) {
        if (retryCount >= addStrategy.getMaxRetry()) {
            showAddFailed(camera, -101);
        } else {
            retryCount++;
            connectCamera(camera);
        }
    }

    /**
     * Queries the server by ivid. Error 30001 within 100 s reposts the query after 2 s; for
     * example, a 30001 at 99 s polls again, but one at 101 s fails. Any other error fails at once
     * with -1.
     */
    private Runnable pollRunnable = new Runnable(){
        @Override
        public void run() {
            QueryAddIotDeviceInfoRequest request =
                    new QueryAddIotDeviceInfoRequest(IotCameraAdder.this.ivid);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(
                    new RequestCallback() {
                        @Override
                        public void onResponseSucceed(ApiResponse response, Object result) {
                            // On success, an existing list entry with the same MAC is released and
                            // removed; the break stops iterating right after the removal, so at
                            // most one entry is removed.
                            for (Camera cam : AppGlobals.cameras) {
                                // Both MACs are lower-cased with Locale.US, so a difference in
                                // letter case alone still counts as a match.
                                if (cam.getMacAddr().toLowerCase(Locale.US).equals(
                                        camera.getMacAddr().toLowerCase(Locale.US))) {
                                    repository.releaseCamera(cam, null);
                                    AppGlobals.cameras.remove(cam);
                                    break;
                                }
                            }
                            view.addCameraToServerSucc(camera);
                        }

                        @Override
                        public void onResponseFailed(ApiResponse response, int errorCode, String errorMsg) {
                            if (System.currentTimeMillis() - IotCameraAdder.this.pollStartTime < 100000 && errorCode == 30001) {
                                handler.postDelayed(pollRunnable, 2000);
                            } else {
                                showAddFailed(camera, -1);
                            }
                        }
                    },
                    request
            ).build());
        }
    };

    /**
     * The start time is recorded before the first post, so the 100 s window counts from the first
     * query.
     */
    private void startPolling() {
        pollStartTime = System.currentTimeMillis();
        handler.post(pollRunnable);
    }

    /**
     * Does nothing for a null camera; otherwise it requests the device list, and the callback then
     * checks AppGlobals.cameras.
     */
    private void verifyAddedCamera(final Camera camera) {
        if (camera != null) {
            DeviceListQuery request = new DeviceListQuery();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(
                    new RequestCallback() {
                        @Override
                        public void onResponseSucceed(ApiResponse response, Object result) {
                            // Success needs an entry in cameras with the same MAC. A failed
                            // list request shows the failure UI.
                            for (Camera cam : AppGlobals.cameras) {
                                if (cam.getMacAddr().toLowerCase(Locale.US).equals(
                                        camera.getMacAddr().toLowerCase(Locale.US))) {
                                    view.setAddSuccUI(100);
                                    return;
                                }
                            }
                            // Fails with -103 when no entry shares the MAC.
                            showAddFailed(camera, -103);
                        }
                        @Override
                        public void onResponseFailed(ApiResponse response, int errorCode, String errorMsg) {
                            showAddFailed(camera, errorCode);
                        }
                    },
                    request
            ).build());
        }
    }

    /**
     * A null config ends the chain here. ddnsServer 0 selects factoryDDNS, and any other value
     * selects hostName. A non-empty result reads port info before device info; an empty one goes
     * straight to device info.
     */
    private void applyDdnsConfig(DDNSConfig ddnsConfig, Camera camera) {
        if (ddnsConfig != null) {
            if (ddnsConfig.ddnsServer == 0) {
                camera.setDdns(ddnsConfig.factoryDDNS);
            } else {
                camera.setDdns(ddnsConfig.hostName);
            }
            if (!TextUtils.isEmpty(camera.getDdns())) {
                // onComplete counts as a failed attempt and retries; onProgress is ignored for
                // this query.
                repository.getPortInfo(camera, new CameraCallback() {
                    @Override
                    public void onResult(Object data) {
                        PortInfo portInfo = (PortInfo) data;
                        if (portInfo != null) {
                            applyPortInfo(portInfo, camera);
                            fetchDevInfo(camera);
                        }
                    }

                    @Override
                    public void onComplete() {
                        retryConnection(camera, "getPortInfo:IVY_CTRL_MSG_GET_DDNS_CONFIG");
                    }

                    @Override
                    public void onProgress(Object data, int resultCode) {
                    }
                });
            } else {
                fetchDevInfo(camera);
            }
        }
    }

    /**
     * The MAC copied here is the key that polling and verifyAddedCamera match on.
     */
    private void applyDevInfo(DevInfo devInfo, Camera camera) {
        camera.setDeviceInfo(devInfo);
        camera.setProductName(devInfo.productName);
        camera.setDeviceName(devInfo.devName);
        camera.setMacAddr(devInfo.mac);
        camera.setOemCode(devInfo.oemCode);
    }

    /**
     * Fills only ports that are still 0 or negative, and webPort fills both the DDNS and IP ports.
     * For example, a method 6 camera keeps ipPort 88 but takes webPort as its ddnsPort.
     */
    private void applyPortInfo(PortInfo portInfo, Camera camera) {
        if (portInfo != null) {
            if (camera.getIpMediaPort() <= 0) {
                camera.setIpMediaPort(portInfo.mediaPort);
            }
            if (camera.getDdnsPort() <= 0) {
                camera.setDdnsPort(portInfo.webPort);
            }
            if (camera.getIpPort() <= 0) {
                camera.setIpPort(portInfo.webPort);
            }
        }
    }

    /**
     * Both callers run this after setting ProductAllInfo on the camera; hasusertag becomes 2 when
     * push is enabled and 0 otherwise.
     */
    private void applyCapabilities(Camera camera) {
        if (CommonUtils.isZendevoPushEnabled(camera)) {
            camera.setHasusertag(2);
        } else {
            camera.setHasusertag(0);
        }
        camera.setSupportRichMedia(CommonUtils.getRichPushState(camera));
        camera.setSupportStore(CommonUtils.getZendevoStorageState(camera));
    }

    /**
     * Sends the handler number, the account OpenID, the ivid and the Intent's device address;
     * onResult starts polling, and onComplete fails with -1.
     */
    private void registerWithServer(final Camera capturedCamera) {
        // Recorded before the request, so renameCamera can use it once the server has the device.
        addedCamera = capturedCamera;
        repository.setServerInfo(
                capturedCamera.getHandlerNO(),
                Account.getInstance().getOpenID(),
                capturedCamera.getIvid(),
                deviceIp,
                devicePort,
                new CameraCallback() {
                    @Override
                    public void onResult(Object data) {
                        startPolling();
                    }

                    @Override
                    public void onComplete() {
                        showAddFailed(capturedCamera, -1);
                    }

                    @Override
                    public void onProgress(Object data, int resultCode) {}
                });
    }

    /**
     * A camera without ADMIN permission is treated as a failed attempt and retried; an admin goes
     * on to address resolution.
     */
    public void checkAdminAndAdd(Camera camera2) {
        if (camera2 == null) {
            return;
        }
        if (camera2.getPermission() != ECameraPermission.ADMIN) {
            retryConnection(camera2, "device not ECameraPermission.ADMIN");
        } else {
            resolveCameraAddress(camera2);
        }
    }


    /**
     * Shows the 20% login step, then runs addStrategy; success raises progress to 40 and reports
     * the camera to the view.
     */
    public void loginCamera(final Camera camera) {
        if (progress < 20) {
            view.setAddingUI(20, R.string.string_login);
            progress = 20;
        }
        if (addStrategy == null) {
            showAddFailed(camera, -103);
        } else {
            addStrategy.execute(camera, new CameraCallback() {
                @Override
                public void onResult(Object data) {
                    Camera successCamera = (Camera) data;
                    if (successCamera != null) {
                        if (IotCameraAdder.this.progress < 40) {
                            view.setAddingUI(40, R.string.string_login);
                            IotCameraAdder.this.progress = 40;
                        }
                        // isOnline is true only when CheckHandle returns 11 for the logged-in
                        // handle.
                        isOnline = 11 == EllaRaJNI.CheckHandle(successCamera.getHandlerNO());
                        view.loginIPCSucc(successCamera, IotCameraAdder.this.addMethod);
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onProgress(Object data, int resultCode) {
                    Camera errorCamera = (Camera) data;
                    // Handles login failures by result code: 3 is a credentials case, 6, 8, 14 and
                    // 16 fail with fixed messages, 10 is ignored, and 11 and all other codes
                    // reconnect until getMaxRetry() is reached.
                    switch (resultCode) {
                        case 3:
                            // For UIDs matching the second pattern, the password came from the
                            // UID, so the user is not asked for credentials and the add fails with
                            // a message instead.
                            if (errorCamera != null && !TextUtils.isEmpty(errorCamera.getIpcUid()) && errorCamera.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                                reportAddFailure(errorCamera, R.string.UIDLogin_user_erro, resultCode);
                                return;
                            } else if (errorCamera != null) {
                                // The username/password prompt is shown only after releaseCamera
                                // reports a result for this camera.
                                repository.releaseCamera(errorCamera, new CameraCallback() {
                                    @Override
                                    public void onResult(Object data) {
                                        view.onLoginUsernamePasswordErr(errorCamera);
                                    }

                                    @Override
                                    public void onComplete() {}

                                    @Override
                                    public void onProgress(Object data, int resultCode) {}
                                });
                                return;
                            } else {
                                return;
                            }
                        // For these codes, reportAddFailure logs the result code itself as the
                        // reason.
                        case 6:
                            reportAddFailure(errorCamera, R.string.string_not_support_ipcam, resultCode);
                            break;
                        case 8:
                            reportAddFailure(errorCamera, R.string.reString6310ParamIpError, resultCode);
                            break;
                        // Code 10 leaves all state unchanged: no retry, no failure UI.
                        case 10:
                            break;
                        // Has the same effect as the default branch; the returns just leave the
                        // switch early.
                        case 11:
                            if (retryCount >= addStrategy.getMaxRetry()) {
                                showAddFailed(errorCamera, resultCode);
                            } else {
                                retryCount++;
                                if (errorCamera != null) {
                                    connectCamera(errorCamera);
                                    return;
                                }
                                return;
                            }
                            break;
                        case 14:
                            reportAddFailure(errorCamera, R.string.initializing, resultCode);
                            break;
                        case 16:
                            reportAddFailure(errorCamera, R.string.Add_Exception, resultCode);
                            break;
                        default:
                            if (retryCount >= addStrategy.getMaxRetry()) {
                                showAddFailed(errorCamera, resultCode);
                            } else {
                                retryCount++;
                                if (errorCamera != null) {
                                    connectCamera(errorCamera);
                                }
                            }
                    }
                }
            });
        }
    }

    /**
     * Inserts the camera at the front of the global list, then confirms the device against the
     * server list.
     */
    public void addToCameraList(Camera camera2) {
        if (camera2 != null) {
            AppGlobals.cameras.add(0, camera2);
            verifyAddedCamera(camera2);
        }
    }

    /**
     * With a UID, a LAN discovery hit logs in over the LAN, addMethod 2 scans the WLAN first, and
     * any other case logs in remotely with manualMode set. Without a UID, it always logs in
     * remotely.
     */
    public void startAdd(AddIotCameraActivity add2FosActivity, long startTimeMs) {
        activity = add2FosActivity;
        startTime = startTimeMs;
        manualMode = false;
        if (!TextUtils.isEmpty(camera.getIpcUid())) {
            DiscoveryNode discoveryNode = findDiscoveryNode(camera.getIpcUid());
            if (discoveryNode != null) {
                CommonUtils.applyDiscoveryNode(camera, discoveryNode);
                addStrategy = new AddCameraLanLoginTask();
                connectCamera(camera);
                return;
            } else if (2 == addMethod) {
                scanPending = true;
                view.setAddingUI(5, R.string.string_login);
                if (activity != null && activity.getIntent() != null) {
                    activity.isCanBack = false;
                    if (activity.getIntent().getBooleanExtra("scanTimeOut", false)) {
                        activity.runOnUiThread(() -> onScanTimeout());
                        return;
                    }
                }
                SearchDevInWlanPresenter searchInWlanPresenter = new SearchDevInWlanPresenter();
                searchInWlanPresenter.setUid(camera.getIpcUid());
                // A found node stops the EZLink service for method 2 and logs in over the LAN;
                // onComplete fails with -102.
                searchInWlanPresenter.startScan(new CameraCallback() {
                    @Override
                    public void onResult(Object data) {
                        DiscoveryNode discoveryNode = (DiscoveryNode) data;
                        if (activity != null && 2 == addMethod) {
                            activity.sendBroadcast(new Intent(EZLinkService.actionStop));
                        }
                        if (discoveryNode != null) {
                            CommonUtils.applyDiscoveryNode(camera, discoveryNode);
                            addStrategy = new AddCameraLanLoginTask();
                            connectCamera(camera);
                        }
                    }

                    @Override
                    public void onComplete() {
                        showAddFailed(camera, -102);
                    }

                    @Override
                    public void onProgress(Object data, int resultCode) {}
                });
                return;
            } else {
                manualMode = true;
                addStrategy = new AddCameraLoginTask();
                connectCamera(camera);
                return;
            }
        }
        // Reached only when the camera has no UID.
        addStrategy = new AddCameraLoginTask();
        connectCamera(camera);
    }

    /**
     * A null camera is ignored.
     */
    public void connectCamera(Camera camera2) {
        if (camera2 == null) {
            return;
        }
        // Only the first attempt runs loginCamera directly; retries go through
        // view.reConnectionIPC.
        if (retryCount == 0) {
            loginCamera(camera2);
        } else {
            view.reConnectionIPC(camera2);
        }
    }

    /**
     * Safe to call before any task exists, since each task is checked for null.
     */
    public void stopTasks() {
        if (apConfigTask != null) apConfigTask.cancelSearch();
        if (qrConfigTask != null) qrConfigTask.cancelSearch();
        if (ezLinkTask != null) ezLinkTask.cancelSearch();
    }

    /**
     * The password parameter here shadows the static field. Success logs in with
     * AddCameraLoginTask, and onProgress fails with the task's result code.
     */
    public void startQrConfig(Context context, String ssid, String password, String securityType, Camera camera2) {
        qrConfigTask = new CooeeEZlinkManager(context, new CameraCallback() {
            @Override
            public void onResult(Object data) {
                addStrategy = new AddCameraLoginTask();
                connectCamera(camera2);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onProgress(Object data, int resultCode) {
                showAddFailed(camera2, resultCode);
            }
        });
        qrConfigTask.setWifiInfo(securityType, ssid, password);
        qrConfigTask.start();
    }

    /**
     * Same flow as startQrConfig, with encryptionType also passed to the task.
     */
    public void startEzLinkConfig(Context context, String ssid, String password, String securityType, byte encryptionType, Camera camera2) {
        ezLinkTask = new ElianPresenter(context, new CameraCallback() {
            @Override
            public void onResult(Object data) {
                addStrategy = new AddCameraLoginTask();
                connectCamera(camera2);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onProgress(Object data, int resultCode) {
                showAddFailed(camera2, resultCode);
            }
        });
        ezLinkTask.setWifiInfo(securityType, ssid, password, encryptionType);
        ezLinkTask.start();
    }

    /**
     * Same flow as startQrConfig, with keyManagement passed as the security type.
     */
    public void startApConfig(Context context, String ssid, String password, String keyManagement, byte encryptionType, Camera camera) {
        apConfigTask = new MtkEZlinkManager(context, new CameraCallback() {
            @Override
            public void onResult(Object data) {
                addStrategy = new AddCameraLoginTask();
                connectCamera(camera);
            }

            @Override
            public void onComplete() {}

            @Override
            public void onProgress(Object data, int resultCode) {
                showAddFailed(camera, resultCode);
            }
        });
        apConfigTask.setWifiInfo(keyManagement, ssid, password, encryptionType);
        apConfigTask.start();
    }

    /**
     * Needs addedCamera with a server id. The server rename runs first; only after it succeeds is
     * the name pushed to the device, using camera's handler number.
     */
    public void renameCamera(final String camName) {
        if (addedCamera != null && !TextUtils.isEmpty(addedCamera.getId())) {
            UpdateDeviceNameRequest request = new UpdateDeviceNameRequest(addedCamera.getId(), camName, addedCamera.getIvid());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(
                    new RequestCallback() {
                        @Override
                        public void onResponseSucceed(ApiResponse response, Object result) {
                            // The name goes to the device only if it has 1 to 20 letters, digits,
                            // spaces, underscores or hyphens; for example, "Front Door" is sent,
                            // while a 25-character name updates only the server, and success is
                            // still reported.
                            if (camName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                                new EllaRaMethodImpl().setDeviceName(camera.getHandlerNO(), camName, null);
                            }
                            view.onUpdateNameSuccess(camName);
                        }

                        @Override
                        public void onResponseFailed(ApiResponse response, int errorCode, String errorMsg) {
                            view.onUpdateNameFail(errorCode);
                        }
                    },
                    request
            ).build());
        }
    }
}
