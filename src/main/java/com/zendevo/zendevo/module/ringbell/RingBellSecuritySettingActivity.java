/*
 * Changes a ring bell's login after checking the current username and password against those held
 * by the cached Ringbell. Pressing save in onClick requires a Ringbell and runs valInput. It then
 * sends the new credentials with SetRingBellPropertiesRequest and shows progress until a callback
 * hides it. On success, the Ringbell takes the new values and the screen closes with the back
 * animation. The text of all five fields is saved to the instance-state Bundle and restored from
 * it under the key constants.
 */
package com.zendevo.zendevo.module.ringbell;

import android.os.Bundle;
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
import com.zendevo.zendevo.entity.Ringbell;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.SetRingBellPropertiesRequest;

import api.Response2;
import api.ResponseCallback;
import api.VolleyUtil;

public class RingBellSecuritySettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These keys for the instance-state Bundle are shared by onSaveInstanceState and
     * onRestoreInstanceState and must stay the same in both.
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
     * Read in create from the application cache. onClick returns before valInput when it is null,
     * because valInput reads its username and password.
     */
    Ringbell ringbell;

    /**
     * Sets the navigation title through findViewById rather than a bound field.
     */
    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(2131954648));
    }

    /**
     * Returns true only when every rule passes, checked in this order: current credentials match
     * the Ringbell, new username present, new username pattern, new password present, password
     * pattern, password not made of one character class only, and both new passwords equal. Most
     * rules put an error style on a field; only the credential and confirmation checks use a
     * toast.
     */
    private boolean valInput() {
        // Both fields get the error style when either the username or the password differs from
        // the Ringbell, so the message does not say which one was wrong.
        if (!this.ringbell.getUserName().equals(this.et_camera_username.getText()) || !this.ringbell.getPassword().equals(this.et_camera_password.getText())) {
            this.et_camera_username.setInputErrorEditStyle(0);
            this.et_camera_password.setInputErrorEditStyle(0);
            if (this.popwindow != null) {
                ToastHelper.showMessageToast(this, getResources().getString(2131954604));
            }
            return false;
        } else if (this.et_camera_username_new.getText().equals("")) {
            this.et_camera_username_new.requestFocus();
            this.et_camera_username_new.setInputErrorEditStyle(2131951769);
            return false;
        } else if (!this.et_camera_username_new.getText().matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
            this.et_camera_username_new.requestFocus();
            this.et_camera_username_new.setInputErrorEditStyle(2131954605);
            return false;
        } else if (this.et_camera_password_new1.getText().equals("")) {
            this.et_camera_password_new1.requestFocus();
            this.et_camera_password_new1.setInputErrorEditStyle(2131951768);
            return false;
        } else if (!this.et_camera_password_new1.getText().matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            this.et_camera_password_new1.requestFocus();
            this.et_camera_password_new1.setInputErrorEditStyle(2131953391);
            return false;
        } else if (this.et_camera_password_new1.getText().matches("^[0-9]{1,}$") || this.et_camera_password_new1.getText().matches("^[a-zA-Z]{1,}$") || this.et_camera_password_new1.getText().matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            this.et_camera_password_new1.requestFocus();
            this.et_camera_password_new1.setInputErrorEditStyle(2131954054);
            return false;
        } else if (this.et_camera_password_new1.getText().equals(this.et_camera_password_new2.getText())) {
            return true;
        } else {
            ToastHelper.showMessageToast(this, getResources().getString(2131954603));
            return false;
        }
    }

    @Override
    public void create() {
        this.ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(2131558598);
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
        if (id != R.id.btn_back) {
            if (id == R.id.btn_save) {
                if (this.ringbell == null) {
                    return;
                }
                if (valInput()) {
                    showProgress();
                    // Sends {"account":{"password":…,"user":…}} with the new values, keyed to the
                    // Ringbell's ivid.
                    JSONObject account = new JSONObject();
                    JSONObject params = new JSONObject();
                    try {
                        account.put("password", this.et_camera_password_new1.getText());
                        account.put("user", this.et_camera_username_new.getText());
                        params.put("account", account);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgress("");
                        if (this.popwindow != null) {
                            this.popwindow.showMessage(this.ly_include, 2131954613);
                            return;
                        }
                        return;
                    }
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new ResponseCallback() {
                        @Override // api.ResponseCallback
                        public void onResponseSucceed(Response2 response, Object object) {
                            RingBellSecuritySettingActivity.this.ringbell.setUserName(RingBellSecuritySettingActivity.this.et_camera_username_new.getText());
                            RingBellSecuritySettingActivity.this.ringbell.setPassword(RingBellSecuritySettingActivity.this.et_camera_password_new1.getText());
                            RingBellSecuritySettingActivity.this.hideProgress("");
                            RingBellSecuritySettingActivity.this.finish();
                            RingBellSecuritySettingActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                        }

                        @Override // api.ResponseCallback
                        public void onResponseFailed(Response2 response2, int i, String s) {
                            RingBellSecuritySettingActivity.this.hideProgress("");
                            if (RingBellSecuritySettingActivity.this.popwindow != null) {
                                RingBellSecuritySettingActivity.this.popwindow.showMessage(RingBellSecuritySettingActivity.this.ly_include, 2131954613);
                            }
                        }
                    }, new SetRingBellPropertiesRequest(this.ringbell.getIvid(), params.toString())).build());
                }
            }
        } else {
            // The back view closes the screen with the same back animation that a successful save
            // uses.
            finish();
            overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ET_CAMERA_USERNAME_TEXT, this.et_camera_username.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_TEXT, this.et_camera_password.editText.getText().toString());
        outState.putString(ET_CAMERA_USERNAME_NEW_TEXT, this.et_camera_username_new.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_NEW1_TEXT, this.et_camera_password_new1.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_NEW2_TEXT, this.et_camera_password_new2.editText.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.et_camera_username.editText.setText(savedInstanceState.getString(ET_CAMERA_USERNAME_TEXT));
        this.et_camera_password.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_TEXT));
        this.et_camera_username_new.editText.setText(savedInstanceState.getString(ET_CAMERA_USERNAME_NEW_TEXT));
        this.et_camera_password_new1.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW1_TEXT));
        this.et_camera_password_new2.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW2_TEXT));
    }
}
