/*
 * Lets the user set a new username and password for the NVR held in the application cache. create
 * inflates the layout, and initControl loads that NVR, binds views and sets up the username field.
 * A tap on the right title text runs valInput and then saveNewPwd. saveNewPwd first asks the NVR
 * itself, through NvrAccountModifier, to change the credentials, and on success sends
 * UpdateUserPwdForNvrRequest through Volley. The isRun flag is set in onResume and cleared in
 * onStop, and the server callbacks check it before reporting results or finishing the screen.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.NvrCallback2;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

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

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class ModifyNVRAccountActivity extends BaseActivity implements View.OnClickListener {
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
     * Created in initControl as a FosNvrMethodImpl; saveNewPwd uses it for the device-side
     * credential change.
     */
    private NvrAccountModifier nvrMethod;
    private NVR mNVR;
    /**
     * True between onResume and onStop, and set again when a save starts; while it is false,
     * server responses only clear the progress indicator, with no message shown and no finish.
     */
    private boolean isRun = false;


    @Override
    public void create() {
        setContentView(R.layout.activity_modify_nvr_account);
        initControl();
    }

    private void initControl() {
        // The NVR comes from the application cache under "global_current_nvr"; it may be null,
        // in which case the username field keeps its existing enabled state.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        // Binding must come before any use of et_username, navigate_title or btn_navigate_right
        // below, or those fields are still null.
        ButterKnife.bind(this);
        nvrMethod = new FosNvrMethodImpl();
        // With a null NVR, or one that isLTNVR or isHHNVR accepts, only the hint is set; for any
        // other NVR the username can be edited only when its uid passes isValidCloudUid.
        if (mNVR == null || mNVR.isLTNVR() || mNVR.isHHNVR()) {
            et_username.setHint(getString(R.string.new_NVR_username));
        } else {
            et_username.setHint(getString(R.string.new_NVR_username));
            if (CommonUtils.isValidCloudUid(mNVR.getUid())) {
                et_username.setEnabled(true);
            } else {
                et_username.setEnabled(false);
            }
        }
        et_username.setTextAlarm(getString(R.string.nvr_username_char_limit));
        navigate_title.setText(R.string.nvr_account);
        // The right image button is hidden; saving is triggered by btn_navigate_right_tv instead.
        btn_navigate_right.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_right_tv})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_navigate_right_tv) {
            // Without a cached NVR the save tap is ignored, because both the device call and the
            // server request need mNVR.
            if (mNVR != null) {
                saveNewPwd();
            } else {
                return;
            }

        } else if (i == R.id.btn_navigate_left) {
            ToastHelper.cancelToast();
            CommonUtils.finishAllActivities2();
            this.finish();

        }
    }

    private void saveNewPwd() {
        if (valInput()) {
            // Marks the screen as active so the callbacks below report their outcome, even if
            // onResume has not set the flag since the last onStop.
            isRun = true;
            showEnbleProgress();
            // Values are trimmed the same way valInput trimmed them, so the checked strings are
            // the ones sent; they are final so the callbacks can capture them.
            final String username = et_username.getText().trim();
            final String psw1 = et_password1.getText().trim();
            nvrMethod.changePassword(mNVR, username, psw1, new NvrCallback2() {
                @Override
                public void onSuccess(Object data) {
                    // mNVR is checked again inside the callback because it runs later than the
                    // tap.
                    if (mNVR == null) {
                        hideProgress("");
                        return;
                    }
                    UpdateUserPwdForNvrRequest upPwdRequest = new UpdateUserPwdForNvrRequest(mNVR, username, psw1);
                    // Second stage, run only after the device accepted the change: the same
                    // username and password are sent to the server.
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object data2) {
                            if (isRun) {
                                // Waits one second before hiding progress with 0 and closing the
                                // screen.
                                SystemClock.sleep(1000);
                                hideProgress(0);
                                finish();
                            } else {
                                hideProgress("");
                            }
                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String msg) {
                            if (isRun) {
                                // Codes 66, 1244 and 30041 each map to their own string resource,
                                // and any other code falls back to the NVR-connection failure
                                // message.
                                switch (errorCode) {
                                    case 66:
                                        hideProgress(R.string.error_invalid_argument);
                                        break;
                                    case 1244:
                                        hideProgress(R.string.error_few_authorities);
                                        break;
                                    case 30041:
                                        hideProgress(R.string.bind_error_login_timeout);
                                        // Besides the message, this code clears the saved account
                                        // and starts LoginActivity.
                                        Account.getInstance().cleanAccountInfo(ModifyNVRAccountActivity.this);
                                        ActivityUtils.startActivity(ModifyNVRAccountActivity.this, LoginActivity.class, true);
                                        break;
                                    default:
                                        hideProgress(R.string.error_connection_connect_nvr_fail);
                                        break;
                                }
                            } else {
                                hideProgress("");
                            }
                        }
                    }, upPwdRequest).build());
                }

                @Override
                public void onError(Object data, int errorCode) {
                    // A device error shows the connection-failure message and a debug toast with
                    // the code, while onFailure only hides progress with no message.
                    hideProgress(R.string.error_connection_connect_nvr_fail);
                    ToastHelper.showDebugToast("change fali errorCode=" + errorCode);
                }

                @Override
                public void onFailure(Object data, int errorCode) {
                    hideProgress("");
                }
            });
        }
    }


    /**
     * 操作取消对话框
     */
    private void showAddCameraGiveupDialog() {
        // Builds a two-button confirmation dialog: "no" only dismisses it, while confirming also
        // calls finishAllActivities2 and closes this screen.
        final Dialog dialog = new Dialog(ModifyNVRAccountActivity.this,
                R.style.custom_dlg_style);
        dialog.setContentView(R.layout.dialog_contactautonumber);
        dialog.show();
        TextView dialog_custom_confirm_tv = (TextView) dialog
                .findViewById(R.id.dialog_custom_confirm_tv);
        TextView dialog_custom_no_tv = (TextView) dialog
                .findViewById(R.id.dialog_custom_no_tv);
        TextView tips_tv = (TextView) dialog.findViewById(R.id.tips);
        dialog_custom_no_tv.setText(R.string.cancel);
        dialog_custom_confirm_tv.setText(R.string.yes);
        tips_tv.setText(R.string.add_camera_cancel);
        dialog_custom_no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_custom_confirm_tv
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        CommonUtils.finishAllActivities2();
                        ModifyNVRAccountActivity.this.finish();
                    }
                });
    }

    /**
     * Runs its checks in order, and the first one that fails shows its toast and returns false.
     * Example: username "cam1" with password "abc123" twice passes. "123456" fails the digits-only
     * check. "abc12" is too short. A mismatch between the two password fields is reported before
     * the allowed-character check.
     */
    private boolean valInput() {
        String username = et_username.getText().trim();
        String psw1 = et_password1.getText().trim();
        String psw2 = et_password2.getText().trim();
        if (username.equals("")) {
            et_username.requestFocus();
            ToastHelper.showToast(R.string.error_username_empty);
        } else if (!username.matches("^(?i)([0-9a-zA-Z_\\-@$*]{1,20})$")) {
            et_username.requestFocus();
            ToastHelper.showToast(R.string.nvr_username_char_limit);
        } else if (psw1.equals("")) {
            et_password1.requestFocus();
            ToastHelper.showToast(R.string.error_nvr_password1_empty);
        } else if (!psw1.equals(psw2)) {
            et_password1.requestFocus();
            ToastHelper.showToast(R.string.error_password_not_same);
        } else if (!psw1.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            ToastHelper.showTextToast(getResources().getString(R.string.password_must_be) + "\"");
        } else if (psw1.matches("^[0-9]{1,}$") || psw1.matches("^[a-zA-Z]{1,}$") ||
                psw1.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;\'\\\\,./]{1,}$")) {
            ToastHelper.showTextToast(getResources().getString(R.string.password_strength_reminder));
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressedCompat() {
        // Back behaves exactly like the left title button.
        ToastHelper.cancelToast();
        CommonUtils.finishAllActivities2();
        this.finish();
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables result handling for server responses when the screen returns to the
        // foreground.
        isRun = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the screen is no longer visible, later callbacks only dismiss progress.
        isRun = false;
    }
}
