/*
 * Asks the user for the username and password of the current camera, base station or NVR and tries
 * them on the device before keeping them. The device kind comes from the launching intent and the
 * device object from the application cache. initControl picks that object and sets the tips and
 * hints, and the confirm button dispatches to loginDevice, loginStation or loginNVR. Each login
 * writes the typed credentials onto the cached object and saves the previous ones in old_username
 * and old_password. The SDK and server callbacks write the saved values back when an attempt
 * fails. An accepted admin login is then stored on the server, except for hotspot cameras, which
 * are stored locally, and for stations or NVRs with an empty password, which move on to an account
 * editing screen.
 */
package com.zendevo.zendevo.module.live;

import app.prefs.AppPrefs;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.FosNvrMethodImpl;
import app.sdk.EllaRaMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.NvrCallback;
import app.sdk.NvrCallback2;
import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.request.UpdateCameraRequest;
import app.request.UpdateUserPwdForNvrRequest;
import app.request.UpdateUserPwdForStationRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.AddDeviceReset;
import com.zendevo.zendevo.module.add.AddNVRReset;
import com.zendevo.zendevo.module.add.AddStationReset;
import com.zendevo.zendevo.module.add.ModifyStationAccountActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * One screen serves three device kinds; deviceType decides which of play_camera, station or
 * curr_nvr is filled and used.
 */
public class LiveAccountConfirmActivity extends BaseActivity  {

    /**
     * SDK 类的方法接口
     */
    private CameraCommands _ellaRaMethod;

    /**
     * station SDK类方法接口
     */
    private StationSdk _ifosNVRMethod;

    /**
     * Used only by the NVR flow; stations go through _ifosNVRMethod and cameras through
     * _ellaRaMethod.
     */
    private NvrAccountModifier _fosNVRSDK;

    /**
     * 当前的摄像机
     */
    public Camera play_camera;

    /**
     * Filled from the cache only for the base-station value; when it is null, loginStation only
     * hides the progress.
     */
    public BaseStation station;

    /**
     * 用户名
     */
    @BindView(R.id.et_add_camera_username)
    CommonEditText et_add_camera_username;

    /**
     * 密码
     */
    @BindView(R.id.et_add_camera_password)
    CommonEditText et_add_camera_password;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    /**
     * Both its text and the reset screen it opens depend on deviceType.
     */
    @BindView(R.id.forget_psw_username)
    TextView forget_psw_username;

    @BindView(R.id.mTvAddCameraTip)
    TextView mTvAddCameraTip;

    /**
     * Starts at -1 and is set once in initControl from the live_device_type extra, defaulting to
     * the camera value; besides the EDeviceType values, the raw value 4 is treated like an NVR for
     * setup and login.
     */
    private int deviceType = -1;

    /**
     * Only forwarded to AddDeviceReset when a camera's credentials are to be reset; defaults to
     * the TYPE_IPC ordinal when the extra is absent.
     */
    private int add_camera_type;

