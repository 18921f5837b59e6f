/*
 * Lets the user set a new user name and password on the camera stored in the application cache
 * under "global_current_camera". Saving first validates the three fields in valInput and then asks
 * the camera SDK to change both credentials in one call. Progress steps from the SDK become
 * on-screen messages, and some steps also release the camera. On a result, ordinary cameras are
 * sent to the server in an UpdateCameraRequest. Hotspot devices skip the server and have their new
 * credentials written to AppPrefs as JSON keyed by MAC address. The isRun flag decides whether a
 * late result is still acted on; it is set on save and in onResume and cleared in onStop.
 */
package com.zendevo.zendevo.module.live;

import app.prefs.AppPrefs;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.google.gson.Gson;

import app.request.UpdateCameraRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * <p>
 * 修改用户名密码
 */
public class LiveModifyAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_username)
    CommonEditText et_username;

    @BindView(R.id.et_password1)
    CommonEditText et_password1;

    @BindView(R.id.et_password2)
    CommonEditText et_password2;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    /**
     * Static, so every instance of this class shares it. initControl refills it from the
     * application cache, and both the save path and onComplete pass it to the SDK.
     */
    public static Camera play_camera;

    /**
     * True while a reply may still be acted on: set when a save starts and in onResume, cleared in
     * onStop. A result that arrives after onStop only hides the progress indicator.
     */
    private boolean isRun = false;

    /**
     * SDK command object, created once in initControl and used for the credential change, for
     * releasing after progress step 3 and for releasing on completion.
     */
    private CameraCommands _ellaRaMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(2131559095);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        // Binding must come before any field use below, since each @BindView field is null until
        // ButterKnife.bind fills it.
        ButterKnife.bind(this);
        _ellaRaMethod = new EllaRaMethodImpl();
        navigate_title.setText(2131953402);
        et_username.setHint(getString(2131953371));
        btn_navigate_right.setVisibility(View.GONE);
        // Read on every initControl, so play_camera reflects the camera cached when this screen
        // was created.
        play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    }

    @Override
    public void onBackPressedCompat() {
        ToastHelper.cancelToast();
        // Back is routed to the same device-list exit as the left navigation button, not to the
        // default back behaviour.
        turn2DeviceList();
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveNewPwd();
                break;
            case R.id.btn_navigate_left:
                turn2DeviceList();
                break;
            default:
                break;
        }
    }

    private void saveNewPwd() {

        // Nothing is sent unless valInput passes; on failure valInput has already shown a toast.
        if (valInput()) {
            // Set to true here so that the result is accepted even if an earlier onStop had
            // cleared the flag.
            isRun = true;
            showEnbleProgress();
            // userName and password are captured before the async call, and the hotspot branch
            // later stores these typed values.
            String userName = et_username.getText().trim();
            final String password = et_password1.getText().trim();

            _ellaRaMethod.changeUserNameAndPwdTogether(play_camera, userName, password, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    com.zendevo.zendevo.entity.Camera cameraTemp = (com.zendevo.zendevo.entity.Camera) result;
                    // A null result ends the flow with the progress hidden and no server update.
                    if (cameraTemp == null) {
                        hideProgress("");
                        return;
                    } else {
                        if (isRun) {
                            // Support flags are only raised here: when getRichPushState returns 1,
                            // the rich-media flag is set to 1, and any other value leaves the
                            // existing flag unchanged. The storage flag below follows the same
                            // rule.
                            if (1 == CommonUtils.getRichPushState(cameraTemp)) {
                                cameraTemp.setSupportRichMedia(CommonUtils.getRichPushState(cameraTemp));
                            }
                            if (1 == CommonUtils.getZendevoStorageState(cameraTemp)) {
                                cameraTemp.setSupportStore(CommonUtils.getZendevoStorageState(cameraTemp));
                            }
                            // Non-hotspot cameras are pushed to the server, and only a successful
                            // reply closes the screen.
                            if (!cameraTemp.isHotSpotDevice()) {
                                UpdateCameraRequest updateCameraRequest = new UpdateCameraRequest(cameraTemp);
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                                    @Override
                                    public void onResponseSucceed(Response2 response, Object info) {
                                        // SystemClock.sleep blocks the current thread for one
                                        // second before the progress is hidden and the screen
                                        // closes.
                                        SystemClock.sleep(1000);
                                        hideProgress(0);
                                        // Constant.isMuted is a global flag, set on each
                                        // successful path just before finish.
                                        Constant.isMuted = true;
                                        finish();
                                    }

                                    @Override
                                    public void onResponseFailed(Response2 response, int errorNo, String errorMessage) {
                                        switch (errorNo) {
                                            case 30041:
                                                // login no longer valid: clear the account and go back to login
                                                hideProgress(2131954235);
                                                Account.getInstance().cleanAccountInfo(LiveModifyAccountActivity.this);
                                                ActivityUtils.startActivity(LiveModifyAccountActivity.this, LoginActivity.class, true);
                                                break;
                                            // 1244 and unlisted codes show the same message; 66
                                            // has its own.
                                            case 1244:
                                                hideProgress(2131953647);
                                                break;
                                            case 66:
                                                hideProgress(2131953017);
                                                break;
                                            default:
                                                hideProgress(2131953647);
                                                break;
                                        }
                                    }
                                }, updateCameraRequest).build());
                            } else {
                                // Hotspot devices are not updated on the server: the screen closes
                                // after the same one-second pause, and the new credentials are
                                // saved locally.
                                SystemClock.sleep(1000);
                                hideProgress(0);
                                Constant.isMuted = true;
                                finish();
                                // finish() does not stop this method, so the prefs write below
                                // still runs after the activity is marked finishing.
                                AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
                                Gson gson = new Gson();
                                // The stored JSON holds the typed user name and password together
                                // with the camera's UID and MAC address, and the MAC address is
                                // also the key.
                                prefs.setHotSpotDevice(cameraTemp.getMacAddr(), gson.toJson(new HotSpotDevice(userName, password, cameraTemp.getIpcUid(), cameraTemp.getMacAddr())));
                            }
                        } else {
                            // isRun was cleared by onStop, so the result is dropped apart from
                            // hiding the progress.
                            hideProgress("");
                            return;
                        }
                    }
                }

                @Override
                public void onProgress(Object result, int cmdId) {
                    com.zendevo.zendevo.entity.Camera cameraTemp = (com.zendevo.zendevo.entity.Camera) result;
                    // A null camera ends the step with neither a release nor a step message.
                    if (cameraTemp == null) {
                        hideProgress("");
                        return;
                    }
                    // cmdId is the step reported by the SDK; each one shows its own message
                    switch (cmdId) {
                        // Step 3 re-queries RTSP through the shared SDK instance, while 11 and
                        // unknown ids use a fresh EllaRaMethodImpl. The null callback means the
                        // query's outcome is not observed here.
                        case 3:
                            hideProgress(2131954142);
                            _ellaRaMethod.releaseCamera(cameraTemp, null);
                            break;
                        // Steps 6, 8, 14 and 16 only show a message and leave the camera
                        // unreleased.
                        case 6:
                            hideProgress(2131954139);
                            break;
                        case 8:
                            hideProgress(2131954147);
                            break;
                        case 11:
                            new EllaRaMethodImpl().releaseCamera(cameraTemp, null);
                            hideProgress(2131954114);
                            break;
                        case 14:
                            hideProgress(2131954037);
                            break;
                        case 16:
                            hideProgress(2131953014);
                            break;
                        // Any unlisted step is handled like step 11: a release through a fresh SDK
                        // object and the same message.
                        default:
                            new EllaRaMethodImpl().releaseCamera(cameraTemp, null);
                            hideProgress(2131954114);
                            break;
                    }
                }

                @Override
                public void onComplete() {
                    // Completion releases the static play_camera with no callback and shows the
                    // same message as step 11.
                    _ellaRaMethod.releaseCamera(play_camera, null);
                    hideProgress(2131954114);
                }
            });
        }
    }


    /**
     * 验证输入的用户名密码
     *
     * @return 合法返回true 非法返回false
     */
    private boolean valInput() {
        // Checks run in order and stop at the first failure, which gets a toast; only a full pass
        // returns true. All three fields are trimmed first, so surrounding spaces are neither
        // validated nor sent.
        String newCameraName = et_username.getText().trim();
        String newPassword1 = et_password1.getText().trim();
        String newPassword2 = et_password2.getText().trim();

        if (newCameraName.equals("")) {
            et_username.requestFocus();
            ToastHelper.showLongToast(2131953374);
        } else if (!newCameraName.matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
            // Reached when the name is over 20 characters, holds a character outside letters,
            // digits, _, -, @, $ and *, or begins with admin as a whole word in any case. "Admin"
            // and "admin-1" fail because a word boundary follows the n, while "admin_1" and
            // "administrator" pass.
            et_username.requestFocus();
            ToastHelper.showLongToast(2131954605);
        } else if (newPassword1.equals("")) {
            et_password1.requestFocus();
            ToastHelper.showLongToast(2131953373);
        } else if (!newPassword1.equals(newPassword2)) {
            et_password1.requestFocus();
            // Focus goes to the first password field even when the typo is in the confirmation.
            ToastHelper.showLongToast(2131953851);
        } else if (!newPassword1.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            // Reached when the password is shorter than 6, longer than 12, or holds a character
            // outside letters, digits and the listed symbols; this branch does not move focus.
            ToastHelper.showLongTextToast(getResources().getString(2131953391));
        } else if (newPassword1.matches("^[0-9]{1,}$") || newPassword1.matches("^[a-zA-Z]{1,}$") || newPassword1.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            // Passwords made of a single character class are refused: "123456" and "abcdef" fail
            // here, while "abc123" passes.
            ToastHelper.showLongTextToast(getResources().getString(2131954054));
        } else {
            return true;
        }
        return false;
    }

    private void turn2DeviceList() {
        // finishAllActivities2 runs before MainActivity is started, and both exits from this
        // screen share this order.
        CommonUtils.finishAllActivities2();
        ActivityUtils.startActivity(this, MainActivity.class, true);
    }

    private void AgainUpdateCamera() {

        // Sends play_camera itself to the server, not an SDK result. Success and codes 30041 and
        // 66 behave as on the save path, but 1244 and unlisted codes show different messages from
        // it.
        UpdateCameraRequest updateCameraRequest = new UpdateCameraRequest(play_camera);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object info) {
                SystemClock.sleep(1000);
                hideProgress(0);
                Constant.isMuted = true;
                finish();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorNo, String errorMessage) {
                switch (errorNo) {
                    case 30041:
                        // login no longer valid: clear the account and go back to login
                        hideProgress(2131954235);
                        Account.getInstance().cleanAccountInfo(LiveModifyAccountActivity.this);
                        ActivityUtils.startActivity(LiveModifyAccountActivity.this, LoginActivity.class, true);
                        break;
                    case 1244:
                        hideProgress(2131952217);
                        break;
                    case 66:
                        hideProgress(2131953017);
                        break;
                    default:
                        hideProgress(2131952220);
                        break;
                }
            }
        }, updateCameraRequest).build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets isRun again when the screen returns to the foreground, so a result arriving after a
        // stop and resume is processed again.
        isRun = true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        isRun = false;
    }
}
