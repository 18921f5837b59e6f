/*
 * Lets the user replace the NVR's login name and password. The current NVR comes from the
 * application cache, and valInput() checks the typed current credentials against it and the new
 * values against format rules. On confirm, the new pair goes to the device through
 * FosNvrMethodImpl.changePassword. Only after that succeeds is the device reconnected and an
 * UpdateUserPwdForNvrRequest sent over Volley. The isRun flag, true between onResume and onStop,
 * decides whether those callbacks show result messages and close the screen, and field text
 * survives recreation through five bundle keys.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;

import app.util.ActivityUtils;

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
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.login.LoginActivity;

import app.request.UpdateUserPwdForNvrRequest;

import api.ApiResponse;
import api.RequestCallback;
import api.VolleyUtil;

public class NVRSecuritySettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle keys for the five input fields. Save and restore must use the same key for each
     * field, and the two current-credential keys are also written there as literals with the same
     * text.
     */
    public static final String ET_CAMERA_PASSWORD_NEW1_TEXT = "et_camera_password_new1_text";
    public static final String ET_CAMERA_PASSWORD_NEW2_TEXT = "et_camera_password_new2_text";
    public static final String ET_CAMERA_PASSWORD_TEXT = "et_camera_password_text";
    public static final String ET_CAMERA_USERNAME_NEW_TEXT = "et_camera_username_new_text";
    public static final String ET_CAMERA_USERNAME_TEXT = "et_camera_username_text";
    @BindView
    CommonEditText et_camera_password;
    @BindView
    CommonEditText et_camera_password_new1;
    @BindView
    CommonEditText et_camera_password_new2;
    @BindView
    CommonEditText et_camera_username;
    @BindView
    CommonEditText et_camera_username_new;
    /**
     * Read from the application cache under "global_current_nvr" in initControl. valInput and the
     * confirm flow dereference it, and only the changePassword success path checks it for null.
     */
    private NVR mNVR;
    /**
     * Set in onResume and cleared in onStop. The asynchronous callbacks read it to skip messages
     * and navigation once the screen has stopped.
     */
    private boolean isRun = false;

    private void initControl() {
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_user_set_security));
        this.et_camera_username.editText.setHint(R.string.nvr_account_new);
        this.et_camera_password.editText.setHint(R.string.nvr_account_password_input);
    }

    /**
     * The checks run in a fixed order, and the first failure returns false and marks only that
     * field or shows a toast, so the user sees one error at a time. It returns true only when
     * every check passes, and onClick sends nothing otherwise.
     */
    private boolean valInput() {
        // The typed current name and password must both equal those stored in mNVR. On a mismatch
        // both fields get error style 0, and a toast appears only when popwindow exists.
        if (!this.mNVR.getUserName().equals(this.et_camera_username.getText()) || !this.mNVR.getPassword().equals(this.et_camera_password.getText())) {
            this.et_camera_username.setInputErrorEditStyle(0);
            this.et_camera_password.setInputErrorEditStyle(0);
            if (this.popwindow != null) {
                ToastHelper.showMessageToast(this, getResources().getString(R.string.nvr_account_password_tip));
            }
            return false;
        } else if (this.et_camera_username_new.getText().equals("")) {
            this.et_camera_username_new.requestFocus();
            this.et_camera_username_new.setInputErrorEditStyle(R.string.nvr_add_username_empty);
            return false;
        } else if (!this.et_camera_username_new.getText().matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
            this.et_camera_username_new.requestFocus();
            this.et_camera_username_new.setInputErrorEditStyle(R.string.nvr_add_username_input_tip2);
            return false;
        } else if (this.et_camera_password_new1.getText().equals("")) {
            this.et_camera_password_new1.requestFocus();
            this.et_camera_password_new1.setInputErrorEditStyle(R.string.nvr_add_password_empty);
            return false;
        } else if (!this.et_camera_password_new1.getText().matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            this.et_camera_password_new1.requestFocus();
            this.et_camera_password_new1.setInputErrorEditStyle(R.string.nvr_pwd_constraint_normal);
            return false;
        } else if (this.et_camera_password_new1.getText().matches("^[0-9]{1,}$") || this.et_camera_password_new1.getText().matches("^[a-zA-Z]{1,}$") || this.et_camera_password_new1.getText().matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            this.et_camera_password_new1.requestFocus();
            this.et_camera_password_new1.setInputErrorEditStyle(R.string.nvr_pwd_constraint_complexity);
            return false;
        } else if (!this.et_camera_password_new1.getText().equals(this.et_camera_password_new2.getText())) {
            ToastHelper.showMessageToast(this, getResources().getString(R.string.editpwd_pwd_input_tip4));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, and the binding must happen before
        // initControl, which reads the bound fields.
        setContentView(2131558603);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (id == R.id.comfirm && valInput()) {
            showProgress();
            // The change on the device comes first, and the account server is told about the new
            // pair only from onSuccess, so a device failure never reaches the server call.
            new FosNvrMethodImpl().changePassword(this.mNVR, this.et_camera_username_new.getText(), this.et_camera_password_new1.getText(), new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (NVRSecuritySettingActivity.this.mNVR == null) {
                        NVRSecuritySettingActivity.this.hideProgress("");
                    } else {
                        // connectDevice gets the same mNVR and a null callback, so its result is
                        // not awaited before the server request is queued.
                        new FosNvrMethodImpl().connectDevice(NVRSecuritySettingActivity.this.mNVR, null);
                        final UpdateUserPwdForNvrRequest request = new UpdateUserPwdForNvrRequest(NVRSecuritySettingActivity.this.mNVR, NVRSecuritySettingActivity.this.et_camera_username_new.getText(), NVRSecuritySettingActivity.this.et_camera_password_new1.getText());
                        // The request carries the new name and the first new-password field, read
                        // again from the views at this point.
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseFailed(ApiResponse response, int errorCode, String errorMsg) {
                                if (NVRSecuritySettingActivity.this.isRun) {
                                    // Each listed error code selects its own message for
                                    // hideProgress. Code 30041 also clears the stored account and
                                    // starts LoginActivity, and any other code falls back to the
                                    // connect-failure message. Every branch returns, so the
                                    // hideProgress("") below runs only when the screen is not
                                    // running.
                                    switch (errorCode) {
                                        case 66:
                                            NVRSecuritySettingActivity.this.hideProgress(R.string.editpwd_pwd_input_tip3);
                                            return;
                                        case 1244:
                                            NVRSecuritySettingActivity.this.hideProgress(R.string.accounnt_fail2);
                                            return;
                                        case 30041:
                                            NVRSecuritySettingActivity.this.hideProgress(R.string.account_timeout);
                                            Account.getInstance().cleanAccountInfo(NVRSecuritySettingActivity.this);
                                            ActivityUtils.startActivity(NVRSecuritySettingActivity.this, LoginActivity.class, true);
                                            return;
                                        default:
                                            NVRSecuritySettingActivity.this.hideProgress(R.string.common_fail_to_connect_device);
                                            return;
                                    }
                                }
                                NVRSecuritySettingActivity.this.hideProgress("");
                            }

                            @Override
                            public void onResponseSucceed(ApiResponse response, Object extra) {
                                if (NVRSecuritySettingActivity.this.isRun) {
                                    // Sleeps one second on whatever thread delivers this callback,
                                    // then hides progress and closes the screen with the slide
                                    // transition.
                                    SystemClock.sleep(1000L);
                                    NVRSecuritySettingActivity.this.hideProgress(0);
                                    NVRSecuritySettingActivity.this.finish();
                                    NVRSecuritySettingActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                                    return;
                                }
                                NVRSecuritySettingActivity.this.hideProgress("");
                            }
                        }, request).build());
                    }
                }

                @Override
                public void onError(Object o, int errorCode) {
                    if (NVRSecuritySettingActivity.this.isRun) {
                        NVRSecuritySettingActivity.this.hideProgress(0);
                        NVRSecuritySettingActivity activity = NVRSecuritySettingActivity.this;
                        ToastHelper.showMessageToast(activity, activity.getResources().getString(R.string.nvr_set_fail));
                    }
                }

                @Override
                public void onFailure(Object o, int errorCode) {
                    if (NVRSecuritySettingActivity.this.isRun) {
                        NVRSecuritySettingActivity.this.hideProgress(0);
                        NVRSecuritySettingActivity activity = NVRSecuritySettingActivity.this;
                        ToastHelper.showMessageToast(activity, activity.getResources().getString(R.string.nvr_set_fail));
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Refills each field from the key written in onSaveInstanceState. A missing key makes
        // Bundle.getString return null, and that null is passed straight to setText.
        this.et_camera_username.editText.setText(savedInstanceState.getString("et_camera_username_text"));
        this.et_camera_password.editText.setText(savedInstanceState.getString("et_camera_password_text"));
        this.et_camera_username_new.editText.setText(savedInstanceState.getString(ET_CAMERA_USERNAME_NEW_TEXT));
        this.et_camera_password_new1.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW1_TEXT));
        this.et_camera_password_new2.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW2_TEXT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isRun = true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value is read from the inner editText of its CommonEditText and stored as a String
        // under that field's key.
        outState.putString("et_camera_username_text", this.et_camera_username.editText.getText().toString());
        outState.putString("et_camera_password_text", this.et_camera_password.editText.getText().toString());
        outState.putString(ET_CAMERA_USERNAME_NEW_TEXT, this.et_camera_username_new.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_NEW1_TEXT, this.et_camera_password_new1.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_NEW2_TEXT, this.et_camera_password_new2.editText.getText().toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isRun = false;
    }
}