    @Override
    public void create() {
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        // The layout must be set before initControl, because ButterKnife.bind there looks up the
        // bound views in it.
        setContentView(R.layout.activity_live_account_confirm);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onBackPressedCompat() {
        // 点击了返回
        finish();
        // Calls finishAllActivities2 like the left button and back view, but starts no
        // MainActivity afterwards.
        CommonUtils.finishAllActivities2();
        overridePendingTransition(R.anim.back_previous_enter, R.anim.slide_out_to_right);
    }

    /**
     * 检查用户名是否为空
     */
    private boolean checkNamePass() {
        // Only the trimmed username is required; an empty password passes, and the station and NVR
        // success handlers later branch on an empty password.
        if (TextUtils.isEmpty(et_add_camera_username.getText().trim())) {
            et_add_camera_username.requestFocus();
            ToastHelper.showLongToast(R.string.input_username);
            return false;
        }
        return true;
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // Binding comes first because every later step of this method touches bound views.
        ButterKnife.bind(this);
        // Each login flow uses its own SDK object, and all three are created here whatever the
        // device type.
        _ellaRaMethod = new EllaRaMethodImpl();
        _ifosNVRMethod = new NvrMethodImpl();
        _fosNVRSDK = new FosNvrMethodImpl();
        navigate_title.setText(R.string.viid_navigate_title);
        btn_navigate_right.setVisibility(View.GONE);
        deviceType = getIntent().getIntExtra("live_device_type", EDeviceType.CAMERA.getValue());
        // Picks which cached object the screen works on; any value that is neither the station
        // value, the NVR value nor 4 is handled as a camera, unknown values included.
        if (deviceType == EDeviceType.BASE_STATION.getValue()) {
            station = (BaseStation) ZendevoApplication.getInstance().getCache(
                    "global_current_station", false);
            mTvAddCameraTip.setText(getString(R.string.input_correct_station_username_and_password));
            et_add_camera_password.setHint(getString(R.string.station_password));
            et_add_camera_username.setHint(getString(R.string.station_name));
            forget_psw_username.setText(getResources().getString(R.string.forget_station_username_psw));
        } else if (deviceType == EDeviceType.NVR.getValue()
                || deviceType == 4
        ) {
            // When no NVR is cached, the tips and hints stay as in the layout, and loginNVR will
            // only hide the progress.
            curr_nvr = (NVR) ZendevoApplication.getInstance().getCache(
                    "global_current_nvr", false);
            if (curr_nvr != null) {
                // An NVR whose UID passes the station-UID check gets the station tip and the
                // generic username hint.
                if (CommonUtils.isStationUid(curr_nvr.getUid())) {
                    mTvAddCameraTip.setText(getString(R.string.input_correct_station_username_and_password));
                    et_add_camera_username.setHint(getResources().getString(R.string.videovoice_enter_user_name));
                    et_add_camera_password.setHint(getResources().getString(R.string.password_hint));
                } else {
                    mTvAddCameraTip.setText(getString(R.string.input_correct_nvr_username_and_password));
                    // LT and HH NVRs let the user type a username; any other NVR gets a fixed,
                    // disabled "admin" username, so only the password can change.
                    if (curr_nvr.isLTNVR() || curr_nvr.isHHNVR()) {
                        et_add_camera_username.setHint(getResources().getString(R.string.videovoice_enter_user_name));
                    } else {
                        et_add_camera_username.setText("admin");
                        et_add_camera_username.setEnabled(false);
                    }
                    // Set in both branches; with the fixed "admin" text the hint is not visible,
                    // since Android shows a hint only on an empty field.
                    et_add_camera_username.setHint(getResources().getString(R.string.videovoice_enter_user_name));
                    et_add_camera_password.setHint(getResources().getString(R.string.live_nvr_enter_password));
                }
            }
            forget_psw_username.setText(getResources().getString(R.string.live_nvr_user_name_and_psd));
        } else {
            //获取摄像机
            play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        }

        popwindow.showMessage(ly_include, R.string.find_error);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_camera_done, R.id.forget_psw_username,
            R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The left button and the back view do the same thing: close the activities through
            // finishAllActivities2, then open MainActivity.
            case R.id.btn_navigate_left:
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(this, MainActivity.class, true);
                break;

            case R.id.btn_add_camera_done:
                // Progress is shown before the dispatch; each of the three login methods hides it
                // in its callbacks, and hides it at once when its device object is null.
                if (checkNamePass()) {
                    showEnbleProgress();
                    if (deviceType == EDeviceType.CAMERA.getValue()) {
                        loginDevice();
                    } else if (deviceType == EDeviceType.BASE_STATION.getValue()) {
                        loginStation();
                    } else if (deviceType == EDeviceType.NVR.getValue() || deviceType == 4) {
                        loginNVR();
                    }
                }
                break;

            case R.id.forget_psw_username:
                // Only the exact NVR value opens AddNVRReset; the value 4 and cameras reach
                // AddDeviceReset.
                if (deviceType == EDeviceType.BASE_STATION.getValue()) {
                    ActivityUtils.startActivity(this, AddStationReset.class, false);
                } else if (deviceType == EDeviceType.NVR.getValue()) {
                    ActivityUtils.startActivity(this, AddNVRReset.class, false);
                } else {
                    Map<String, Object> mapExtras = new HashMap<>();
                    mapExtras.put("add_camera_type", add_camera_type);
                    // The UID extra is added only when a camera was found in the cache.
                    if (play_camera != null) {
                        mapExtras.put("add_device_uid", play_camera.getIpcUid());
                    }
                    ActivityUtils.startActivityWithExtras(this, AddDeviceReset.class, false, mapExtras);
                }
                break;

            case R.id.back:
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(this, MainActivity.class, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Credentials the device had before the latest attempt, written back by the callbacks when it
     * fails; all three flows share them, so each login call overwrites them.
     */
    private String old_username = "";
    private String old_password = "";

    /**
     * Tries the typed credentials by querying the camera's abilities; they are put on the cached
     * Camera first, so the SDK receives them through that object.
     */
    private void loginDevice() {
        if (play_camera != null) {
            String username = et_add_camera_username.getText().trim();
            String password = et_add_camera_password.getText().trim();
            old_username = play_camera.getUsername();
            old_password = play_camera.getPassword();
            play_camera.setUsername(username);
            play_camera.setPassword(password);
            // onResult handles an answer, onProgress a failed attempt with its error code, and
            // onComplete only hides the progress.
            _ellaRaMethod.queryAbility(play_camera, new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    // The checks and restores below act on the Camera handed back by the SDK.
                    Camera camera = (Camera) data;
                    if (camera == null) {
                        hideProgress("");
                        return;
                    }
                    // Only an admin account may be saved; for any other permission the old
                    // credentials go back on the camera and nothing is sent to the server.
                    if (camera.getPermission() != ECameraPermission.ADMIN) {
                        hideProgress("");
                        ToastHelper.showLongToast(R.string.permission_denied_normal_set_account_default);
                        camera.setUsername(old_username);
                        camera.setPassword(old_password);
                        return;
                    }
                    // The rich-push and storage flags are set only when the helper reports 1, so
                    // for any other result the camera keeps its current values.
                    if (CommonUtils.getRichPushState(camera) == 1) {
                        camera.setSupportRichMedia(CommonUtils.getRichPushState(camera));
                    }

                    if (CommonUtils.getZendevoStorageState(camera) == 1) {
                        camera.setSupportStore(CommonUtils.getZendevoStorageState(camera));
                    }

                    // A camera that is not a hotspot device gets its new credentials stored on the
                    // server, and the screen finishes only once that request succeeds.
                    if (!camera.isHotSpotDevice()) {
                        UpdateCameraRequest request = new UpdateCameraRequest(camera);

                        VolleyUtil.getInstance().addRequest(
                                VolleyUtil.createJsonRequest(new RequestCallback() {
                                    @Override
                                    public void onResponseFailed(Response2 arg0, int errorCode, String msg) {
                                        // The server refused the change, so the camera gets its
                                        // earlier credentials back; error codes 66, 1244 and 30041
                                        // each get their own message, and any other code gets a
                                        // shared default.
                                        camera.setUsername(old_username);
                                        camera.setPassword(old_password);
                                        switch (errorCode) {
                                            case 66:
                                                hideProgress(2131953017);
                                                break;

                                            case 1244:
                                                hideProgress(2131952217);
                                                break;

                                            case 30041:
                                                hideProgress(2131954235);
                                                break;

                                            default:
                                                hideProgress(2131952220);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onResponseSucceed(Response2 arg0, Object arg1) {
                                        hideProgress(0);
                                        finish();
                                    }
                                }, request).build());
                    } else {
                        // Hotspot cameras skip the server: the typed username and password are
                        // saved as JSON in AppPrefs, keyed by the camera's MAC address, after
                        // finish has been requested.
                        hideProgress(0);
                        finish();
                        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                        Gson gson = new Gson();
                        appPrefs.setHotSpotDevice(camera.getMacAddr(), gson.toJson(new HotSpotDevice(username, password, camera.getIpcUid(), camera.getMacAddr())));
                    }
                }

                // Restores the old credentials, releases the camera connection and picks the
                // message from the code: 3, 6, 8, 11, 14 and 16 have their own, and any other code
                // gets a default.
                @Override
                public void onProgress(Object data, int errorCode) {
                    Camera camera = (Camera) data;
                    if (camera == null) {
                        hideProgress("");
                        return;
                    }
                    camera.setUsername(old_username);
                    camera.setPassword(old_password);
                    _ellaRaMethod.releaseCamera(camera, null);

                    switch (errorCode) {
                        case 3:
                            hideProgress(2131954142);
                            break;

                        case 6:
                            hideProgress(2131954139);
                            break;

                        case 8:
                            hideProgress(2131954147);
                            break;

                        case 11:
                            hideProgress(2131954237);
                            break;

                        case 14:
                            hideProgress(2131954037);
                            break;

                        case 16:
                            hideProgress(2131953014);
                            break;

                        default:
                            hideProgress(2131954236);
                            break;
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                }
            });
        } else {
            hideProgress("");
        }
    }

    /**
     * Follows the camera pattern through the station SDK login: the typed credentials go onto the
     * cached station, and its previous ones are kept for restoring.
     */
    private void loginStation() {
        if (station != null) {
            String username = et_add_camera_username.getText().trim();
            String password = et_add_camera_password.getText().trim();
            old_username = station.getUser();
            old_password = station.getPwd();
            station.setUser(username);
            station.setPwd(password);

            _ifosNVRMethod.login(station, new NvrCallback() {

                @Override
                public void onFailure(Object data, int arg1) {
                    hideProgress("");
                    if (station != null) {
                        station.setUser(old_username);
                        station.setPwd(old_password);
                        _ifosNVRMethod.release(station);
                    }
                    finish();
                    overridePendingTransition(R.anim.back_previous_enter, R.anim.slide_out_to_right);
                }

                @Override
                public void onError(Object data, int arg1) {
                    // 不区分错误
                    if (station != null) {
                        // Unlike onFailure, the station is not released and the screen stays open
                        // for another attempt.
                        station.setUser(old_username);
                        station.setPwd(old_password);
                    }
                    hideProgress("");
                }

                @Override
                public void onSuccess(Object obj) {
                    // This local shadows the station field, so the checks and restores below, and
                    // those in the server callback, act on the object the SDK returns.
                    BaseStation station = (BaseStation) obj;
                    if (station == null) {
                        hideProgress("");
                        return;
                    }
                    if (station.getPermission() != ECameraPermission.ADMIN) {
                        hideProgress("");
                        ToastHelper.showLongToast(R.string.permission_denied_normal_set_account_default);
                        station.setUser(old_username);
                        station.setPwd(old_password);
                        return;
                    }
                    // A non-empty password is sent to the server; an empty one is not sent, and
                    // instead the station is handed through AppGlobals.currentBaseStation to
                    // ModifyStationAccountActivity.
                    if (!station.getPwd().equals("")) {
                        UpdateUserPwdForStationRequest request = new UpdateUserPwdForStationRequest(station);

                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseFailed(Response2 arg0, int errorCode, String msg) {
                                // Uses the same restore and error-code messages as the camera
                                // flow.
                                if (station != null) {
                                    station.setUser(old_username);
                                    station.setPwd(old_password);
                                }
                                switch (errorCode) {
                                    case 66:
                                        hideProgress(2131953017);
                                        break;

                                    case 1244:
                                        hideProgress(2131952217);
                                        break;

                                    case 30041:
                                        hideProgress(2131954235);
                                        break;

                                    default:
                                        hideProgress(2131952220);
                                        break;
                                }
                            }

                            @Override
                            public void onResponseSucceed(Response2 arg0, Object arg1) {
                                hideProgress(0);
                                finish();
                            }
                        }, request).build());
                    } else {
                        hideProgress("");
                        AppGlobals.currentBaseStation = station;
                        ActivityUtils
                                .startActivity(LiveAccountConfirmActivity.this, ModifyStationAccountActivity.class, true);
                    }
                }

            });
        } else {
            hideProgress("");
        }
    }

    /**
     * Set from the cache in initControl for the NVR value or 4, then read and updated by loginNVR
     * and its callbacks.
     */
    private NVR curr_nvr;

    /**
     * Connects to the NVR with the typed credentials put on curr_nvr, after its previous ones have
     * been saved.
     */
    private void loginNVR() {
        if (curr_nvr != null) {
            String username = et_add_camera_username.getText().trim();
            String password = et_add_camera_password.getText().trim();
            old_username = curr_nvr.getUserName();
            old_password = curr_nvr.getPassword();
            curr_nvr.setUserName(username);
            curr_nvr.setPassword(password);
            _fosNVRSDK.connectDevice(curr_nvr, new NvrCallback2() {
                @Override
                public void onSuccess(Object data) {
                    NVR nvr = (NVR) data;
                    if (nvr == null) {
                        hideProgress("");
                        return;
                    }

                    // With an empty password the connected NVR replaces the cached one and
                    // ModifyNVRAccountActivity opens; no server request is made.
                    if (nvr.getPassword().equals("")) {
                        hideProgress("");
                        ZendevoApplication.getInstance().putCache(
                                "global_current_nvr", nvr);
                        ActivityUtils
                                .startActivity(
                                        LiveAccountConfirmActivity.this,
                                        ModifyNVRAccountActivity.class, true);
                    } else {
                        // Unlike the station request, the typed username and password are passed
                        // separately, next to the connected NVR.
                        UpdateUserPwdForNvrRequest request = new UpdateUserPwdForNvrRequest(nvr, username, password);

                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseFailed(Response2 arg0, int errorCode, String msg) {
                                // Restores on curr_nvr, not on the returned nvr, then maps error
                                // codes to the same messages as the other flows.
                                if (curr_nvr != null) {
                                    curr_nvr.setUserName(old_username);
                                    curr_nvr.setPassword(old_password);
                                }
                                switch (errorCode) {
                                    case 66:
                                        hideProgress(2131953017);
                                        break;

                                    case 1244:
                                        hideProgress(2131952217);
                                        break;

                                    case 30041:
                                        hideProgress(2131954235);
                                        break;

                                    default:
                                        hideProgress(2131952220);
                                        break;
                                }
                            }

                            @Override
                            public void onResponseSucceed(Response2 arg0, Object arg1) {
                                hideProgress(0);
                                finish();
                            }
                        }, request).build());
                    }
                }

                @Override
                public void onError(Object data, int arg1) {
                    // A refused account is told, and the NVR keeps its previous one; the screen stays for another try.
                    curr_nvr.setUserName(old_username);
                    curr_nvr.setPassword(old_password);
                    // Code 3 and any other code reuse the messages of the camera flow's code 3 and
                    // its default.
                    hideProgress(arg1 == 3 ? 2131954142 : 2131954236);
                }

                @Override
                public void onFailure(Object data, int arg1) {
                    if (curr_nvr != null) {
                        curr_nvr.setUserName(old_username);
                        curr_nvr.setPassword(old_password);
                        _fosNVRSDK.releaseConnection2(curr_nvr);
                    }
                    hideProgress("");
                    finish();
                    overridePendingTransition(R.anim.back_previous_enter, R.anim.slide_out_to_right);
                }
            });
        } else {
            hideProgress("");
        }
    }
}
