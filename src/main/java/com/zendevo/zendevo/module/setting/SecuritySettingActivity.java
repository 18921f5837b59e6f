/*
 * Lets the user change a camera's login username and password. valInput first checks the typed old
 * credentials against those stored on the cached Camera, then validates the new username and
 * password; only then does saveNewPwd send both through changeUserNameAndPwdTogether. On success a
 * regular camera is updated on the server with an UpdateCameraRequest before the screen closes,
 * while a hotspot device closes at once and keeps the new credentials in AppPrefs keyed by its MAC
 * address. The isRun flag, set in onResume and saveNewPwd and cleared in onStop, decides whether a
 * success result still acts. The five input fields survive recreation through the
 * saved-instance-state keys.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.google.gson.Gson;

import app.request.UpdateCameraRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

// 账号密码设置界面
public class SecuritySettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle keys under which onSaveInstanceState stores, and onRestoreInstanceState reads back,
     * each input field's text.
     */
    public static final String ET_CAMERA_USERNAME_TEXT = "et_camera_username_text";
    public static final String ET_CAMERA_PASSWORD_TEXT = "et_camera_password_text";
    public static final String ET_CAMERA_USERNAME_NEW_TEXT = "et_camera_username_new_text";
    public static final String ET_CAMERA_PASSWORD_NEW1_TEXT = "et_camera_password_new1_text";
    public static final String ET_CAMERA_PASSWORD_NEW2_TEXT = "et_camera_password_new2_text";
    @BindView
    CommonEditText et_camera_username;
    @BindView
    CommonEditText et_camera_password;
    @BindView
    CommonEditText et_camera_username_new;
    @BindView
    CommonEditText et_camera_password_new1;
    @BindView
    CommonEditText et_camera_password_new2;
    /**
     * True while the screen is started; onResult skips the server update and closing when it is
     * false, so a result arriving after onStop only hides the progress.
     */
    private boolean isRun = false;
    /**
     * Read from the application cache in initControl; valInput compares the typed old credentials
     * against its stored username and password.
     */
    private Camera currCam;

    private void initControl() {
        ((TextView) findViewById(R.id.tv_title_bar_a)).setText(getResources().getString(2131954648));
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    }

    /**
     * 存储新的用户名密码
     */
    private void saveNewPwd() {

        //判断输入内容是否符合要求
        if (valInput()) {
            isRun = true;
            showEnbleProgress();

            // valInput has already rejected any whitespace in both values, so trimming leaves them
            // exactly as validated.
            String newUserName = et_camera_username_new.getText().trim();
            String newPassword = et_camera_password_new1.getText().trim();

            (new EllaRaMethodImpl()).changeUserNameAndPwdTogether(currCam, newUserName, newPassword, new CommandCallback() {
                @Override
                public void onProgress(Object result, int errorCode) {
                    // The error callback carries the Camera in result; with none, progress is
                    // hidden without a message.
                    Camera camera = (Camera) result;
                    if (camera == null) {
                        hideProgress("");
                        return;
                    }
                    // Each listed error code has its own message. Codes 3 and 11, and any unlisted
                    // code, also call releaseCamera on the returned camera. Case 11 falls into
                    // default.
                    switch (errorCode) {
                        case 3:
                            hideProgress(getResources().getString(2131954142));
                            (new EllaRaMethodImpl()).releaseCamera(camera, null);
                            break;
                        case 6:
                            hideProgress(getResources().getString(2131954139));
                            break;

                        case 8:
                            hideProgress(getResources().getString(2131954147));
                            break;

                        case 14:
                            hideProgress(getResources().getString(2131954037));
                            break;

                        case 16:
                            hideProgress(getResources().getString(2131953014));
                            break;
                        case 11:

                        default:
                            (new EllaRaMethodImpl()).releaseCamera(camera, null);
                            hideProgress(getResources().getString(2131954114));
                            break;
                    }

                }

                @Override
                public void onResult(Object result) {
                    Camera camera = (Camera) result;
                    if (camera == null) {
                        hideProgress("");
                        return;
                    }
                    if (isRun) {

                        // Hotspot devices get no server update; their new credentials are kept
                        // locally instead.
                        if (!camera.isHotSpotDevice()) {
                            //请求服务器更新摄像机
                            UpdateCameraRequest request = new UpdateCameraRequest(camera);
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                @Override
                                public void onResponseSucceed(Response2 response, Object result) {
                                    // After the server confirms, a one-second pause precedes
                                    // hiding the progress and closing with the back animation.
                                    SystemClock.sleep(1000);
                                    hideProgress(0);
                                    finish();
                                    overridePendingTransition(R.anim.back_previous_enter,
                                            R.anim.back_previous_exit);
                                }

                                @Override
                                public void onResponseFailed(Response2 response, int error, String errorMessage) {
                                    // Codes 66 and 30041 have their own messages; 1244 and every
                                    // unlisted code share one message.
                                    switch (error) {
                                        case 66:
                                            hideProgress(getResources().getString(2131953017));
                                            break;
                                        case 1244:
                                            hideProgress(getResources().getString(2131953647));
                                            break;
                                        case 30041:
                                            hideProgress(getResources().getString(2131954235));
                                            break;
                                        default:
                                            hideProgress(getResources().getString(2131953647));
                                    }
                                }
                            }, request).build());
                        } else {
                            SystemClock.sleep(1000);
                            hideProgress(0);
                            finish();
                            overridePendingTransition(R.anim.back_previous_enter,
                                    R.anim.back_previous_exit);
                            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                            Gson gson = new Gson();
                            // The saved device uses the untrimmed field text with currCam's UID
                            // and MAC address, and is serialized with Gson under that MAC address.
                            HotSpotDevice device = new HotSpotDevice(et_camera_username_new.getText(),
                                    et_camera_password_new1.getText(), currCam.getIpcUid(), currCam.getMacAddr());
                            appPrefs.setHotSpotDevice(currCam.getMacAddr(), gson.toJson(device));
                        }

                    } else {
                        hideProgress("");
                    }
                }

                @Override
                public void onComplete() {
                    (new EllaRaMethodImpl()).releaseCamera(currCam, null);
                    hideProgress(getResources().getString(2131954114));
                }
            });

        }
    }

    /**
     * 判断用户输入是否合法
     *
     * @return 合法与否
     */
    private boolean valInput() {
        // Checks stop at the first failure, which focuses the field at fault and shows its error.
        // The order is old credentials, empty new username, username pattern, empty new password,
        // password pattern, password composition, then confirmation match.
        String oldUsername = currCam.getUsername();
        String oldPassword = currCam.getPassword();
        String username = et_camera_username.getText();
        String password = et_camera_password.getText();
        //检验旧密码是否正确
        if (oldUsername.equals(username) && oldPassword.equals(password)) {
            //检验新用户名是否合法
            if (et_camera_username_new.getText().equals("")) {
                et_camera_username_new.requestFocus();
                //输入错误，显示错误输入框样式
                et_camera_username_new.setInputErrorEditStyle(2131953374);
                return false;
            } else if (!et_camera_username_new.getText().matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
                et_camera_username_new.requestFocus();
                et_camera_username_new.setInputErrorEditStyle(2131954605);
                return false;
            }
            //检验新密码是否合法
            if (et_camera_password_new1.getText().equals("")) {
                et_camera_password_new1.requestFocus();
                et_camera_password_new1.setInputErrorEditStyle(2131953373);
                return false;

            } else if (!et_camera_password_new1.getText().matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
                //检验字符与长度
                et_camera_password_new1.requestFocus();
                // Reached when the password is outside 6 to 12 characters or uses a character
                // outside the allowed set, such as a space or $.
                et_camera_password_new1.setInputErrorEditStyle(2131953391);
                return false;
            } else if (et_camera_password_new1.getText().matches("^[0-9]{1,}$")
                    || et_camera_password_new1.getText().matches("^[a-zA-Z]{1,}$")
                    || et_camera_password_new1.getText().matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
                //不能全为数字，字母或特殊字符
                et_camera_password_new1.requestFocus();
                // Reached when the password uses only one class: 123456 or abcdef fails here,
                // while abc123 passes.
                et_camera_password_new1.setInputErrorEditStyle(2131954054);
                return false;
            } else if (!et_camera_password_new1.getText().equals(et_camera_password_new2.getText())) {
                // The confirmation is compared exactly as typed, without trimming.
                ToastHelper.showToast(this, getResources().getString(2131954603));
                return false;
            }
            return true;
        } else {
            //旧密码不正确，显示错误样式
            et_camera_username.setInputErrorEditStyle(0);
            et_camera_password.setInputErrorEditStyle(0);
            if (popwindow != null) {
                ToastHelper.showToast(this, getResources().getString(2131954604));
            }
            return false;
        }
    }

    @Override
    public void create() {
        setContentView(2131558603);
        ButterKnife.bind(this);
        // initControl loads currCam after binding, so it is set before the first save click
        // reaches valInput.
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_bar_back_a:
                finish();
                overridePendingTransition(R.anim.back_previous_enter,
                        R.anim.back_previous_exit);
                break;

            case R.id.btn_save_a:
                AnalyticsTracker.getInstance().logCameraEvent("Securi_con", null, currCam);
                saveNewPwd();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Writes each saved text back into the inner EditText of its field, using the same keys as
        // onSaveInstanceState; the fields must already be bound when this runs.
        et_camera_username.editText.setText(savedInstanceState.getString(ET_CAMERA_USERNAME_TEXT));
        et_camera_password.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_TEXT));
        et_camera_username_new.editText.setText(savedInstanceState.getString(ET_CAMERA_USERNAME_NEW_TEXT));
        et_camera_password_new1.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW1_TEXT));
        et_camera_password_new2.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW2_TEXT));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-arms isRun after onStop cleared it, so a result arriving once the screen is visible
        // again still proceeds.
        isRun = true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the raw text of all five fields, old and new credentials alike, so recreation
        // restores what was typed.
        outState.putString(ET_CAMERA_USERNAME_TEXT, et_camera_username.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_TEXT, et_camera_password.editText.getText().toString());
        outState.putString(ET_CAMERA_USERNAME_NEW_TEXT, et_camera_username_new.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_NEW1_TEXT, et_camera_password_new1.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_NEW2_TEXT, et_camera_password_new2.editText.getText().toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRun = false;
    }

    @Override
    public void destroy() {

    }

}
